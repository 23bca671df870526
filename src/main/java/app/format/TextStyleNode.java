package app.format;

import app.render.tree.Node;
import app.resource.FontProvider;

public class TextStyleNode extends TextNode {
    public float textSize;
    public String text;
    public FontProvider fontProvider;

    @Override
    public void applyPaint(StylePaint paint) {
        // An unprepared node leaves the paint untouched.
        if (!prepared) return;
        int alpha = paint.getAlpha();
        // setColor overwrites alpha, so it is saved and restored. For example, alpha 128 gives
        // 0x80ffffff.
        paint.setColor(0xffffffff);
        paint.setAlpha(alpha);
        paint.setTextSize(textSize);
        // The text field serves as the font name.
        String fontName = this.text;
        FontProvider font = this.fontProvider;
        paint.setFontName(fontName);
        paint.font = font;
        // BitmapNode.fromParagraph builds bitmap runs only when bold is true.
        paint.bold = font.isBitmapFont(fontName);
    }

    @Override
    public void relayout() {
        textSize = fontProvider.getSize(text);
    }

    public TextStyleNode(Node parent, String text, float textSize, FontProvider fontProvider) {
        super(parent);
        this.text = text;
        this.textSize = textSize;
        this.fontProvider = fontProvider;
    }

}
