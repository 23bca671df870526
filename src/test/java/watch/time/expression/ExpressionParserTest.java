/*
 * Checks what ExpressionParser returns as text for a range of expressions: arithmetic by
 * precedence, chained subtraction, functions, logic and nested ternaries. It also checks mixed
 * integer and float operators in the formula value classes, and bracketed keys that the DataRouter
 * does not know. Robolectric supplies the Android application that the DataRouter is built with.
 */
package watch.time.expression;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.formula.value.FloatValue;
import app.formula.value.IntegerValue;
import app.formula.value.OperatorToken;
import watch.data.DataRouter;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {
    final DataRouter router = new DataRouter(RuntimeEnvironment.getApplication());

    String eval(String expression) {
        return new ExpressionParser(expression, router, null).evaluate().getString();
    }

    @Test
    public void evaluatesByPrecedenceWithFunctionsAndTernaries() {
        assertEquals("7", eval("1+2*3"));
        assertEquals("9", eval("(1+2)*3"));
        assertEquals("-6", eval("2*-3"));
        assertEquals("5", eval("10-2-3"));
        // Integer operands are expected to give a fractional result, 3.5, not 3.
        assertEquals("3.5", eval("7/2"));
        // Division by zero is expected to yield 0 rather than throw.
        assertEquals("0", eval("7/0"));
        assertEquals("3.0", eval("floor(7/2)"));
        assertEquals("4.0", eval("round(2.5)+1"));
        assertEquals("true", eval("1<2 && !(2==3)"));
        // The ternary groups to the right: 1>2 is false, so 2>1 ? 30 : 40 is taken, giving 30.
        assertEquals("30", eval("1>2 ? 10 : 2>1 ? 30 : 40"));
        assertEquals("6", eval("1<2 ? (2>3 ? 5 : 6) : 7"));
    }

    @Test
    public void anIntegerAddsAndMultipliesAFractionInFull() {
        IntegerValue two = new IntegerValue(2);
        assertEquals("4.5", two.apply(new OperatorToken(two, "+"), new FloatValue(2.5f)).asString());
        assertEquals("0.5", two.apply(new OperatorToken(two, "*"), new FloatValue(0.25f)).asString());
    }

    @Test
    public void unknownAndCustomKeysEvaluateWithoutThrowing() {
        // Unknown keys are expected to count as 0, so their sum prints 0.
        assertEquals("0", eval("[no.such] + [no.other]"));
        assertEquals("0", eval("[custom.a] + [custom.b]"));
    }
}
