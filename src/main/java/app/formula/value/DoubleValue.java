/*
 * Wraps a double operand and applies unary, arithmetic, logical and comparison operators, reading
 * the other operand through asDouble or asBoolean. Arithmetic returns DoubleValue, logic and
 * comparisons return BooleanValue, and operations not matched here give UndefinedValue.
 */
package app.formula.value;

public class DoubleValue extends Value
{
	public DoubleValue(double value)
	{
		this.value = value;
		this.type = ValueType.DOUBLE;
	}

	@Override
	public boolean asBoolean()
	{
		// Only exactly 1.0 counts as true, so 2.0 or 0.5 is false in NOT, AND and OR.
		return value == 1;
	}

	@Override
	public float asFloat()
	{
		return (float) value;
	}

	@Override
	public long asLong()
	{
		return (long) value;
	}

	@Override
	public double asDouble()
	{
		return value;
	}

	@Override
	public int asInt()
	{
		return (int) value;
	}

	@Override
	public String asString()
	{
		return Double.toString(value);
	}

	@Override
	public Value apply(OperatorToken operator, Value operand)
	{
		switch (operator.operation)
		{
			case PRE_PLUS:
			{
				// The field is final, so unary plus can return the same instance.
				return this;
			}
			case PRE_MINS:
			{
				return new DoubleValue(-value);
			}
			case PLUS:
			{
				return new DoubleValue(value + operand.asDouble());
			}
			case MINS:
			{
				return new DoubleValue(value - operand.asDouble());
			}
			case MULT:
			{
				return new DoubleValue(value * operand.asDouble());
			}
			case DIV:
			{
				// Division by zero yields 0.0 rather than an infinity or NaN, so 5.0 / 0 gives
				// DoubleValue 0.0.
				return new DoubleValue(operand.asDouble() == 0.0 ? 0.0 : value / operand.asDouble());
			}
			case MOD:
			{
				return new DoubleValue(operand.asDouble() == 0.0 ? 0.0 : value % operand.asDouble());
			}
			case NOT:
			{
				// NOT ignores the operand and negates this value's truth, so 1.0 gives false.
				return new BooleanValue(!asBoolean());
			}
			case AND:
			{
				return new BooleanValue(asBoolean() && operand.asBoolean());
			}
			case OR:
			{
				return new BooleanValue(asBoolean() || operand.asBoolean());
			}
			case EQ:
			{
				return new BooleanValue(value == operand.asDouble());
			}
			case NE:
			{
				return new BooleanValue(value != operand.asDouble());
			}
			case LT:
			{
				return new BooleanValue(value < operand.asDouble());
			}
			case GT:
			{
				return new BooleanValue(value > operand.asDouble());
			}
			case LE:
			{
				return new BooleanValue(value <= operand.asDouble());
			}
			case GE:
			{
				return new BooleanValue(value >= operand.asDouble());
			}
			default:
			{
			}
		}
		return new UndefinedValue();
	}

	public final double value;
}
