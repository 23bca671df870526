/*
 * Starts the sample face host and draws one frame before each test. Each test then finds parts by
 * name in the rendered scene and checks their text, bitmap pixels or transforms. tick moves the
 * host clock and redraws, so checks after it see the new time. Some tests instead build fonts,
 * templates, arc renderers and strokes directly against the host's resources.
 */
package app.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.icu.util.Calendar;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.animation.transform.RotationTransform;
import app.render.tree.CanvasNode;
import app.render.tree.Node;
import app.render.tree.TextBlockNode;
import app.resource.ResourceManager;
import app.scene.style.GradientPaint;
import app.scene.style.SweepGradientStroke;
import app.text.render.ArcTextRenderer;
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
        // A one-slot array lets the lambda store its result. If several nodes share the name, the
        // last one visited wins; if none match, null comes back.
        Node[] found = new Node[1];
        host.renderer.engine.scene.root.applyToNodes(n -> {
            if (n.name.equals(name)) {
                found[0] = n;
            }
        }, n -> true);
        // An unchecked cast, so a part of the wrong type fails with a ClassCastException in the
        // caller.
        return (T) found[0];
    }

    /** Moves the clock, then draws. */
    void tick(int seconds) {
        host.clock.add(Calendar.SECOND, seconds);
        host.frame();
    }

    int alpha(String name, int x, int y) {
        // The coordinates are in the part's own bitmap, not on the screen.
        return Color.alpha(((CanvasNode) part(name)).bitmap.getPixel(x, y));
    }

    @Test
    public void dateTimeTextFollowsTheClock() {
        // The host clock starts at 10:08:32 on Tuesday 15 December. After 60 s only the minute
        // moves.
        assertEquals("10:08:32", ((TextBlockNode) part("time")).text);
        assertEquals("Today Tue 15 Dec", ((TextBlockNode) part("date")).text);
        tick(60);
        assertEquals("10:09:32", ((TextBlockNode) part("time")).text);
    }

    @Test
    public void templatesFormatTheirChildren() {
        assertTrue(((TextBlockNode) part("steps")).text.endsWith("0 steps"));
        // Only the seconds field changes between frames: 32, then 33, zero-padded to three digits
        // with one decimal.
        assertEquals("sec 032.0 up struck", ((TextBlockNode) part("styled")).text);
        tick(1);
        assertEquals("sec 033.0 up struck", ((TextBlockNode) part("styled")).text);
    }

    @Test
    public void fontsTemplatesAndRunsKeepWhatTheyAreGiven() {
        ResourceManager resources = host.renderer.engine.resourceManager;
        new FontNode(null, "sans-serif", null, 20, "", "", "regular", "", resources).relayout();
        FontNode custom = new FontNode(null, "SNum-3", null, 20, "", "", "medium", "", resources);
        custom.relayout();
        Paint paint = new Paint();
        paint.setTextSize(20);
        paint.setTypeface(resources.getTypeface("SNum-3"));
        float width = paint.measureText("Hello 0123");
        paint.setTypeface(custom.typeface);
        // Equal widths within 0.01 px show the node took the resource manager's SNum-3 typeface
        // rather than a fallback.
        assertEquals(width, paint.measureText("Hello 0123"), 0.01);

        // Explicit indices reorder the arguments: %2$d takes "7" although it arrives as text, and
        // %1$s takes "a".
        assertEquals("7 a", format("%2$d %1$s", "a", "7"));
        // %c takes the one-letter text, %h prints the hex of the text's hashCode, and %tQ prints
        // 1000 as epoch milliseconds unchanged.
        assertEquals("x " + Integer.toHexString("hi".hashCode()) + " 1000", format("%c %h %tQ", "x", "hi", "1000"));

        TemplateValue run = new TemplateValue("Hello");
        paint.setTextSize(10);
        run.attachPaint(new StylePaint(paint));
        // Attaching a new paint re-measures the run, so quadrupling the size from 10 to 40 must
        // more than triple the width.
        int small = run.bounds.width();
        paint.setTextSize(40);
        run.attachPaint(new StylePaint(paint));
        assertTrue(run.bounds.width() > 3 * small);
    }

    String format(String template, String... values) {
        ArrayList<TemplateValue> elements = new ArrayList<>();
        for (String value : values) {
            elements.add(new TemplateValue(value));
        }
        // The template is applied once to the values, and the first result's text is returned.
        return new FormatTemplate(null, template, false).withCurrentRun(elements).get(0).value;
    }

    @Test
    public void circularTextRunsAlongTheArc() {
        Bitmap bitmap = ((CanvasNode) part("brand")).bitmap;
        boolean top = false;
        // In columns 120 to 239 some ink must appear in rows 5 to 29 while row 180 stays empty, so
        // the text follows the top of the circle rather than a straight line.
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
                // Updated for every inked pixel, so the last inked column scanned is kept; -1
                // means no ink in those rows.
                right = Color.alpha(bitmap.getPixel(x, y)) > 0 ? x : right;
            }
        }
        return right;
    }

    /** The largest angle (canvas degrees) with ink between radius 150 and 175 of the arc text. */
    double arcInkEnd() {
        Bitmap bitmap = ((CanvasNode) part("arc-text")).bitmap;
        double end = 0;
        // Samples every half degree from 150 to 229.5 at radii 150 to 174 around (180, 180).
        // Canvas angles grow clockwise from +x, so 180 is the left edge.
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
        // The second text change checks that the fit is redone on each change, not only at the
        // first.
        tick(1);
        double end = arcInkEnd();
        // The ink must end past 188 but no further than 195, the end of the fitted half arc.
        assertTrue(end > 188 && end <= 195);
    }

    @Test
    public void emptiedTextTellsItsLayer() {
        TextBlockNode time = part("time");
        boolean[] told = {false};
        time.listener = node -> told[0] = true;
        // An empty run list empties the text, and that must reach the listener.
        time.updateText(new ArrayList<>());
        assertTrue(told[0]);
    }

    @Test
    public void arcTextEndsWhereItsArcOrRoomEnds() {
        // Clockwise from canvas 300 to 30 degrees, across 0: runs go from 300 to 390.
        ArcTextRenderer across = new ArcTextRenderer(Paint.Align.LEFT, 1, Path.Direction.CW, 180, 180, 30, 120, 100);
        // Angles are given unwrapped past 360, so 350 lies inside the run and 395 lies past its
        // end at 390.
        assertFalse(across.exceedsArc(350));
        assertTrue(across.exceedsArc(395));
        // Left aligned, a room 100 wide takes about 64 degrees of the half turn from 270.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888));
        Rect block = new Rect(0, 0, 360, 360), room = new Rect(0, 0, 100, 20);
        ArcTextRenderer left = new ArcTextRenderer(Paint.Align.LEFT, 1, Path.Direction.CW, 180, 180, 0, 180, 100);
        left.drawRuns(canvas, new Paint(), block, room, new ArrayList<>());
        // After drawRuns fits the room, the run ends near 270 + 64 = 334, so 340 is past it.
        assertTrue(left.exceedsArc(340));
        // A point at 270 centres the room on it, with or without a room given.
        ArcTextRenderer point = new ArcTextRenderer(Paint.Align.CENTER, 1, Path.Direction.CW, 180, 180, 0, 0, 100);
        point.drawRuns(canvas, new Paint(), block, room, new ArrayList<>());
        assertFalse(point.exceedsArc(290));
        // Centred on 270, about 64 degrees of room spans roughly 238 to 302, so 290 is inside and
        // 310 is beyond.
        assertTrue(point.exceedsArc(310));
        // With no room given, drawRuns must still draw without throwing.
        point.drawRuns(canvas, new Paint(), block, null, new ArrayList<>());
    }

    @Test
    public void strokesDrawDashesAndGradients() {
        Bitmap rings = ((CanvasNode) part("rings")).bitmap;
        int drawn = 0;
        for (int i = 0; i < 360; i++) {
            double a = Math.toRadians(i);
            // Samples the ring at radius 150 once per degree. With dashes only part of the ring
            // has ink: more than 60 and fewer than 300 of the 360 samples.
            drawn += Color.alpha(rings.getPixel((int) Math.round(180 + 150 * Math.cos(a)),
                    (int) Math.round(180 + 150 * Math.sin(a)))) > 0 ? 1 : 0;
        }
        assertTrue(drawn > 60 && drawn < 300);
        // Two points mirrored about x = 180 at y = 305 must differ, so the gradient changes around
        // the ring.
        assertNotEquals(rings.getPixel(122, 305), rings.getPixel(238, 305));
        // A counter-clockwise gradient arc runs from its first color to its last.
        SweepGradientStroke ccw = new SweepGradientStroke(null, 180, 180, 0, 90, 100, false);
        GradientPaint gradient = new GradientPaint(new Paint());
        gradient.gradientEnabled = true;
        gradient.colors.add(Color.RED);
        gradient.colors.add(Color.BLUE);
        ccw.strokeWidth = 10;
        ccw.style = Paint.Style.STROKE;
        ccw.applyPaint(gradient);
        Bitmap arc = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        ccw.createContent().draw(new Canvas(arc));
        // Red leads near canvas 0 degrees at (280, 189) and blue leads near 90 degrees at (189,
        // 280), so the colors go from first to last along the arc.
        assertTrue(Color.red(arc.getPixel(280, 189)) > Color.blue(arc.getPixel(280, 189)));
        assertTrue(Color.blue(arc.getPixel(189, 280)) > Color.red(arc.getPixel(189, 280)));
    }

    @Test
    public void arcSweepFollowsItsData() {
        assertTrue(alpha("rings", 350, 180) > 0);
        assertEquals(0, alpha("rings", 10, 180));
        // Eighteen seconds later the sweep reaches the left side at (10, 180), which was empty
        // before.
        tick(18);
        assertTrue(alpha("rings", 10, 180) > 0);
    }

    @Test
    public void imageEffectsMaskAndFill() {
        // Each pair checks one inked pixel and one clear pixel, showing where the pie mask and the
        // half mask cut the image.
        assertTrue(alpha("seconds-pie", 36, 16) > 0);
        assertEquals(0, alpha("seconds-pie", 6, 24));
        assertTrue(alpha("half", 8, 16) > 0);
        assertEquals(0, alpha("half", 24, 16));
        int sweep = ((CanvasNode) part("sweep")).bitmap.getPixel(24, 8);
        // The pixel has ink but isn't the plain orange, so the sweep effect changed its color.
        assertTrue(Color.alpha(sweep) > 0 && sweep != Color.rgb(255, 140, 0));
        // The zoomed image leaves its corner empty but still covers its centre.
        assertEquals(0, alpha("zoom", 1, 1));
        assertTrue(alpha("zoom", 16, 16) > 0);
    }

    @Test
    public void handsStandAtTheClockAndCatchUpAfterAPause() {
        // At 10:08:32, 10 × 30 + 8 × 0.5 gives the hour hand's 304 degrees and 8 × 6 gives the
        // minute hand's 48.
        assertEquals(304, (float) ((RotationTransform) ((CanvasNode) part("hour")).effects.get(0)).angle, 0.1);
        assertEquals(48, (float) ((RotationTransform) ((CanvasNode) part("minute")).effects.get(0)).angle, 0.1);
        host.visible.setValue(false);
        // The clock runs ten seconds while the face is hidden. Once shown, the second hand must
        // stand at 42 × 6 = 252 degrees at once, with no catch-up animation pending.
        tick(10);
        host.visible.setValue(true);
        CanvasNode second = part("second");
        Matrix expected = new Matrix();
        expected.setTranslate(179, 40);
        expected.preRotate(252, 1, 140);
        // The hand's draw matrix places it at (179, 40) and turns it 252 degrees about its pivot
        // (1, 140) in its own coordinates.
        assertEquals(expected, second.drawMatrix);
    }
}
