/*
 * Base for gesture nodes in the render tree. The constructor turns a gesture name into the
 * GestureType that subclasses compare with the incoming gesture in perform. The static
 * containsPoint gives subclasses a shared hit test against a node's bounds mapped through its
 * matrix.
 */
package app.gesture;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import app.GestureType;
import app.render.tree.Node;

abstract public class GestureAction extends Node
{

    public GestureType gestureType;

    public GestureAction(Node parent, String gesture)
    {
        super(parent);
        // Names are matched exactly and case-sensitively; any unknown name gives NONE, and a null
        // name throws NullPointerException from the string switch.
        switch (gesture)
        {
            case "tap":
                gestureType = GestureType.TAP;
                break;
            case "double-tap":
                gestureType = GestureType.DOUBLE_TAP;
                break;
            case "press":
                gestureType = GestureType.PRESS;
                break;
            case "release":
                gestureType = GestureType.RELEASE;
                break;
            case "screen-off":
                gestureType = GestureType.SCREEN_OFF;
                break;
            default:
                gestureType = GestureType.NONE;
                break;
        }

    }

    abstract public boolean perform(GestureType gesture, int x, int y);

    /**
     * Returns false for a null target, so callers can pass a target that was never found.
     */
    public static boolean containsPoint(Node target, int x, int y)
    {
        if (target == null) return false;

        // corners of the target's bounds, mapped through its matrix
        Point[] corners = new Point[4];

        Matrix matrix = target.matrix;
        Rect bounds = target.bounds;
        float[] value = new float[9];

        matrix.getValues(value);
        // The translation column of the matrix is where the bounds' origin lands, so it serves
        // directly as the first corner; coordinates are truncated to int.
        corners[0] = new Point((int)value[Matrix.MTRANS_X], (int)value[Matrix.MTRANS_Y]);

        Matrix toTopRight = new Matrix();
        toTopRight.setTranslate(target.bounds.width(), 0);
        // Translating by the corner offset and then applying the node matrix leaves the mapped
        // corner in the translation column, read the same way as corner 0; corners run clockwise
        // in bounds space.
        toTopRight.postConcat(matrix);
        toTopRight.getValues(value);
        corners[1] = new Point((int)value[Matrix.MTRANS_X], (int)value[Matrix.MTRANS_Y]);

        Matrix toBottomRight = new Matrix();
        toBottomRight.setTranslate(bounds.width(), bounds.height());
        toBottomRight.postConcat(matrix);
        toBottomRight.getValues(value);
        corners[2] = new Point((int)value[Matrix.MTRANS_X], (int)value[Matrix.MTRANS_Y]);

        Matrix toBottomLeft = new Matrix();
        toBottomLeft.setTranslate(0, bounds.height());
        toBottomLeft.postConcat(matrix);
        toBottomLeft.getValues(value);
        corners[3] = new Point((int)value[Matrix.MTRANS_X], (int)value[Matrix.MTRANS_Y]);

        // the point must not lie behind the start of any edge (dot product test)
        for (int i = 0; i < 4; i++)
        {
            Point p1 = corners[i];
            Point p2 = corners[(i + 1) % 4];

            Point q = new Point(x, y);
            Point edge = new Point((p2.x - p1.x), (p2.y - p1.y));
            Point toPoint = new Point((q.x - p1.x), (q.y - p1.y));

            // For each edge, the vector from its start corner to the point must not point against
            // the edge direction. Example with the matrix a translation to (10,20) and 100x50
            // bounds: point (50,40) gives dots 4000, 1000, 6000 and 1500, so it hits; point (5,40)
            // gives -500 on the first edge and misses.
            double dot = edge.x * toPoint.x + edge.y * toPoint.y;

            if (!(dot >= 0)) return false;
        }

        return true;
    }

}
