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
