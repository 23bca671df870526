/*
 * A text node that draws with a named font from a FontProvider. Once the node is prepared,
 * applyPaint sets the paint to white at its existing alpha and sets the size and font name. It
 * also hands over the provider and marks the paint as a bitmap font when the provider has one,
 * which is what lets BitmapRun build glyph rows from it. relayout then replaces the size given to
 * the constructor with the one the provider reports.
 */
package app.format;

import android.graphics.Color;

import app.render.tree.Node;
import app.resource.FontProvider;

public class BitmapFontNode extends TextNode {
    public float textSize;
    public String fontName;
    public FontProvider fontProvider;

    @Override
    public void applyPaint(StylePaint paint) {
        // An unprepared node leaves the paint untouched.
        if (!prepared) return;
        int alpha = paint.getAlpha();
        // setColor overwrites alpha, so it is saved and restored. For example, alpha 128 gives
        // 0x80ffffff.
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        paint.setTextSize(textSize);
        paint.setFontName(fontName);
        paint.font = fontProvider;
        // BitmapRun.fromParagraph builds bitmap runs only when bitmapFont is true.
        paint.bitmapFont = fontProvider.isBitmapFont(fontName);
    }

    @Override
    public void relayout() {
        textSize = fontProvider.getSize(fontName);
    }

    public BitmapFontNode(Node parent, String fontName, float textSize, FontProvider fontProvider) {
        super(parent);
        this.fontName = fontName;
        this.textSize = textSize;
        this.fontProvider = fontProvider;
    }

}
