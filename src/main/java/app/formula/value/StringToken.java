/*
 * A text value in expressions: asString returns the text, and apply answers only == and != with a
 * BooleanValue. It compares against the other operand's asString through Objects.equals, which
 * accepts nulls. Any other operator yields an UndefinedValue.
 */
package app.formula.value;

import java.util.Objects;

/**
 * A word of an expression that is no number, key, operator or function, or a text value of a
 * source. Texts compare with == and !=.
 */
public class StringToken extends Value
{
	public StringToken(String value)
	{
		this.value = value;
		this.type = ValueType.STRING;
	}

	@Override
	public String asString()
	{
		return value;
	}

	@Override
	public Value apply(OperatorToken operator, Value operand)
	{
		switch (operator.operation)
		{
			case EQ:
				return new BooleanValue(Objects.equals(value, operand.asString()));
			case NE:
				return new BooleanValue(!Objects.equals(value, operand.asString()));
			default:
				return new UndefinedValue();
		}
	}

	public final String value;
}
