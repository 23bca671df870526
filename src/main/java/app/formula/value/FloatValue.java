/*
 * Wraps a float operand and applies unary, arithmetic, logical and comparison operators. A double
 * operand moves MINS, DIV, MOD and the comparisons to double. PLUS and MULT always read the
 * operand as float and return FloatValue. Zero divisors give FloatValue 0, and operations not
 * matched here give UndefinedValue.
 */
package app.formula.value;

public class FloatValue extends Value
{
	public FloatValue(float value)
	{
		this.value = value;
		this.type = ValueType.FLOAT;
	}

	@Override
	public boolean asBoolean()
	{
		// Only exactly 1.0f is true; any other value, including 2.0f, is false.
		return value == 1;
	}

	@Override
	public float asFloat()
	{
		return value;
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
		return Float.toString(value);
	}

	@Override
	public Value apply(OperatorToken operator, Value operand)
	{
		switch (operator.operation)
		{
			case PRE_PLUS:
			{
				return this;
			}
			case PRE_MINS:
			{
				return new FloatValue(-value);
			}
			case PLUS:
			{
				// The operand is narrowed to float whatever its type, so 1.5f + DoubleValue 0.25
				// returns FloatValue 1.75.
				return new FloatValue(value + operand.asFloat());
			}
			case MINS:
			{
				// A double operand keeps full precision, so 3f - DoubleValue 0.5 gives DoubleValue
				// 2.5; other types are read with asFloat.
				switch (operand.type)
				{
					case DOUBLE:
					{
						return new DoubleValue(value - operand.asDouble());
					}
					default:
					{
						return new FloatValue(value - operand.asFloat());
					}
				}
			}
			case MULT:
			{
				return new FloatValue(value * operand.asFloat());
			}
			case DIV:
			{
				// The zero test narrows the operand to float and runs before the type switch. A
				// zero divisor of any type therefore returns FloatValue 0.
				if(operand.asFloat() == 0.0)
				{
					return new FloatValue(0);
				}
				switch (operand.type)
				{
					case DOUBLE:
					{
						return new DoubleValue(value / operand.asDouble());
					}
					default:
					{
						return new FloatValue(value / operand.asFloat());
					}
				}
			}
			case MOD:
			{
				// The same zero rule as DIV applies here, so 5f % 0 gives FloatValue 0 instead of
				// NaN.
				if(operand.asFloat() == 0.0)
				{
					return new FloatValue(0);
				}
				switch (operand.type)
				{
					case DOUBLE:
					{
						return new DoubleValue(value % operand.asDouble());
					}
					default:
					{
						return new FloatValue(value % operand.asFloat());
					}
				}
			}
			case NOT:
			{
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
				switch (operand.type)
				{
					// Comparing in double widens this float first. 0.1f == DoubleValue 0.1 is
					// therefore false, because 0.1f widens to about 0.1000000015.
					case DOUBLE:
					{
						return new BooleanValue(value == operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value == operand.asFloat());
					}
				}
			}
			case NE:
			{
				switch (operand.type)
				{
					case DOUBLE:
					{
						return new BooleanValue(value != operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value != operand.asFloat());
					}
				}
			}
			case LT:
			{
				switch (operand.type)
				{
					case DOUBLE:
					{
						return new BooleanValue(value < operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value < operand.asFloat());
					}
				}
			}
			case GT:
			{
				switch (operand.type)
				{
					case DOUBLE:
					{
						return new BooleanValue(value > operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value > operand.asFloat());
					}
				}
			}
			case LE:
			{
				switch (operand.type)
				{
					case DOUBLE:
					{
						return new BooleanValue(value <= operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value <= operand.asFloat());
					}
				}
			}
			case GE:
			{
				switch (operand.type)
				{
					case DOUBLE:
					{
						return new BooleanValue(value >= operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value >= operand.asFloat());
					}
				}
			}
			default:
			{
			}
		}
		return new UndefinedValue();
	}

	public final float value;
}
