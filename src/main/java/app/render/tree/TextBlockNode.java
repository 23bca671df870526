/*
 * Renders a text block into its own bitmap. A child change visits renderable children with a
 * visitor that pushes the style paint onto text nodes and collects their runs. The run values are
 * joined into the text. New text is laid out by the renderer into spans and bounds, the frame is
 * grown to fit, and the runs are drawn into the bitmap before the listener is told. draw only
 * blits that bitmap, and renderer must be set before any non-empty text arrives.
 */
package app.render.tree;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.Log;

import java.util.ArrayList;
import java.util.function.Predicate;

import app.format.StylePaint;
import app.format.TemplateValue;
import app.format.TextNode;
import app.text.render.RenderListener;
import app.text.render.TextRenderer;

public class TextBlockNode extends CanvasNode implements ChangeListener, RenderListener {
    public StylePaint textState = new StylePaint(paint);
    public String text = new String();
    public Rect bounds;

    public TextRenderer renderer;
    public ArrayList<TemplateValue> spans = new ArrayList();

    public TextBlockNode(Node parent) {
        super(parent);
    }

    /**
     * Grows the frame to at least width by height, splitting the growth around the old center; it
     * never shrinks. Example: a frame from 0 to 100 tall with height 140 gives top -20 and bottom
     * 120.
     */
    public void expandBounds(int width, int height) {
        Rect frame = new Rect(this.frame);
        if(this.frame.height() < height) {
            frame.top -= (height - frame.height()) / 2;
            frame.bottom = frame.top + height;
        }
        if(this.frame.width() < width) {
            frame.left -= (width - frame.width()) / 2;
            frame.right = frame.left + width;
        }
        // resize is called only on growth, because it replaces the bitmap and canvas.
        if(frame.width() > this.frame.width() || frame.height() > this.frame.height()) {
            resize(frame.left, frame.top, frame.width(), frame.height());
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // Without a bitmap, that is before any resize, nothing is drawn and an error is logged.
        if(bitmap == null) {
            String warn = new StringBuilder()
                    .append("no local canvas for PartTextNode [")
                    .append(name)
                    .append("]")
                    .toString();
            Log.e("Watch:PartTextNode", warn);
            return;
        }

        canvas.drawBitmap(bitmap, drawMatrix, paint);
    }

    @Override
    public void onRendererChanged(TextRenderer renderer) {

    }

    public void updateText(ArrayList<TemplateValue> template) {
        StringBuilder accumulator = new StringBuilder();
        for(TemplateValue part : template) {
            accumulator.append(part.value);
        }

        // Unchanged text skips layout and redraw.
        if(text.equals(accumulator.toString())) {
            return;
        }
        text = accumulator.toString();
        // Empty text only clears the canvas, which must already exist, and tells the listener; spans
        // and bounds keep their previous values.
        if(accumulator.toString().isEmpty()){
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            notifyListener();
            return;
        }
        spans.clear();
        // layoutRuns refills spans and returns the bounds used to grow the frame.
        bounds = renderer.layoutRuns(template, spans);
        expandBounds(bounds.width(), bounds.height());
        // Runs after expandBounds, so text is drawn onto the canvas of any newly resized bitmap.
        layoutText(spans, bounds);
    }

    @Override
    public void onNodeChanged(NotifyingNode source) {
        ContentVisitor visitor = new ContentVisitor() {
            @Override
            public void apply(Node node, Object data) {
                if (node instanceof TextNode) {
                    TextNode text = (TextNode) node;
                    StylePaint style = (StylePaint) data;
                    text.applyPaint(style);
                    // The style is also attached to the node's current run, if it has one.
                    if(text.currentRun != null) {
                        text.currentRun.attachPaint(style);
                    }
                }
            }

            @Override
            public Object collect(Node node, Object data) {
                if (node instanceof TextNode) {
                    // Text nodes return their runs combined with the given list; other nodes give
                    // null, which the loop below skips.
                    return ((TextNode)node).withCurrentRun((ArrayList)data);
                }
                return null;
            }
        };
        Predicate filter = new Predicate() {
            @Override
            public boolean test(Object input) {
                return ((Node) input).isRenderable();
            }
        };
        ArrayList runs = new ArrayList<>();

        for(Node child : children) {
            ArrayList<TemplateValue> out = child.collectRuns(visitor, filter, textState);
            if(out != null) {
                runs.addAll(out);
            }
        }
        updateText(runs);
    }

    public void layoutText(ArrayList<TemplateValue> words, Rect bounds) {
        // Draws into the node's own canvas, not the one passed to draw, then notifies the
        // listener.
        renderer.drawRuns(this.canvas, paint, frame, bounds, words);
        notifyListener();
    }

}
