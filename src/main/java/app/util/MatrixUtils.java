/*
 * Two stateless helpers: one clamps a float into a range and one reads a matrix's translation.
 */
package app.util;

import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * Math and matrix helpers.
 */
public class MatrixUtils {

    public static float clamp(float value, float min, float max) {
        // If min exceeds max, min wins: clamp(5, 3, 0) gives 3.
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The translation part of the matrix.
     */
    public static PointF getTranslation(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }
}
