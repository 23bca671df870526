/*
 * Classifies each operator of a tokenized expression and places it in the postfix output during
 * conversion. The constructor picks the operation from the text and from the token before it, and
 * precedence ranks it. collect then moves tokens between the operator stack and the result list,
 * which an evaluator reads in order.
 */
package app.formula.value;

import java.util.List;
import java.util.Stack;

/**
 * An operator of an expression. collect orders the tokens into postfix form by precedence
 * (shunting-yard): parentheses group, a function is emitted after its closing parenthesis, and
 * "c ? a : b" becomes "c a b :", the colon acting as the ternary operator.
 */
public class OperatorToken extends Value
{
	public enum Operation
	{
		NONE,
		PRE_PLUS,
		PRE_MINS,
		PLUS,
		MINS,
		MULT,
		DIV,
		MOD,
		NOT,
		AND,
		OR,
		EQ,
		NE,
		LT,
		GT,
		LE,
		GE,
		OPEN,
		CLOSE,
		COMMA,
		QUESTION,
		TERNARY,
		;
	}

	/**
	 * @param previous the token before this one; + and - are signs after no operand
	 */
	public OperatorToken(Value previous, String text)
	{
		this.type = ValueType.OPERATOR;
		// A sign follows nothing or any operator but ")". For example, "-3" at the start gives
		// PRE_MINS, "2*-3" gives PRE_MINS after "*", and "(2)-3" gives MINS because ")" ends an
		// operand.
		boolean sign = previous == null || previous instanceof OperatorToken
				&& ((OperatorToken) previous).operation != Operation.CLOSE;
		switch (text)
		{
			case "+": operation = sign ? Operation.PRE_PLUS : Operation.PLUS; break;
			case "-": operation = sign ? Operation.PRE_MINS : Operation.MINS; break;
			case "*": operation = Operation.MULT; break;
			case "/": operation = Operation.DIV; break;
			case "%": operation = Operation.MOD; break;
			case "!": operation = Operation.NOT; break;
			case "&&": operation = Operation.AND; break;
			case "||": operation = Operation.OR; break;
			case "==": operation = Operation.EQ; break;
			case "!=": operation = Operation.NE; break;
			case "<": operation = Operation.LT; break;
			case ">": operation = Operation.GT; break;
			case "<=": operation = Operation.LE; break;
			case ">=": operation = Operation.GE; break;
			case "(": operation = Operation.OPEN; break;
			case ")": operation = Operation.CLOSE; break;
			case ",": operation = Operation.COMMA; break;
			case "?": operation = Operation.QUESTION; break;
			case ":": operation = Operation.TERNARY; break;
			// Unknown text becomes NONE, which collect sends straight to the result as if it were
			// an operand.
			default: operation = Operation.NONE;
		}
	}

	/** Binding strength; the question mark and the ternary bind weakest and from the right. */
	public int precedence()
	{
		switch (operation)
		{
			case PRE_PLUS: case PRE_MINS: case NOT: return 7;
			case MULT: case DIV: case MOD: return 6;
			case PLUS: case MINS: return 5;
			case LT: case GT: case LE: case GE: return 4;
			case EQ: case NE: return 3;
			case AND: return 2;
			case OR: return 1;
			case QUESTION: case TERNARY: return 0;
			// Parentheses, commas and NONE rank -1, so an open parenthesis on the stack always
			// stops the popping loop in collect.
			default: return -1;
		}
	}

	@Override
	public void collect(Stack<Value> operators, List<Value> result)
	{
		switch (operation)
		{
			case NONE:
				result.add(this);
				return;
			case OPEN:
				operators.push(this);
				return;
			case CLOSE:
				// For "max(a,b)" the ")" flushes b's pending operators, drops the "(", and then
				// emits max from below it, giving "a b max".
				popUntil(operators, result, Operation.OPEN);
				if (!operators.empty())
				{
					operators.pop();
				}
				if (!operators.empty() && operators.peek() instanceof FunctionValue)
				{
					result.add(operators.pop());
				}
				return;
			case COMMA:
				// A comma flushes the current argument's operators but keeps the "(", so the
				// closing parenthesis still finds it.
				popUntil(operators, result, Operation.OPEN);
				return;
			case TERNARY:
				// For "c ? a + 1 : b" the colon pops "+" and then removes the "?", so the output
				// is "c a 1 + b :".
				popUntil(operators, result, Operation.QUESTION);
				if (!operators.empty())
				{
					operators.pop();
				}
				operators.push(this);
				return;
			default:
				// A sign binds to what follows, so it pops nothing. The question mark and the
				// ternary group from the right, so they don't pop their own kind.
				int precedence = precedence();
				// Equal or higher ranks are popped first, which makes binary operators group from
				// the left: "a - b - c" gives "a b - c -", and "a * b + c" gives "a b * c +". A
				// FunctionValue on the stack also stops the loop, because it is no OperatorToken.
				while (precedence < 7 && !operators.empty() && operators.peek() instanceof OperatorToken)
				{
					int top = ((OperatorToken) operators.peek()).precedence();
					// Two rank-0 tokens do not pop each other, so nested conditionals group from
					// the right.
					if (top < precedence || top == 0 && precedence == 0)
					{
						break;
					}
					result.add(operators.pop());
				}
				operators.push(this);
		}
	}

	private static void popUntil(Stack<Value> operators, List<Value> result, Operation stop)
	{
		// Stops at the stop token without removing it; if there is none, the whole stack is
		// emptied into the result.
		while (!operators.empty() && !(operators.peek() instanceof OperatorToken
				&& ((OperatorToken) operators.peek()).operation == stop))
		{
			result.add(operators.pop());
		}
	}

	public final Operation operation;
}
