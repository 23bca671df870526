/*
 * Base formula token. Subclasses override conversions, operator application and collect, which
 * places each token onto an operator stack or into an output list.
 */
package app.formula.value;

import java.util.List;
import java.util.Stack;

public abstract class Value
{
	public enum ValueType
	{
		NONE,
		BOOLEAN,
		INTEGER,
		LONG,
		FLOAT,
		DOUBLE,
		STRING,
		DATA_PROVIDER_SOURCE,
		OPERATOR,
		FUNCTION,
		KEYWORD,
		;
	}

	public ValueType type = ValueType.NONE;

	// operands go straight to the output list
	public void collect(Stack<Value> operators, List<Value> result)
	{
		result.add(this);
	}

	/**
	 * Types that do not override apply yield UndefinedValue for every operator.
	 */
	public Value apply(OperatorToken operator, Value value)
	{
		return new UndefinedValue();
	}

	public boolean asBoolean()
	{
		return false;
	}

	public int asInt()
	{
		return 0;
	}

	public float asFloat()
	{
		return 0;
	}

	public long asLong()
	{
		return 0;
	}

	public double asDouble()
	{
		return 0;
	}

	public String asString()
	{
		// Unlike the zero numeric defaults, asString defaults to null.
		return null;
	}
}
