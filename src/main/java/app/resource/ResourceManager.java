/*
 * Loads fonts, localized strings, raw streams and bitmaps for one content root, which is an asset
 * folder or a file path depending on the path prefix. Instance loads resolve under basePath plus
 * "res/", while the static helpers take full paths or resource names. Decoded bitmaps go into one
 * static LruCache shared by all instances, keyed by basePath and relative path, plus the size for
 * scaled copies; the loader resource evicts every key starting with this basePath.
 */
package app.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import app.ResourceIds;
import gws.converter.engine.core.resource.Resource;

public class ResourceManager
{
    /**
     * Measured in bytes through sizeOf, so the limit is 31,457,280 bytes; a 454x454 ARGB_8888
     * bitmap takes 454*454*4 = 824,464 bytes, so about 38 fit before the least recently used are
     * evicted.
     */
    public static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(30 * 1024 * 1024)
    {

        @Override
        public int sizeOf(String key, Bitmap value)
        {
            return value.getByteCount();
        }

        @Override
        public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue)
        {
            super.entryRemoved(evicted, key, oldValue, newValue);
        }
    };

    /**
     * Maps family names to bundled font resources; getTypeface checks it before falling back to a
     * system family.
     */
    public static final Map<String, Integer> fontIds = new HashMap<>();
    static
    {
        fontIds.put("Moxie", 			ResourceIds.moxie);
        fontIds.put("SFitNum", 			ResourceIds.sfitnum);
        fontIds.put("SNum-3", 			ResourceIds.snum_3);
        fontIds.put("SNum-3L", 			ResourceIds.snum_3l);
        fontIds.put("SNum-3R", 			ResourceIds.snum_3r);
        fontIds.put("SNum-3T", 			ResourceIds.snum_3t);
    }

    public Typeface getTypeface(String fontFamily)
    {
        if (fontIds.containsKey(fontFamily)) {
            return context.getResources().getFont(fontIds.get(fontFamily));
        }
        // Names not in the map go to Typeface.create with normal style, which gives the default
        // typeface for unknown names.
        return Typeface.create(fontFamily, Typeface.NORMAL);
    }

    public Context context;
    public boolean fromAssets;
    public String basePath;
    public boolean cacheEnabled;
    public boolean ambient;
    public Map<String, Resource> resources = new HashMap<>();

    /** Releasing the loader drops the bitmaps it loaded from the shared cache. */
    public final Resource loader = () -> {
        // Iterates a snapshot copy, so removing entries does not disturb the loop.
        for (String key : bitmapCache.snapshot().keySet()) {
            if (key.startsWith(basePath)) {
                bitmapCache.remove(key);
            }
        }
    };

    public void setAmbient(boolean ambient)
    {
        this.ambient = ambient;
    }

    public InputStream openResource(String relativePath)
    {
        relativePath = "res/" + relativePath;

        String path = basePath + relativePath;
        return (fromAssets ? openAsset(context, path) : openFile(path));
    }

    public ResourceManager(Context context, String path, boolean enableCache)
    {
        this.context = context;

        this.fromAssets = path.startsWith("asset://");
        this.basePath = path.replace((fromAssets ? "asset://" : "file://"), "");
        this.cacheEnabled = enableCache;
    }

    public static InputStream openStream(Context context, String path)
    {
        boolean assets = path.startsWith("asset://");
        // Same prefix handling as the constructor, but the path is used as given, without the res
        // folder.
        path = path.replace((assets ? "asset://" : "file://"), "");

        return (assets ? openAsset(context, path) : openFile(path));
    }

    public static String getPluralString(Context context, String key, int n)
    {
        String ret = key;
        Resources resources = context.getResources();
        // Looks the name up among this package's plurals at runtime; 0 means no such resource, and
        // the key itself is returned.
        int resId = resources.getIdentifier(key, "plurals", context.getPackageName());
        if (resId != 0)
        {
            // n picks the quantity form and is also the first format argument, so a "%d steps"
            // form with n = 3 gives "3 steps".
            ret = resources.getQuantityString(resId, n, n);
        }
        return ret;
    }

    public static InputStream openAsset(Context context, String path)
    {
        try
        {
            return context.getAssets().open(path);
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public static String getStringResource(Context context, String s)
    {
        String ret = s;
        Resources resources = context.getResources();
        // Unknown names come back unchanged, so plain text passes straight through.
        int resId = resources.getIdentifier(s, "string", context.getPackageName());
        if (resId != 0)
        {
            ret = resources.getString(resId);
        }
        return ret;
    }

    public static boolean isWdsKey(String text)
    {
        return text.startsWith("WDS_");
    }

    public static InputStream openFile(String path)
    {
        try
        {
            return new FileInputStream(path);
        }
        catch (FileNotFoundException e)
        {
            return null;
        }
    }

    /**
     * Expects options filled by a bounds-only decode. Doubles the sample size while both halved
     * dimensions, divided by it, still reach the requested size. Example: 1000x800 to 200x200
     * halves to 500x400; 1 passes, 2 passes (250 and 200), 4 fails (125), so the result is 4,
     * decoding to 250x200.
     */
    public final int calculateSampleSize(BitmapFactory.Options options, int downsampleWidth, int downsampleHeight)
    {
        int imageHeight = options.outHeight;
        int imageWidth = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size keep sample size 1.
        if (imageHeight > downsampleHeight || imageWidth > downsampleWidth)
        {
            int halfHeight = imageHeight / 2;
            int halfWidth = imageWidth / 2;

            while ((halfHeight / inSampleSize) >= downsampleHeight && (halfWidth / inSampleSize) >= downsampleWidth)
            {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public Drawable getDrawable(String relativePath, int width, int height)
    {
        return new BitmapDrawable(context.getResources(), loadScaledBitmap(relativePath, width, height));
    }

    public Bitmap loadBitmap(String relativePath)
    {
        if (relativePath == null)
            return null;

        // Unscaled bitmaps are keyed without a size suffix, so they never collide with scaled
        // copies.
        String key = basePath + relativePath;
        Bitmap bitmap = bitmapCache.get(key);
        // A recycled bitmap still in the cache is dropped and decoded again.
        if (bitmap != null && bitmap.isRecycled())
        {
            bitmapCache.remove(key);
            bitmap = null;
        }

        if (bitmap == null)
        {
            // A missing resource gives a null stream, which try-with-resources skips closing and
            // which decodes to null.
            try (InputStream is = openResource(relativePath))
            {
                bitmap = BitmapFactory.decodeStream(is);
                if (bitmap == null)
                {
                    Log.e("Watch:ResourceManager", "failed to decode bitmap : " + relativePath);
                    return null;
                }

                if (cacheEnabled)
                    bitmapCache.put(key, bitmap);
            }
            catch (IOException e)
            {
                // only closing the stream can fail here; a decoded bitmap is still returned
            }
        }

        return bitmap;
    }

    public Bitmap loadScaledBitmap(String relativePath, int width, int height)
    {

        if (relativePath == null)
            return null;

        // Example key: basePath + "img.png_200_200"; each requested size is cached separately.
        String key = basePath + relativePath + "_" + width + "_" + height;
        Bitmap bitmap = bitmapCache.get(key);

        if (bitmap != null && bitmap.isRecycled())
        {
            bitmapCache.remove(key);
            bitmap = null;
        }

        if (bitmap == null)
        {
            if (fromAssets)
            {
                try (BufferedInputStream is = new BufferedInputStream(openResource(relativePath)))
                {
                    // Marking with available() as the limit lets the stream rewind after the
                    // bounds pass; if that pass reads past the mark, reset throws and the catch
                    // leaves bitmap null.
                    is.mark(is.available());

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, options);

                    options.inSampleSize = calculateSampleSize(options, width, height);
                    options.inJustDecodeBounds = false;

                    is.reset();

                    bitmap = BitmapFactory.decodeStream(is, null, options);
                }
                catch (IOException e)
                {
                    // the bitmap keeps whatever was decoded before the failure
                }
            }
            else
            {
                // File roots decode straight from the path instead of through openResource, using
                // the same res folder layout.
                String path = basePath + "res/" + relativePath;

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = calculateSampleSize(options, width, height);
                options.inJustDecodeBounds = false;

                bitmap = BitmapFactory.decodeFile(path, options);
            }

            if (bitmap != null)
            {
                // Sampling only shrinks by powers of two, so the result is scaled to the exact
                // size, such as 250x200 to 200x200, without keeping the aspect ratio.
                if (bitmap.getWidth() != width || bitmap.getHeight() != height)
                {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                // Only the final scaled bitmap is cached, under the size-specific key.
                if (cacheEnabled)
                    bitmapCache.put(key, bitmap);
            }
        }

        return bitmap;
    }

}
