/*
 * Answers, for each font name, whether it is a bitmap font, its size, and the character bitmaps
 * that draw a given text.
 */
package app.resource;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Bitmap fonts: a font name that it knows is drawn from one image per character.
 */
public interface FontProvider {
    /** Whether the named font is a bitmap font. */
    boolean isBitmapFont(String fontName);

    float getSize(String fontName);

    ArrayList<Bitmap> loadBitmaps(String fontName, String text);
}
