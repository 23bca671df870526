/*
 * Turns a gesture inside the parent node into launching a platform activity. launchShortcut has to
 * run first: it looks the shortcut name up in the SystemShortcut table, builds an Intent from the
 * matching entry's component, action, category and data URI, and keeps it as a PendingIntent.
 * perform then hit-tests the parent and, when the gesture type also matches, sends that
 * PendingIntent; if none was prepared it only logs a warning.
 */
package app.gesture;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.GestureType;
import app.render.tree.Node;

public class LaunchGesture extends GestureAction
{
    public static final String TAG = "Watch:" + LaunchGesture.class.getSimpleName();

    /**
     * Used only to create the PendingIntent in launchShortcut.
     */
    public Context context;
    /**
     * Null until launchShortcut finds a match; a later unsupported name leaves the previous intent
     * in place.
     */
    public PendingIntent pendingIntent;

    /**
     * Each entry maps one or more shortcut names to the parts of an Intent; null parts are simply
     * left off the Intent.
     */
    public enum SystemShortcut
    {
        ALARM(new String[] { "alarm", "com.samsung.alarm" },
                null,
                "android.intent.action.SHOW_ALARMS", null),

        FIND_MY_PHONE(new String[] { "com.samsung.wfmd" },
                "com.samsung.android.watch.findmyphone/com.samsung.android.watch.findmyphone.ui.main.MainActivity",
                "android.intent.action.MAIN", "android.intent.category.LAUNCHER"),

        MESSAGE(new String[] { "com.samsung.message" },
                null,
                "android.intent.action.MAIN", "android.intent.category.APP_MESSAGING"),

        SETTINGS(new String[] { "com.samsung.clocksetting" },
                null,
                "android.settings.SETTINGS", null),

        WEATHER(new String[] { "weather", "com.samsung.weather", },
                null,
                "android.intent.action.VIEW", "android.intent.category.APP_WEATHER"),

        PHONE(new String[] { "com.samsung.w-logs2" },
                null,
                "android.intent.action.DIAL", null),

        CONTACTS(new String[] { "com.samsung.w-contacts2" },
                "com.samsung.android.app.contacts/com.samsung.android.app.contacts.ui.list.PeopleActivity",
                "android.intent.action.MAIN", "android.intent.category.APP_CONTACTS"),

        BATTERY_STATUS(new String[] { "battery" },
                null,
                "android.settings.BATTERY_SAVER_SETTINGS", null),

        EMAIL(new String[] { "com.samsung.wemail" },
                "com.microsoft.office.outlook/com.microsoft.office.outlook.WearActivity",
                "android.intent.action.MAIN", null),

        GALLERY(new String[] { "com.samsung.w-gallery" },
                null,
                "android.intent.action.MAIN", "android.intent.category.APP_GALLERY"),

        MUSIC_PLAYER(new String[] { "com.samsung.w-music-player" },
                null,
                "com.google.android.wearable.action.MEDIA_CONTROLS", null),

        CALENDAR(new String[] { "event", "schedule", "com.samsung.w-calendar2" },
                null,
                "android.intent.action.MAIN", "android.intent.category.APP_CALENDAR"),

        HEALTH(new String[] { "com.samsung.shealth", "speed", "floor", "caffeine" },
                null,
                "android.intent.action.VIEW", "android.intent.category.APP_FITNESS"),

        /**
         * The five-argument entries add a data URI on top of action and category; every other
         * entry leaves dataUri null.
         */
        HEALTH_MEASURING_HR(new String[] { "heartrate" },
                null,
                "android.intent.action.VIEW", "android.intent.category.APP_FITNESS", "health://heartrate"),

        HEALTH_STEPS(new String[] { "pedometer" },
                null,
                "android.intent.action.VIEW", "android.intent.category.APP_FITNESS", "health://steps"),

        HEALTH_WATER(new String[] { "water" },
                null,
                "android.intent.action.VIEW", "android.intent.category.APP_FITNESS", "health://water"),

        /**
         * This entry sets only an explicit component, with no action or category.
         */
        SVOICE(new String[] { "com.samsung.svoice" },
                "com.samsung.android.bixby.agent/com.samsung.android.bixby.wear.WearHomeMainActivity",
                null, null);

        public String[] packageNames;
        /**
         * Written as package and class joined by one slash; launchShortcut splits it on that
         * slash.
         */
        public String className;
        public String action;
        public String category;
        public String dataUri;

        SystemShortcut(String[] packageNames, String className, String action, String category)
        {
            this.packageNames = packageNames;
            this.className = className;
            this.action = action;
            this.category = category;
            this.dataUri = null;
        }

        SystemShortcut(String[] packageNames, String className, String action, String category, String dataUri)
        {
            this.packageNames = packageNames;
            this.className = className;
            this.action = action;
            this.category = category;
            this.dataUri = dataUri;
        }

        /**
         * Exact, case-sensitive comparison against each name of the entry; no name appears in two
         * entries, so at most one entry matches a given name.
         */
        public boolean matchesPackage(String packageName)
        {
            for (String pkg : packageNames)
            {
                if (pkg.equals(packageName)) return true;
            }
            return false;
        }
    }

    public LaunchGesture(Context context, Node parent, String gesture)
    {
        super(parent, gesture);
        this.context = context;
    }

    @Override
    public boolean perform(GestureType gesture, int x, int y)
    {
        // The hit test uses the parent's bounds and matrix, not this node's own.
        if (containsPoint(this.parent, x, y))
        {
            if (super.gestureType == gesture)
            {
                if (this.pendingIntent != null)
                {
                    try
                    {
                        this.pendingIntent.send();
                    }
                    catch (PendingIntent.CanceledException ex)
                    {
                        // A cancelled PendingIntent is only printed; perform still reports the
                        // hit.
                        ex.printStackTrace();
                    }
                }
                else
                {
                    Log.w(TAG, "there is no intent to launch");
                }
            }
            // A hit returns true even when the gesture type differs or nothing was sent.
            return true;
        }
        return false;
    }

    public void launchShortcut(String shortcutName)
    {
        // This first pass only decides between building an intent and logging the name as
        // unsupported.
        boolean found = false;
        for (SystemShortcut s : SystemShortcut.values())
        {
            if (s.matchesPackage(shortcutName))
            {
                found = true;
                break;
            }
        }

        if (found)
        {
            Log.i(TAG, "Launch: system shortcut: " + shortcutName);
            Intent intent = null;
            for (SystemShortcut shortcut: SystemShortcut.values())
            {
                if (shortcut.matchesPackage(shortcutName))
                {
                    intent = new Intent();
                    if (shortcut.className != null)
                    {
                        String[] parts = shortcut.className.split("/");
                        // A class name without exactly one slash is ignored, leaving the intent
                        // with no explicit component.
                        if (parts.length == 2)
                            intent.setClassName(parts[0], parts[1]);
                    }
                    if (shortcut.action != null)
                        intent.setAction(shortcut.action);
                    if (shortcut.category != null)
                        intent.addCategory(shortcut.category);
                    if (shortcut.dataUri != null)
                        intent.setData(Uri.parse(shortcut.dataUri));
                    break;
                }
            }
            if (intent != null)
            {
                // Adds the new-task flag while keeping any flags already on the intent.
                intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_IMMUTABLE stops whoever sends it from filling in the intent; the result
                // replaces any earlier pendingIntent.
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            }
        }
        else
            Log.w(TAG, "Launch: not supported: " + shortcutName);
    }

}
