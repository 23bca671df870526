package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.icu.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.animation.transform.RotationTransform;
import app.render.tree.CanvasNode;
import app.render.tree.Node;
import app.render.tree.TextBlockNode;
import host.WatchFaceHost;

/** The text, draw and image parts of the sample face's "format" group, from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacePartsTest {
    WatchFaceHost host;

    @Before
    public void start() throws Exception {
        host = new WatchFaceHost().start();
        host.frame();
    }

    <T extends Node> T part(String name) {
        Node[] found = new Node[1];
        host.renderer.engine.scene.root.applyToNodes(n -> {
            if (n.name.equals(name)) {
                found[0] = n;
            }
        }, n -> true);
        return (T) found[0];
    }

    /** Moves the clock, then draws. */
    void tick(int seconds) {
        host.clock.add(Calendar.SECOND, seconds);
        host.frame();
    }

    int alpha(String name, int x, int y) {
        return Color.alpha(((CanvasNode) part(name)).bitmap.getPixel(x, y));
    }

    @Test
    public void dateTimeTextFollowsTheClock() {
        assertEquals("10:08:32", ((TextBlockNode) part("time")).text);
        assertEquals("Today Tue 15 Dec", ((TextBlockNode) part("date")).text);
        tick(60);
        assertEquals("10:09:32", ((TextBlockNode) part("time")).text);
    }

    @Test
    public void templatesFormatTheirChildren() {
        assertTrue(((TextBlockNode) part("steps")).text.endsWith("0 steps"));
        assertEquals("sec 032.0 up struck", ((TextBlockNode) part("styled")).text);
        tick(1);
        assertEquals("sec 033.0 up struck", ((TextBlockNode) part("styled")).text);
    }

    @Test
    public void circularTextRunsAlongTheArc() {
        Bitmap bitmap = ((CanvasNode) part("brand")).bitmap;
        boolean top = false;
        for (int x = 120; x < 240; x++) {
            for (int y = 5; y < 30; y++) {
                top |= Color.alpha(bitmap.getPixel(x, y)) > 0;
            }
            assertEquals(0, Color.alpha(bitmap.getPixel(x, 180)));
        }
        assertTrue(top);
    }

    /** The last column of the part's bitmap with ink in rows y0 to y1. */
    int inkRight(String name, int y0, int y1) {
        Bitmap bitmap = ((CanvasNode) part(name)).bitmap;
        int right = -1;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = y0; y < y1; y++) {
                right = Color.alpha(bitmap.getPixel(x, y)) > 0 ? x : right;
            }
        }
        return right;
    }

    /** The largest angle (canvas degrees) with ink between radius 150 and 175 of the arc text. */
    double arcInkEnd() {
        Bitmap bitmap = ((CanvasNode) part("arc-text")).bitmap;
        double end = 0;
        for (double a = 150; a < 230; a += 0.5) {
            for (int r = 150; r < 175; r++) {
                int x = (int) Math.round(180 + r * Math.cos(Math.toRadians(a)));
                int y = (int) Math.round(180 + r * Math.sin(Math.toRadians(a)));
                end = Color.alpha(bitmap.getPixel(x, y)) > 0 ? a : end;
            }
        }
        return end;
    }

    @Test
    public void textTooLongForItsRoomEndsInAnEllipsisThere() {
        // The line's last ink is the ellipsis's dots, below the tops of the letters.
        assertTrue(inkRight("too-long", 0, 6) < inkRight("too-long", 0, 12));
        // The arc text is fitted to half its arc, 165 to 195 degrees, at every change of its text.
        tick(1);
        tick(1);
        double end = arcInkEnd();
        assertTrue(end > 188 && end <= 195);
    }

    @Test
    public void strokesDrawDashesAndGradients() {
        Bitmap rings = ((CanvasNode) part("rings")).bitmap;
        int drawn = 0;
        for (int i = 0; i < 360; i++) {
            double a = Math.toRadians(i);
            drawn += Color.alpha(rings.getPixel((int) Math.round(180 + 150 * Math.cos(a)),
                    (int) Math.round(180 + 150 * Math.sin(a)))) > 0 ? 1 : 0;
        }
        assertTrue(drawn > 60 && drawn < 300);
        assertNotEquals(rings.getPixel(122, 305), rings.getPixel(238, 305));
    }

    @Test
    public void arcSweepFollowsItsData() {
        assertTrue(alpha("rings", 350, 180) > 0);
        assertEquals(0, alpha("rings", 10, 180));
        tick(18);
        assertTrue(alpha("rings", 10, 180) > 0);
    }

    @Test
    public void imageEffectsMaskAndFill() {
        assertTrue(alpha("seconds-pie", 36, 16) > 0);
        assertEquals(0, alpha("seconds-pie", 6, 24));
        assertTrue(alpha("half", 8, 16) > 0);
        assertEquals(0, alpha("half", 24, 16));
        int sweep = ((CanvasNode) part("sweep")).bitmap.getPixel(24, 8);
        assertTrue(Color.alpha(sweep) > 0 && sweep != Color.rgb(255, 140, 0));
        assertEquals(0, alpha("zoom", 1, 1));
        assertTrue(alpha("zoom", 16, 16) > 0);
    }

    @Test
    public void handsStandAtTheClockAndCatchUpAfterAPause() {
        assertEquals(304, (float) ((RotationTransform) ((CanvasNode) part("hour")).effects.get(0)).angle, 0.1);
        assertEquals(48, (float) ((RotationTransform) ((CanvasNode) part("minute")).effects.get(0)).angle, 0.1);
        host.visible.c(false);
        tick(10);
        host.visible.c(true);
        CanvasNode second = part("second");
        Matrix expected = new Matrix();
        expected.setTranslate(179, 40);
        expected.preRotate(252, 1, 140);
        assertEquals(expected, second.drawMatrix);
    }
}
