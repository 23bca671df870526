/*
 * Names a one-argument built-in. apply chooses it by exact name, ignores the operator token, and
 * returns UndefinedValue for other names.
 */
package app.formula.value;

import java.util.List;
import java.util.Stack;

public class FunctionValue extends Value
{
	public FunctionValue(String name)
	{
		this.name = name;
		this.type = ValueType.FUNCTION;
	}

	// functions are pushed onto the operator stack
	@Override
	public void collect(Stack<Value> operators, List<Value> result)
	{
		operators.add(this);
	}

	@Override
	public Value apply(OperatorToken operator, Value value)
	{
		switch (name)
		{
			case "floor":
			{
				return new DoubleValue(Math.floor(value.asDouble()));
			}
			case "round":
			{
				// Math.round sends halves upward, so 2.5 gives 3.0 and -2.5 gives -2.0.
				return new DoubleValue(Math.round(value.asDouble()));
			}
		}
		return new UndefinedValue();
	}

	public final String name;
}
