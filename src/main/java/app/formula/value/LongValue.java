/*
 * Wraps a long operand and applies unary, arithmetic, logical and comparison operators. A float or
 * double operand moves the result to that type: PLUS and MULT delegate to it, and the other
 * operators use a type switch. Any other operand is read with asLong. DIV always gives a floating
 * result, a zero divisor gives LongValue 0, and operations not matched here give UndefinedValue.
 */
package app.formula.value;

public class LongValue extends Value
{
	public LongValue(long value)
	{
		this.value = value;
		this.type = ValueType.LONG;
	}

	@Override
	public boolean asBoolean()
	{
		// Only exactly 1 is true; 2L or -1L is false.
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
		return value;
	}

	@Override
	public double asDouble()
	{
		return value;
	}

	@Override
	public int asInt()
	{
		// The cast keeps the low 32 bits, so 4294967297L becomes 1.
		return (int) value;
	}

	@Override
	public String asString()
	{
		return Long.toString(value);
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
				// Negating Long.MIN_VALUE overflows back to Long.MIN_VALUE.
				return new LongValue(-value);
			}
			case PLUS:
			{
				// PLUS and MULT keep a float or double operand's precision like MINS, so 5 + 2.5
				// gives 7.5. Overflow wraps.
				if (operand.type == ValueType.FLOAT || operand.type == ValueType.DOUBLE)
					return operand.apply(operator, this);
				// IntegerValue and boolean operands widen through asLong, so 5L + 2 gives
				// LongValue 7.
				return new LongValue(value + operand.asLong());
			}
			case MINS:
			{
				// Subtraction keeps this value on the left, so it switches on type instead of
				// delegating. 5L - FloatValue 0.5 gives FloatValue 4.5.
				switch (operand.type)
				{
					case FLOAT:
					{
						return new FloatValue(value - operand.asFloat());
					}
					case DOUBLE:
					{
						return new DoubleValue(value - operand.asDouble());
					}
					default:
					{
						return new LongValue(value - operand.asLong());
					}
				}
			}
			case MULT:
			{
				if (operand.type == ValueType.FLOAT || operand.type == ValueType.DOUBLE)
					return operand.apply(operator, this);
				return new LongValue(value * operand.asLong());
			}
			case DIV:
			{
				if(operand.asFloat() == 0.0f)
				{
					return new LongValue(0);
				}
				// Long and int divisors are read as float, so this value is rounded to float
				// first. 16777217L / 1 gives FloatValue 16777216.0, while 7L / 2 gives 3.5.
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
				// This zero test keeps value % operand.asLong() from throwing ArithmeticException
				// on an integer zero divisor.
				if(operand.asFloat() == 0.0f)
				{
					return new LongValue(0);
				}
				switch (operand.type)
				{
					case FLOAT:
					{
						return new FloatValue(value % operand.asFloat());
					}
					case DOUBLE:
					{
						return new DoubleValue(value % operand.asDouble());
					}
					default:
					{
						return new LongValue(value % operand.asLong());
					}
				}
			}
			case NOT:
			{
				// NOT ignores the operand, so NOT 1L gives false, while NOT 0L and NOT 2L both
				// give true.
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
				// A float operand compares in float, so 16777217L == FloatValue 16777216 is true.
				// A double operand compares in double, and other types compare as long.
				switch (operand.type)
				{
					case FLOAT:
					{
						return new BooleanValue(value == operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value == operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value == operand.asLong());
					}
				}
			}
			case NE:
			{
				switch (operand.type)
				{
					case FLOAT:
					{
						return new BooleanValue(value != operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value != operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value != operand.asLong());
					}
				}
			}
			case LT:
			{
				switch (operand.type)
				{
					case FLOAT:
					{
						return new BooleanValue(value < operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value < operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value < operand.asLong());
					}
				}
			}
			case GT:
			{
				switch (operand.type)
				{
					case FLOAT:
					{
						return new BooleanValue(value > operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value > operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value > operand.asLong());
					}
				}
			}
			case LE:
			{
				switch (operand.type)
				{
					case FLOAT:
					{
						return new BooleanValue(value <= operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value <= operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value <= operand.asLong());
					}
				}
			}
			case GE:
			{
				switch (operand.type)
				{
					case FLOAT:
					{
						return new BooleanValue(value >= operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value >= operand.asDouble());
					}
					default:
					{
						return new BooleanValue(value >= operand.asLong());
					}
				}
			}
			default:
			{
			}
		}
		return new UndefinedValue();
	}

	public final long value;
}
