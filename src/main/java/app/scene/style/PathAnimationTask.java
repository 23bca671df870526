/*
 * Data listener that binds a data source or runtime binding to one animated property of a stroke;
 * each value received is written to that property, and the stroke then recomputes its geometry.
 */
package app.scene.style;

import watch.data.BaseListener;
import watch.data.Binding;
import watch.data.DataRouter;
import watch.data.DataSource;
import watch.data.DataValue;

public class PathAnimationTask extends BaseListener {

    public final BaseStroke target;
    public final BaseStroke.ValueProperty property;

    /**
     * 将数据源，或者绑定对象绑定到路径属性上面
     */
    public PathAnimationTask(BaseStroke target, DataSource source,
                             Binding runtime, DataRouter router, BaseStroke.ValueProperty property) {
        super(router);
        this.target = target;
        this.property = property;
        bindSource(source, runtime);
    }

    @Override
    public void handleData(DataSource s, DataValue value) {
        // setAnimatedValue must run first, because updateAnimation reads the progress and range
        // fields it writes.
        target.setAnimatedValue(property, value.getValue());
        target.updateAnimation();
    }
}
