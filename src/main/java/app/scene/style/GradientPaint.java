/*
 * Paint subclass that carries the colors and dash intervals gathered by style nodes, plus a flag
 * that says whether the colors are drawn as a gradient.
 */
package app.scene.style;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.util.ArrayList;

/**
 * 对于画笔的渐变，如果只有一个颜色信息，那么就只使用这一个颜色进行绘制，否则，就使用渐变
 */
public class GradientPaint extends Paint {

    public ArrayList<Integer> colors = new ArrayList<>();
    public ArrayList<Float> dashIntervals = new ArrayList<>();  // 虚线的间隔
    public boolean gradientEnabled = false;

    public GradientPaint(Paint paint) {
        super(paint);
        // Copying from another GradientPaint also carries over its colors and its gradient flag;
        // copying from a plain Paint leaves the color list empty.
        if (paint instanceof GradientPaint) {
            colors.addAll(((GradientPaint) paint).colors);
            gradientEnabled = ((GradientPaint) paint).gradientEnabled;
        }
    }

    /** 直线渐变 */
    public void setLinearGradient(float x1, float y1, float x2, float y2) {
        if (gradientEnabled) {
            // Only the first two colors are used: colors 1 at (x1, y1) and colors 0 at (x2, y2),
            // with REPEAT cycling the ramp beyond them. Nothing changes while the flag is off.
            LinearGradient linearGradient = new LinearGradient(x1, y1, x2, y2,
                    colors.get(1), colors.get(0), Shader.TileMode.REPEAT);
            setShader(linearGradient);
        }
    }
}
