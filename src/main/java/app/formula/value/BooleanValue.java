/*
 * Wraps a boolean formula value whose numeric views are all 1 or 0. Operators run through an
 * IntegerValue, so booleans compute like integers.
 */
package app.formula.value;

public class BooleanValue extends Value
{
	public BooleanValue(Boolean value)
	{
		this.value = value;
		this.type = ValueType.BOOLEAN;
	}

	@Override
	public boolean asBoolean()
	{
		return value;
	}

	@Override
	public double asDouble()
	{
		return asInt();
	}

	@Override
	public float asFloat()
	{
		return asInt();
	}

	@Override
	public long asLong()
	{
		return asInt();
	}

	@Override
	public int asInt()
	{
		return value ? 1 : 0;
	}

	@Override
	public String asString()
	{
		return value.toString();
	}

	// booleans are evaluated as integers (1 or 0)
	@Override
	public Value apply(OperatorToken operator, Value value)
	{
		// true + 2 becomes IntegerValue 1 plus 2, giving IntegerValue 3.
		return new IntegerValue(asInt()).apply(operator, value);
	}

	public final Boolean value;
}
