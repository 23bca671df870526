/*
 * Wraps an int operand and applies unary, arithmetic, logical and comparison operators. Results
 * widen to the operand's type; MINS, MOD and the comparisons switch on that type in place. DIV
 * always gives a floating result. A zero divisor gives IntegerValue 0, and operations not matched
 * here give UndefinedValue.
 */
package app.formula.value;

public class IntegerValue extends Value
{
	public IntegerValue(int value)
	{
		this.value = value;
		this.type = ValueType.INTEGER;
	}

	@Override
	public boolean asBoolean()
	{
		// Only exactly 1 is true, so 2 AND 1 yields false.
		return value == 1;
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
	public float asFloat()
	{
		return value;
	}

	@Override
	public int asInt()
	{
		return value;
	}

	@Override
	public String asString()
	{
		return Integer.toString(value);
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
				// Negation overflows at the int minimum, so -Integer.MIN_VALUE stays
				// Integer.MIN_VALUE.
				return new IntegerValue(-value);
			}
			case PLUS:
			{
				// PLUS and MULT widen like MINS: a long, float or double operand applies this
				// value in its own type, so 2 + 2.5f gives FloatValue 4.5. Overflow wraps.
				if (operand.type == ValueType.LONG || operand.type == ValueType.FLOAT || operand.type == ValueType.DOUBLE)
					return operand.apply(operator, this);
				// Integer, boolean and other operands are read with asInt. A boolean adds 1 or 0,
				// and an UndefinedValue adds 0.
				return new IntegerValue(value + operand.asInt());
			}
			case MINS:
			{
				// Subtraction is not commutative, so it cannot hand itself to the operand the way
				// PLUS does. The type switch keeps this value on the left, so 2 - LongValue 5
				// gives LongValue -3.
				switch (operand.type)
				{
					case LONG:
					{
						return new LongValue(value - operand.asLong());
					}
					case FLOAT:
					{
						return new FloatValue(value - operand.asFloat());
					}
					case DOUBLE:
					{
						return new DoubleValue(value - operand.asDouble());
					}
					case INTEGER:
					default:
					{
						return new IntegerValue(value - operand.asInt());
					}
				}
			}
			case MULT:
			{
				// MULT delegates like PLUS: for 3 * LongValue 4, LongValue 4 applies MULT to 3 and
				// gives LongValue 12.
				if (operand.type == ValueType.LONG || operand.type == ValueType.FLOAT || operand.type == ValueType.DOUBLE)
					return operand.apply(operator, this);
				return new IntegerValue(value * operand.asInt());
			}
			case DIV:
			{
				// A zero divisor of any type returns IntegerValue 0 before the division runs, so 5
				// / 0 gives 0 rather than an infinity.
				if(operand.asFloat() == 0.0f)
				{
					return new IntegerValue(0);
				}
				// There is no integer division here, because int and long divisors also go through
				// asFloat. So 7 / 2 gives FloatValue 3.5.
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
				// This zero test keeps value % operand.asInt() from throwing ArithmeticException
				// on an int zero divisor.
				if(operand.asFloat() == 0.0f)
				{
					return new IntegerValue(0);
				}
				// Remainders keep the operand's type: 7 % 2 gives IntegerValue 1, and 7 %
				// FloatValue 2.5 gives FloatValue 2.0.
				switch (operand.type)
				{
					case LONG:
					{
						return new LongValue(value % operand.asLong());
					}
					case FLOAT:
					{
						return new FloatValue(value % operand.asFloat());
					}
					case DOUBLE:
					{
						return new DoubleValue(value % operand.asDouble());
					}
					case INTEGER:
					default:
					{
						return new IntegerValue(value % operand.asInt());
					}
				}
			}
			// NOT ignores the operand. Since only 1 counts as true, NOT 5 gives true.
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
				// Comparisons widen this int to the operand's type, so 3 == DoubleValue 3.0 is
				// true. A boolean operand compares as 1 or 0.
				switch (operand.type)
				{
					case LONG:
					{
						return new BooleanValue(value == operand.asLong());
					}
					case FLOAT:
					{
						return new BooleanValue(value == operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value == operand.asDouble());
					}
					case INTEGER:
					default:
					{
						return new BooleanValue(value == operand.asInt());
					}
				}
			}
			case NE:
			{
				switch (operand.type)
				{
					case LONG:
					{
						return new BooleanValue(value != operand.asLong());
					}
					case FLOAT:
					{
						return new BooleanValue(value != operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value != operand.asDouble());
					}
					case INTEGER:
					default:
					{
						return new BooleanValue(value != operand.asInt());
					}
				}
			}
			case LT:
			{
				switch (operand.type)
				{
					case LONG:
					{
						return new BooleanValue(value < operand.asLong());
					}
					case FLOAT:
					{
						return new BooleanValue(value < operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value < operand.asDouble());
					}
					case INTEGER:
					default:
					{
						return new BooleanValue(value < operand.asInt());
					}
				}
			}
			case GT:
			{
				switch (operand.type)
				{
					case LONG:
					{
						return new BooleanValue(value > operand.asLong());
					}
					case FLOAT:
					{
						return new BooleanValue(value > operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value > operand.asDouble());
					}
					case INTEGER:
					default:
					{
						return new BooleanValue(value > operand.asInt());
					}
				}
			}
			case LE:
			{
				switch (operand.type)
				{
					case LONG:
					{
						return new BooleanValue(value <= operand.asLong());
					}
					case FLOAT:
					{
						return new BooleanValue(value <= operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value <= operand.asDouble());
					}
					case INTEGER:
					default:
					{
						return new BooleanValue(value <= operand.asInt());
					}
				}
			}
			case GE:
			{
				switch (operand.type)
				{
					case LONG:
					{
						return new BooleanValue(value >= operand.asLong());
					}
					case FLOAT:
					{
						return new BooleanValue(value >= operand.asFloat());
					}
					case DOUBLE:
					{
						return new BooleanValue(value >= operand.asDouble());
					}
					case INTEGER:
					default:
					{
						return new BooleanValue(value >= operand.asInt());
					}
				}
			}
			default:
			{
			}
		}
		return new UndefinedValue();
	}

	public final int value;
}
