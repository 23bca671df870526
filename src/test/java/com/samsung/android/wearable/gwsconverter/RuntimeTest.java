/*
 * Draws one frame after start and samples pixels, checking that the assets are drawn scaled by
 * 450/360 = 1.25 from the 360 design to the 450 screen.
 */
package com.samsung.android.wearable.gwsconverter;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import host.WatchFaceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RuntimeTest {
    @Test
    public void drawsTheFaceFromItsAssetsScaledToTheScreen() throws Exception {
        Bitmap frame = new WatchFaceHost().start().frame();
        // The badge stands at 148..212 x 60..124 in the 360 design, 185..265 x 75..155 on 450.
        assertEquals(Color.rgb(255, 140, 0), frame.getPixel(225, 115));
        // 262 lies just inside the badge's scaled right edge of 265, while 180 lies left of its
        // 185 edge and shows the same background colour as the far corner.
        assertEquals(Color.rgb(255, 140, 0), frame.getPixel(262, 115));
        assertEquals(Color.rgb(16, 40, 96), frame.getPixel(180, 115));
        assertEquals(Color.rgb(16, 40, 96), frame.getPixel(5, 445));
    }
}
