/*
 * Copies each bundled font's generated R.font id into a constant of this class, so the values are
 * the resource ids themselves, fixed at build.
 */
package app;

import com.samsung.android.wearable.gwsconverter.R;

/**
 * Ids of the bundled font resources.
 */
public class ResourceIds {
    public static final int moxie = R.font.moxie;
    public static final int sfitnum = R.font.sfitnum;
    public static final int snum_3 = R.font.snum_3;
    public static final int snum_3l = R.font.snum_3l;
    public static final int snum_3r = R.font.snum_3r;
    public static final int snum_3t = R.font.snum_3t;
}
