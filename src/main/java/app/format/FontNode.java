/*
 * Resolves font settings given as strings into an Android Typeface for text runs. relayout builds
 * the typeface from a font file or, failing that, from a family name adjusted by width, style,
 * weight and slant. applyPaint then copies the typeface, size and family onto a StylePaint.
 * collectRuns applies this node through the visitor before it collects the child runs with a paint
 * copy, so the font reaches every run below the node.
 */
package app.format;

import android.graphics.Typeface;

import app.render.tree.ContentVisitor;
import app.render.tree.Node;
import app.resource.ResourceManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class FontNode extends TextNode {
    public FontNode(Node parent, String family, String typefacePath, float size, String style, String italic, String weight, String width, ResourceManager resourceLoader) {
        super(parent);
        this.family = family;
        this.size = size;
        this.style = style;
        this.slant = italic;
        this.weightName = weight;
        this.widthName = width;
        this.fontFile = typefacePath;
        this.resourceLoader = resourceLoader;
    }
    public float size;
    public String family;
    public String slant;
    public String style;
    public String fontFile;
    public String weightName;
    public String widthName;
    public Typeface typeface = null;
    public ResourceManager resourceLoader;

    /**
     * Maps named weights to numeric weights from 100 to 1000. In relayout, a name that is not in
     * the map gives weight 0.
     */
    public static final Map<String, Integer> WEIGHTS = new HashMap<>();
    static {
        WEIGHTS.put("thin", 100);
        WEIGHTS.put(     "ultralight", 150);
        WEIGHTS.put(     "extralight", 200);
        WEIGHTS.put(     "light", 300);
        WEIGHTS.put(     "book", 400);
        WEIGHTS.put(     "medium", 500);
        WEIGHTS.put(     "semibold", 600);
        WEIGHTS.put(     "bold", 700);
        WEIGHTS.put(     "ultrabold", 750);
        WEIGHTS.put(     "extrabold", 800);
        WEIGHTS.put(     "black", 900);
        WEIGHTS.put(     "extrablack", 1000);
    }
    public final static Map<String, Boolean> ITALICS = new HashMap<>();
    static {
        ITALICS.put(     "normal", Boolean.FALSE);
        ITALICS.put(     "oblique", Boolean.TRUE);
        ITALICS.put(     "italic", Boolean.TRUE);
    }
    /**
     * Maps width names to a suffix that relayout appends to the family name. Every expanded width
     * falls back to normal.
     */
    public final static Map<String, String> WIDTHS = new HashMap<>();
    static {
        WIDTHS.put(     "normal", "normal");
        WIDTHS.put(    "ultracondensed",  "condensed-light"  );
        WIDTHS.put(    "extracondensed",  "condensed-light"  );
        WIDTHS.put(    "condensed",  "condensed"  );
        WIDTHS.put(    "semicondensed",  "condensed-medium"  );
        WIDTHS.put(    "semiexpanded",  "normal"  );
        WIDTHS.put(    "expanded",  "normal"  );
        WIDTHS.put(    "extraexpanded",  "normal"  );
        WIDTHS.put(    "ultraexpanded",  "normal"  );
    }

    @Override
    public ArrayList<TemplateValue> collectRuns(ContentVisitor sink, Predicate<Node> match, StylePaint paint) {
        if (match.test(this)) {
            // If the incoming paint already has a font, the copy is made first, so the caller's
            // paint keeps its font. Otherwise this node's font is applied to the incoming paint
            // itself and then copied.
            if (paint.fontSet) {
                paint = new StylePaint(paint);
                sink.apply(this, paint);
            } else {
                sink.apply(this, paint);
                paint = new StylePaint(paint);
            }
            return collectChildRuns(sink, match, paint);
        }
        else
            return new ArrayList<>();
    }

    @Override
    public void relayout() {
        int style = -1, weight = 0;
        boolean italic = false;
        if (weightName.isEmpty()) {
            // With no weight given, the style string picks BOLD for exactly "bold" and NORMAL for
            // any other text, and an empty string leaves -1, meaning no style.
            style = !this.style.isEmpty() ? this.style.compareTo("bold") == 0 ? Typeface.BOLD : Typeface.NORMAL : -1;
            weight = 0;
        } else weight = WEIGHTS.getOrDefault(weightName, 0);
        if (slant.isEmpty()) {
            if (!this.style.isEmpty()) {
                // A non-empty style string makes style at least 0, so the later style branch wins
                // over a numeric weight. For example, weight "bold" with style "italic" gives
                // ITALIC, and 700 is ignored.
                if (style < 0) style = 0;
                style += this.style.compareTo("italic") == 0 ? Typeface.ITALIC : 0;
            }
        } else
            italic = ITALICS.get(slant);

        if (fontFile != null && !fontFile.isEmpty()) {
            ResourceManager loader = this.resourceLoader;
            // The file is looked up as basePath + res/fonts/ + name + .ttf, either in the app
            // assets or on disk. A missing disk file sets typeface to null.
            String fileName = this.fontFile + ".ttf";
            String path = loader.basePath + "res/fonts/" + fileName;
            this.typeface = loader.fromAssets ? Typeface.createFromAsset(loader.context.getAssets(), path)
                    : new File(path).exists() ? Typeface.createFromFile(path) : null;
        }

        // Family-based lookup runs only when no typeface is set, either from the file or kept from
        // an earlier relayout.
        if (typeface == null) {
            if (!widthName.isEmpty()) {
                String widthStyle = WIDTHS.get(widthName);
                // For example, family "sans" with width "condensed" becomes "sans-condensed", and
                // applyPaint later reports this changed name.
                String element = new StringBuilder().append(family).append("-").append(widthStyle).toString();
                family = element;
            }
            typeface = this.resourceLoader.getTypeface(family);
            if (style > -1) {
                typeface = Typeface.create(typeface, style);

            } else {
                // With an explicit weight and no style, both the weight and the slant go into the
                // typeface. Italic on its own uses the medium weight, 500.
                if (weight > 0)
                    typeface = Typeface.create(typeface, weight, italic);
                else if (italic) {
                    int mediumWeight = WEIGHTS.get("medium");
                    typeface = Typeface.create(typeface, mediumWeight, true);
                }
            }
        }
    }

    @Override
    public void applyPaint(StylePaint p) {
        // Nothing is applied until the node is prepared, so the paint keeps the font it already
        // had.
        if (!prepared)
            return;
        if (typeface != null)
            p.setTypeface(typeface);
        p.setTextSize(size);
        p.fontName = family;
        p.fontSet = true;
    }
}
