/*
 * Reads bitmap fonts from one folder per font under the ResourceManager's base path, taken from
 * the app's assets or the file system as the manager's fromAssets flag says. isBitmapFont checks
 * that the folder lists at least one file. getSize measures the glyph for "0", and loadBitmaps
 * loads one PNG per code point of the text.
 */
package app.resource;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Bitmap fonts from the face's resources: the font NAME is the folder res/fonts/NAME/ with one
 * image per character, named by the character (res/fonts/NAME/7.png); its size is the glyphs'
 * height.
 */
public class AssetFontProvider implements FontProvider {
    public final ResourceManager manager;

    public AssetFontProvider(ResourceManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean isBitmapFont(String fontName) {
        String folder = manager.basePath + "res/fonts/" + fontName;
        try {
            String[] glyphs = manager.fromAssets ? manager.context.getAssets().list(folder) : new File(folder).list();
            return glyphs != null && glyphs.length > 0;
        } catch (IOException e) {
            // A listing that fails counts as no font, the same as an empty folder.
            return false;
        }
    }

    @Override
    public float getSize(String fontName) {
        ArrayList<Bitmap> glyphs = loadBitmaps(fontName, "0");
        // A font without a "0" image reports size 0.
        return glyphs.isEmpty() ? 0 : glyphs.get(0).getHeight();
    }

    /** The glyph of each character that the font has, in order. */
    @Override
    public ArrayList<Bitmap> loadBitmaps(String fontName, String text) {
        ArrayList<Bitmap> glyphs = new ArrayList<>();
        // Stepping by code point makes a character outside the basic plane, stored as a surrogate
        // pair, load one image instead of two halves.
        for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
            String glyph = new String(Character.toChars(text.codePointAt(i)));
            Bitmap bitmap = manager.loadBitmap("fonts/" + fontName + "/" + glyph + ".png");
            // Missing glyphs are skipped silently: "1:2" with no ":" image gives two bitmaps and a
            // narrower run.
            if (bitmap != null) {
                glyphs.add(bitmap);
            }
        }
        return glyphs;
    }
}
