/*
 * Marks an unusable result; collect drops it, and conversions return Value's defaults.
 */
package app.formula.value;

import java.util.List;
import java.util.Stack;

public class UndefinedValue extends Value
{
	@Override
	public void collect(Stack<Value> operators, List<Value> result)
	{
		// undefined values are dropped
	}
}
