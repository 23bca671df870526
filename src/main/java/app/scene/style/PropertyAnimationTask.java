/*
 * Data listener that binds a parsed expression to one animated property of a stroke; each value
 * received is written to that property, and the stroke then recomputes its geometry.
 */
package app.scene.style;

import watch.data.BaseListener;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataValue;
import watch.time.expression.ExpressionParser;

public class PropertyAnimationTask extends BaseListener {

    public final BaseStroke target;
    public final BaseStroke.ValueProperty property;

    /**
     * 将表达式绑定到路径属性上面
     */
    public PropertyAnimationTask(BaseStroke target, ExpressionParser expr,
                                 DataRouter router, BaseStroke.ValueProperty property) {
        super(router);
        this.target = target;
        this.property = property;
        bind(expr);
    }

    @Override
    public void handleData(DataSource s, DataValue value) {
        // setAnimatedValue must run first, because updateAnimation reads the progress and range
        // fields it writes.
        target.setAnimatedValue(property, value.getValue());
        target.updateAnimation();
    }
}
