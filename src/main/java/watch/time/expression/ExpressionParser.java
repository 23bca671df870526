/*
 * Turns an expression string into tokens, reorders them into postfix form and evaluates them as a
 * stack machine against data sources. The constructor pads operators with spaces outside [...]
 * source names, splits on spaces, classifies each word as a data source, operator, function,
 * number, boolean or string, hands every token's collect method a shared stack to build rpnTokens,
 * and records the data sources used. evaluate walks rpnTokens once per call and reads each source
 * at most once per call. It converts the top of the stack into a DataValue.
 */
package watch.time.expression;

import android.util.Log;

import watch.data.Binding;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataSourceKey;
import watch.data.DataSourceUtils;
import watch.data.DataValue;
import app.formula.value.BooleanValue;
import app.formula.value.DataSourceValue;
import app.formula.value.DoubleValue;
import app.formula.value.FloatValue;
import app.formula.value.FunctionValue;
import app.formula.value.IntegerValue;
import app.formula.value.LongValue;
import app.formula.value.OperatorToken;
import app.formula.value.StringToken;
import app.formula.value.UndefinedValue;
import app.formula.value.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;

/**
 * Expression parser: splits an expression into tokens, orders them in postfix
 * notation and evaluates them.
 */
public class ExpressionParser {

    /**
     * Two-character operators kept as one token when the tokenizer sees their first character.
     */
    public static final List<String> logicalOperators =
            Arrays.asList("&&", "||", "==", "!=", "<=", ">=");

    /**
     * Words turned into FunctionValue tokens. Each one takes a single operand when evaluated.
     */
    public static final List<String> functionNames =
            Arrays.asList("round", "floor", "random", "random2", "randomPopB2",
                    "isSource", "numberOfDigits", "isAppAvailable");

    /**
     * Holds the space-padded form built in the constructor. toString shows it.
     */
    public String expression;
    public List<Value> tokens = new ArrayList<>();
    public List<Value> rpnTokens = new ArrayList<>();

    /**
     * Distinct sources referenced by the expression. A source named twice is stored once.
     */
    public Set<DataSource> dataSourceKeys = new HashSet<>();


    public ExpressionParser(String expression, DataRouter router, Binding binding) {
        // True between '[' and ']'. The characters of a source name are copied as they are, so an
        // operator sign inside it is not split. For example, "[a-b]+1" becomes "[a-b] + 1".
        boolean inBrackets = false;

        String newExp = "";
        for (int i = 0; i < expression.length(); i++) {
            String ch = expression.substring(i, i + 1);

            if (inBrackets) {
                if (ch.contains("]"))
                    inBrackets = false;
            } else {
                if ("+-*/%!&|=><()?:,".contains(ch)) {
                    // Looks ahead one character to join pairs such as "&&" or ">=" into one spaced
                    // token. The i++ skips the second character. For example, "a>=1" becomes "a >=
                    // 1".
                    if (i + 2 < expression.length()) {
                        String op2 = expression.substring(i, i + 2);
                        if (logicalOperators.contains(op2)) {
                            newExp = newExp.concat(" " + op2 + " ");
                            i++;
                            continue;
                        }
                    }

                    // Any other operator sign is spaced on its own, so "a+1" becomes "a + 1".
                    newExp = newExp.concat(" " + ch + " ");
                    continue;
                } else if (ch.contains("[")) {
                    inBrackets = true;
                }
            }

            newExp = newExp.concat(ch);
        }

        this.expression = newExp;

        // Splits on spaces, so a source name keeps its underscores.
        StringTokenizer tokenizer = new StringTokenizer(this.expression, " ");
        Value prev = null;
        while (tokenizer.hasMoreTokens()) {
            String word = tokenizer.nextToken();

            // A bracketed word is resolved against the router and binding as a data source.
            if (word.contains("[")) {
                prev = new DataSourceValue(word, router, binding);
            } else if ("+-*/%!&|=><()?:,".contains(word.substring(0, 1))) {
                // The previous token is passed to the operator along with its text.
                prev = new OperatorToken(prev, word);
            } else if (functionNames.contains(word)) {
                prev = new FunctionValue(word);
            } else {
                // Tries int, then long, then floating point. For example, "3000000000" overflows
                // int and becomes a LongValue. A floating-point word longer than 10 characters
                // becomes a DoubleValue, and a shorter one such as "3.5" becomes a FloatValue.
                try {
                    prev = new IntegerValue(Integer.parseInt(word));
                } catch (NumberFormatException e) {
                    try {
                        prev = new LongValue(Long.parseLong(word));
                    } catch (NumberFormatException e1) {
                        try {
                            if (word.length() > 10) {
                                prev = new DoubleValue(Double.parseDouble(word));
                            } else {
                                prev = new FloatValue(Float.parseFloat(word));
                            }
                        } catch (NumberFormatException e2) {
                            // Words that are not numbers become booleans if they contain true or
                            // false, and strings otherwise.
                            if (word.contains("true") || word.contains("false")) {
                                prev = new BooleanValue(Boolean.parseBoolean(word));
                            } else {
                                prev = new StringToken(word);
                            }
                        }
                    }
                }
            }

            tokens.add(prev);
        }

        // Each token's collect either emits to rpnTokens or parks on the shared stack. Whatever is
        // still parked is then appended in pop order.
        Stack<Value> stack = new Stack<>();
        for (Value token : tokens)
            token.collect(stack, rpnTokens);

        while (!stack.empty())
            rpnTokens.add(stack.pop());

        // collect data provider keys
        for (Value token : tokens) {
            // Gathers the resolved source of every data-source token for getDataSourceKeys.
            if (token.type != Value.ValueType.DATA_PROVIDER_SOURCE)
                continue;
            DataSourceValue value = (DataSourceValue) token;
            dataSourceKeys.add(value.resolved);
        }
    }

