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
     * Two-character operators are matched before single characters, so "&&" stays one token.
     */
    public static final List<String> logicalOperators =
            Arrays.asList("&&", "||", "==", "!=", "<=", ">=");

    public static final List<String> functionNames =
            Arrays.asList("round", "floor", "random", "random2", "randomPopB2",
                    "isSource", "numberOfDigits", "isAppAvailable");

    public String expression;
    public List<Value> tokens = new ArrayList<>();
    public List<Value> rpnTokens = new ArrayList<>();

    public Set<DataSource> dataSourceKeys = new HashSet<>();


    /**
     * Tokens are built first, then reordered to postfix, so evaluate only walks rpnTokens.
     */
    public ExpressionParser(String expression, DataRouter context, Binding settings) {
        boolean inBrackets = false;

        String newExp = "";
        for (int i = 0; i < expression.length(); i++) {
            String ch = expression.substring(i, i + 1);

            // Text inside [...] is copied as is, so operator characters in a source name are not
            // spaced apart.
            if (inBrackets) {
                if (ch.contains("]"))
                    inBrackets = false;
            } else {
                if ("+-*/%!&|=><()?:,".contains(ch)) {
                    if (i + 2 < expression.length()) {
                        String op2 = expression.substring(i, i + 2);
                        // The two-character operator is emitted once, and i++ skips its second
                        // character.
                        if (logicalOperators.contains(op2)) {
                            newExp = newExp.concat(" " + op2 + " ");
                            i++;
                            continue;
                        }
                    }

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
        StringTokenizer tk = new StringTokenizer(this.expression, " ");
        Value prev = null;
        while (tk.hasMoreTokens()) {
            String t = tk.nextToken();

            if (t.contains("[")) {
                prev = new DataSourceValue(t, context, settings);
            } else if ("+-*/%!&|=><()?:,".contains(t.substring(0, 1))) {
                // The preceding token is passed along. It is null for the first token.
                prev = new OperatorToken(prev, t);
            } else if (functionNames.contains(t)) {
                prev = new FunctionValue(t);
            } else {
                // Narrowest numeric type first: int, then long, then floating point.
                try {
                    prev = new IntegerValue(Integer.parseInt(t));
                } catch (NumberFormatException e) {
                    try {
                        prev = new LongValue(Long.parseLong(t));
                    } catch (NumberFormatException e1) {
                        try {
                            // Literals over 10 characters become double, e.g. "3.1415926535" (12
                            // chars). Shorter ones such as "2.5" become float.
                            if (t.length() > 10) {
                                prev = new DoubleValue(Double.parseDouble(t));
                            } else {
                                prev = new FloatValue(Float.parseFloat(t));
                            }
                        } catch (NumberFormatException e2) {
                            // Anything that is not numeric or boolean is kept as a string token.
                            if (t.contains("true") || t.contains("false")) {
                                prev = new BooleanValue(Boolean.parseBoolean(t));
                            } else {
                                prev = new StringToken(t);
                            }
                        }
                    }
                }
            }

            tokens.add(prev);
        }

        // Each token places itself into the output or onto the operator stack. Operators left over
        // at the end are appended in pop order.
        Stack<Value> stack = new Stack<>();
        for (Value token : tokens)
            token.collect(stack, rpnTokens);

        while (!stack.empty())
            rpnTokens.add(stack.pop());

        // collect data provider keys
        for (Value token : tokens) {
            if (token.type != Value.ValueType.DATA_PROVIDER_SOURCE)
                continue;
            DataSourceValue value = (DataSourceValue) token;
            dataSourceKeys.add(value.resolved);
        }
    }

    public DataValue evaluate() {

        String tag = ExpressionParser.class.getSimpleName() + "::evaluate";

        Stack<Value> stack = new Stack<>();

        // Per-evaluation cache, so a source used twice in one expression is loaded once.
        Map<DataSource, Value> convertedMap = new HashMap<>();

        for (Value token : rpnTokens) {

            Value result = null;

            Value.ValueType type = token.type;
            // cases are the ordinals of the token type
            switch (type.ordinal()) {
                // literal values
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    result = token;
                    break;

                // function
                case 9:
                    // Functions take exactly one argument from the stack.
                    result = token.apply(null, stack.pop());
                    break;

                // operator; cases are the ordinals of the operator
                case 8: {
                    OperatorToken op = (OperatorToken) token;

                    switch (op.operation.ordinal()) {
                        // unary operators
                        case 1:
                        case 2:
                        case 8:
                            Value value = stack.pop();
                            result = value.apply(op, null);
                            break;
                        // binary operators applied by the operand of the higher type
                        case 3:
                        case 5:
                        case 9:
                        case 10:
                        case 11:
                        case 12: {
                            Value rhs = stack.pop();
                            Value lhs = stack.pop();

                            // The operand of the higher type applies the operator, so the operands
                            // may arrive swapped. An int lhs (type 2) with a float rhs (type 4)
                            // makes the float apply with the int as argument. On equal types, lhs
                            // applies.
                            Value a = lhs.type.ordinal() >= rhs.type.ordinal() ? lhs : rhs;
                            Value b = lhs.type.ordinal() < rhs.type.ordinal() ? lhs : rhs;

                            result = a.apply(op, b);
                            break;
                        }
                        // binary operators applied by the left operand
                        case 4:
                        case 6:
                        case 7:
                        case 13:
                        case 14:
                        case 15:
                        case 16: {
                            Value rhs = stack.pop();
                            Value lhs = stack.pop();
                            result = lhs.apply(op, rhs);
                            break;
                        }
                        // ternary operator
                        case 21: {
                            // The top of the stack is the else branch, below it the then branch,
                            // below that the condition. Both branches are already evaluated.
                            Value choose = stack.pop();
                            Value choose2 = stack.pop();
                            Value cond = stack.pop();

                            result = cond.asBoolean() ? choose2 : choose;
                            break;
                        }

                        default:
                            Log.e("Watch::Expression", "operator ["
                                    + op.operation.name()
                                    + "] is not implemented. It should be checked!");
                            // An unknown operator still pushes a value, so the stack depth stays
                            // consistent.
                            result = new UndefinedValue();
                    }
                    break;
                }

                // data provider source
                case 7: {
                    DataSourceValue tds = (DataSourceValue) token;

                    Value obj = convertedMap.get(tds.resolved);
                    if (obj == null) {
                        DataValue value;

                        DataSourceKey key = DataSourceUtils.typeOf(tds.resolved);
                        // Sources with ordinals strictly between NONE and TIME_MAX are computed
                        // from the router's calendar time and zone.
                        boolean hasTime = key != DataSourceKey.NONE
                                && DataSourceKey.NONE.ordinal() < key.ordinal()
                                && key.ordinal() < DataSourceKey.TIME_MAX.ordinal();

                        if (hasTime) {
                            DataRouter context = tds.context;
                            value = context.clock.getValue(
                                    context.calendar.getTimeInMillis(),
                                    context.calendar.getTimeZone(),
                                    tds.resolved, tds.settings);
                            // A null from the calendar source means the key is not a calendar
                            // value, so the router loads it instead.
                            if (value == null) {
                                value = tds.context.load(tds.resolved);
                            }
                        } else {
                            value = tds.context.load(tds.resolved);
                        }


                        // A missing value becomes undefined and is cached like any other, so it is
                        // not retried during this evaluation.
                        if (value == null) {
                            Log.w("Watch:TokenDataProviderSource",
                                    "getConvertedToken: no value for " + tds.resolved.getKey());
                            obj = new UndefinedValue();
                        } else {
                            // cases are the ordinals of the value type
                            switch (value.type.ordinal()) {
                                // Maps the data value type onto the matching formula value type.
                                case 0:
                                    int i = value.getInt();
                                    obj = new IntegerValue(i);
                                    break;
                                case 1:
                                    long l = value.getLong();
                                    obj = new LongValue(l);
                                    break;
                                case 2:
                                    float f = value.getFloat();
                                    obj = new FloatValue(f);
                                    break;
                                case 3:
                                    double d = 0;
                                    switch (value.type.ordinal()) {
                                        case 0:
                                            d = value.intValue;
                                            break;
                                        case 1:
                                            d = (int) value.longValue;
                                            break;
                                        case 2:
                                            d = value.floatValue;
                                            break;
                                        case 3:
                                            d = value.doubleValue;
                                            break;
                                        case 4:
                                            d = value.booleanValue ? 1.0 : 0.0;
                                            break;
                                        case 5:
                                            d = value.stringValue != null && !value.stringValue.isEmpty() ? 1.0 : 0.0;
                                            break;
                                        case 6:
                                            d = value.objectValue != null ? 1.0 : 0.0;
                                            break;
                                        default:
                                            d = 0.0;
                                            break;
                                    }
                                    obj = new DoubleValue(d);
                                    break;
                                case 4:
                                    Boolean b = value.getBoolean();
                                    obj = new BooleanValue(b);
                                    break;
                                case 5:
                                    String s = value.getString();
                                    obj = new StringToken(s);
                                    break;
                                case 6:
                                    // Type 6 is read through getInt.
                                    obj = new IntegerValue(value.getInt());
                                    break;
                                default:
                                    obj = new UndefinedValue();
                                    break;

                            }
                        }
                        convertedMap.put(tds.resolved, obj);
                    }

                    result = obj;
                    break;
                }

                default:
                    Log.e("Watch::Expression", "token type ["
                            + type.name()
                            + "] is not implemented. It should be checked!");
                    // Pushes nothing for an unknown token type.
                    continue;
            }

            stack.push(result);
        }

        Value result;

        // An empty stack evaluates to false.
        if (stack.empty()) {
            Log.e("Watch::Expression", "stack is empty!!. It should not be happened.");
            result = new BooleanValue(false);
        } else {
            result = stack.pop();
        }

        // The final value goes back to a DataValue of the same kind. Undefined and any other type
        // become 0.
        switch (result.type.ordinal()) {
            case 1:
                return new DataValue(result.asBoolean());
            case 2:
                return new DataValue(result.asInt());
            case 3:
                return new DataValue(result.asLong());
            case 4:
                return new DataValue(result.asFloat());
            case 5:
                return new DataValue(result.asDouble());
            case 6:
                return new DataValue(result.asString());

            default:
                return new DataValue(0);
        }
    }


    public Set<DataSource> getDataSourceKeys() {
        return dataSourceKeys;
    }

    @Override
    public String toString() {
        return "\"" + expression + "\"";
    }
}
