/*
 * Mirrors the default Locale into seven fields that getValue serves for the language keys, and
 * tells the host which keys changed. updateLocale recomputes every value and sends one
 * notification listing the changed keys. onConnected fills the values and registers a receiver
 * that reruns updateLocale on locale-change broadcasts. onResume registers it again while
 * connected, and onDisconnected and onPause unregister it. The receiverRegistered flag makes
 * register and unregister do nothing when the receiver is already in the wanted state.
 */
package app.watch.privacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import watch.data.DataSourceKey;
import watch.data.DataValue;

public class LanguageModel extends BaseModel
{
    private static final String TAG = "Watch:ModelLanguage";

    public String languageName;
    public String languageCode;
    public String countryName;
    public String countryCode;
    public String localeTag;
    public String localeName;
    /**
     * Starts false, so a first update on a left-to-right locale does not report the text-direction
     * key.
     */
    public boolean isRtl;

    /**
     * Records whether localeReceiver is currently registered with context; only
     * registerLocaleReceiver and unregisterLocaleReceiver change it.
     */
    public boolean receiverRegistered = false;

    public BroadcastReceiver localeReceiver = new BroadcastReceiver()
    {
        public void onReceive(Context context, Intent intent)
        {
            // Reacts only to the locale-changed action, which is the only action the filter adds.
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED) == true)
            {
                updateLocale();
            }
        }
    };

    public LanguageModel(Context context, ModelHost host)
    {
        super(context, host);
    }

    @Override
    public DataSourceKey getFirstKey()
    {
        return DataSourceKey.LANGUAGE;
    }

    @Override
    public DataSourceKey getLastKey()
    {
        return DataSourceKey.LANGUAGE_MAX;
    }

    @Override
    public void onConnected(DataSourceKey sourceKey)
    {
        Log.i(TAG, "onConnected");

        // Values are filled before the receiver is registered, so getValue has data even if no
        // broadcast ever arrives.
        updateLocale();
        registerLocaleReceiver();
    }

    @Override
    public void onDisconnected(DataSourceKey sourceKey)
    {
        Log.i(TAG, "onDisconnected");

        unregisterLocaleReceiver();
    }

    @Override
    public boolean isConnected(DataSourceKey sourceKey)
    {
        return isConnected();
    }

    @Override
    public void onResume()
    {
        if (isConnected() == true)
        {
            registerLocaleReceiver();
        }
    }

    @Override
    public void onPause()
    {
        unregisterLocaleReceiver();
    }

    @Override
    public DataValue getValue(DataSourceKey sourceKey)
    {
        switch (sourceKey)
        {
            case LANGUAGE_NAME:
                return new DataValue(languageName);

            case LANGUAGE_CODE:
                return new DataValue(languageCode);

            case LANGUAGE_COUNTRY:
                return new DataValue(countryName);

            case LANGUAGE_COUNTRY_CODE:
                return new DataValue(countryCode);

            case LANGUAGE_LOCALE:
                return new DataValue(localeTag);

            case LANGUAGE_LOCALE_NAME:
                return new DataValue(localeName);

            case LANGUAGE_TEXT_DIRECTION:
                return new DataValue(isRtl);

            default:
                // Keys outside the seven language values give null.
                return null;
        }
    }

    public final void registerLocaleReceiver()
    {
        if (receiverRegistered == true)
        {
            return;
        }

        Log.i(TAG, "registerReceiver");

        // The flag is set before registering, which makes a second call return early.
        receiverRegistered = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        context.registerReceiver(localeReceiver, filter);
    }

    public final void unregisterLocaleReceiver()
    {
        try
        {
            if (receiverRegistered == false)
            {
                return;
            }

            Log.i(TAG, "unregisterReceiver");

            receiverRegistered = false;

            // An exception from unregisterReceiver, for example when the context does not hold the
            // receiver, is caught and printed; by then the flag is already false.
            context.unregisterReceiver(localeReceiver);
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public void updateLocale()
    {
        Locale locale = Locale.getDefault();

        String newLanguageName = locale.getDisplayLanguage();
        String newLanguageCode = locale.getLanguage();
        String newCountryName = locale.getDisplayCountry();
        String newCountryCode = locale.getCountry();
        String newLocaleTag = locale.toLanguageTag();
        String newLocaleName = locale.toString();
        int newTextDirection = TextUtils.getLayoutDirectionFromLocale(locale);
        boolean newIsRtl = newTextDirection == View.LAYOUT_DIRECTION_RTL;

        List<DataSourceKey> changedKeys = new ArrayList<>();

        // The string fields start null and equals(null) is false, so the first call reports all
        // six string keys. For a default locale of en_US, the tag becomes "en-US" and the name
        // "en_US".
        if (newLanguageName.equals(languageName) == false)
        {
            languageName = newLanguageName;
            changedKeys.add(DataSourceKey.LANGUAGE_NAME);
        }

        if (newLanguageCode.equals(languageCode) == false)
        {
            languageCode = newLanguageCode;
            changedKeys.add(DataSourceKey.LANGUAGE_CODE);
        }

        if (newCountryName.equals(countryName) == false)
        {
            countryName = newCountryName;
            changedKeys.add(DataSourceKey.LANGUAGE_COUNTRY);
        }

        if (newCountryCode.equals(countryCode) == false)
        {
            countryCode = newCountryCode;
            changedKeys.add(DataSourceKey.LANGUAGE_COUNTRY_CODE);
        }

        if (newLocaleTag.equals(localeTag) == false)
        {
            localeTag = newLocaleTag;
            changedKeys.add(DataSourceKey.LANGUAGE_LOCALE);
        }

        if (newLocaleName.equals(localeName) == false)
        {
            localeName = newLocaleName;
            changedKeys.add(DataSourceKey.LANGUAGE_LOCALE_NAME);
        }

        if (newIsRtl != isRtl)
        {
            isRtl = newIsRtl;
            changedKeys.add(DataSourceKey.LANGUAGE_TEXT_DIRECTION);
        }

        // The host gets at most one notification per call, listing every changed key, and none
        // when nothing changed.
        if (changedKeys.size() > 0)
        {
            host.notifyChanged(changedKeys);
        }
    }
}