    /**
     * Runs the postfix tokens on a value stack. Each token pushes one result, except unknown token
     * types.
     */
    public DataValue evaluate() {

        Stack<Value> stack = new Stack<>();

        // Holds each source's converted value for this call only, so repeated references read the
        // source once and fresh data is read on the next call.
        Map<DataSource, Value> convertedMap = new HashMap<>();

        for (Value token : rpnTokens) {

            Value result = null;

            Value.ValueType type = token.type;
            switch (type) {
                // literal values
                case BOOLEAN:
                case INTEGER:
                case LONG:
                case FLOAT:
                case DOUBLE:
                case STRING:
                    result = token;
                    break;

                // function
                case FUNCTION:
                    // A function pops exactly one argument and receives no operator.
                    result = token.apply(null, stack.pop());
                    break;

                // operator
                case OPERATOR: {
                    OperatorToken op = (OperatorToken) token;

                    switch (op.operation) {
                        // unary operators
                        case PRE_PLUS:
                        case PRE_MINS:
                        case NOT:
                            // Unary operators pop one operand and apply the operator with no
                            // argument.
                            Value value = stack.pop();
                            result = value.apply(op, null);
                            break;
                        // binary operators applied by the operand of the higher type
                        case PLUS:
                        case MULT:
                        case AND:
                        case OR:
                        case EQ:
                        case NE: {
                            Value rhs = stack.pop();
                            Value lhs = stack.pop();

                            // The operand whose type comes later in the ValueType enum applies the
                            // operator, with the other operand as argument. On equal types lhs
                            // applies it and rhs is passed.
                            Value higher = lhs.type.ordinal() >= rhs.type.ordinal() ? lhs : rhs;
                            Value lower = lhs.type.ordinal() < rhs.type.ordinal() ? lhs : rhs;

                            result = higher.apply(op, lower);
                            break;
                        }
                        // binary operators applied by the left operand
                        case MINS:
                        case DIV:
                        case MOD:
                        case LT:
                        case GT:
                        case LE:
                        case GE: {
                            // rhs was pushed last, so it is popped first. For these operators lhs
                            // always applies the operator, which keeps the operand order.
                            Value rhs = stack.pop();
                            Value lhs = stack.pop();
                            result = lhs.apply(op, rhs);
                            break;
                        }
                        // ternary operator
                        case TERNARY: {
                            // The three operands come off in reverse push order. Both branches are
                            // already computed, and only one of them is pushed.
                            Value elseValue = stack.pop();
                            Value thenValue = stack.pop();
                            Value condition = stack.pop();

                            result = condition.asBoolean() ? thenValue : elseValue;
                            break;
                        }

                        default:
                            Log.e("Watch::Expression", "operator ["
                                    + op.operation.name()
                                    + "] is not implemented. It should be checked!");
                            // An unhandled operator pushes an undefined value so the stack depth
                            // stays consistent.
                            result = new UndefinedValue();
                    }
                    break;
                }

                // data provider source
                case DATA_PROVIDER_SOURCE: {
                    DataSourceValue sourceToken = (DataSourceValue) token;

                    Value converted = convertedMap.get(sourceToken.resolved);
                    if (converted == null) {
                        DataValue value;

                        DataSourceKey key = DataSourceUtils.typeOf(sourceToken.resolved);
                        // Keys whose ordinal lies strictly between NONE and TIME_MAX are time
                        // readings and are asked of the router's clock, using the router
                        // calendar's time and zone and the token's settings.
                        boolean hasTime = key != DataSourceKey.NONE
                                && DataSourceKey.NONE.ordinal() < key.ordinal()
                                && key.ordinal() < DataSourceKey.TIME_MAX.ordinal();

                        if (hasTime) {
                            DataRouter router = sourceToken.context;
                            value = router.clock.getValue(
                                    router.calendar.getTimeInMillis(),
                                    router.calendar.getTimeZone(),
                                    sourceToken.resolved, sourceToken.settings);
                            // A null from the clock falls back to the router's stored value.
                            if (value == null) {
                                value = sourceToken.context.load(sourceToken.resolved);
                            }
                        } else {
                            value = sourceToken.context.load(sourceToken.resolved);
                        }


                        // A missing value becomes undefined and is logged. Because it is cached
                        // below, it is logged once per call.
                        if (value == null) {
                            Log.w("Watch:TokenDataProviderSource",
                                    "getConvertedToken: no value for " + sourceToken.resolved.getKey());
                            converted = new UndefinedValue();
                        } else {
                            switch (value.type) {
                                case INT:
                                    converted = new IntegerValue(value.getInt());
                                    break;
                                case LONG:
                                    converted = new LongValue(value.getLong());
                                    break;
                                case FLOAT:
                                    converted = new FloatValue(value.getFloat());
                                    break;
                                case DOUBLE:
                                    double d = 0;
                                    switch (value.type) {
                                        case INT:
                                            d = value.intValue;
                                            break;
                                        case LONG:
                                            d = (int) value.longValue;
                                            break;
                                        case FLOAT:
                                            d = value.floatValue;
                                            break;
                                        case DOUBLE:
                                            d = value.doubleValue;
                                            break;
                                        case BOOLEAN:
                                            d = value.booleanValue ? 1.0 : 0.0;
                                            break;
                                        case STRING:
                                            d = value.stringValue != null && !value.stringValue.isEmpty() ? 1.0 : 0.0;
                                            break;
                                        case OBJECT:
                                            d = value.objectValue != null ? 1.0 : 0.0;
                                            break;
                                        default:
                                            d = 0.0;
                                            break;
                                    }
                                    converted = new DoubleValue(d);
                                    break;
                                case BOOLEAN:
                                    converted = new BooleanValue(value.getBoolean());
                                    break;
                                case STRING:
                                    converted = new StringToken(value.getString());
                                    break;
                                case OBJECT:
                                    // An object is read through getInt.
                                    converted = new IntegerValue(value.getInt());
                                    break;
                                default:
                                    converted = new UndefinedValue();
                                    break;

                            }
                        }
                        // Cached even when undefined, so later references to the same source reuse
                        // it.
                        convertedMap.put(sourceToken.resolved, converted);
                    }

                    result = converted;
                    break;
                }

                default:
                    Log.e("Watch::Expression", "token type ["
                            + type.name()
                            + "] is not implemented. It should be checked!");
                    // Unknown token types push nothing, so they leave the stack unchanged.
                    continue;
            }

            stack.push(result);
        }

        Value result;

        // An empty stack yields false.
        if (stack.empty()) {
            Log.e("Watch::Expression", "stack is empty!!. It should not be happened.");
            result = new BooleanValue(false);
        } else {
            // Only the top entry is the result. Anything left beneath it is ignored.
            result = stack.pop();
        }

        switch (result.type) {
            case BOOLEAN:
                return new DataValue(result.asBoolean());
            case INTEGER:
                return new DataValue(result.asInt());
            case LONG:
                return new DataValue(result.asLong());
            case FLOAT:
                return new DataValue(result.asFloat());
            case DOUBLE:
                return new DataValue(result.asDouble());
            case STRING:
                return new DataValue(result.asString());

            // Undefined or other non-literal results become the integer 0.
            default:
                return new DataValue(0);
        }
    }


    public Set<DataSource> getDataSourceKeys() {
        return dataSourceKeys;
    }

    @Override
    public String toString() {
        // Wraps the spaced form in quotes. For example, "a+1" prints as "a + 1" in quotes.
        return "\"" + expression + "\"";
    }
}
