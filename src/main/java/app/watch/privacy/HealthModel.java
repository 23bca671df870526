/*
 * Exposes heart-rate and step values to a ModelHost. On the first connect of the recent-heart-rate
 * key, onConnected checks whether the health data client grants heart-rate read access and asks
 * for it if not. Once access is granted, onConnected marks the model initialized and runs
 * readHeartRate. readHeartRate reads today's heart-rate samples and notifies the host when the
 * last sample differs from latestHeartRate. After initialization, onResume starts a one-minute
 * Timer, and onPause stops it through cancelPending. Permission and read results all arrive
 * through future listeners on the context's main executor.
 */
package app.watch.privacy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.libraries.healthdata.HealthDataClient;
import com.google.android.libraries.healthdata.HealthDataService;
import com.google.android.libraries.healthdata.data.ReadDataRequest;
import com.google.android.libraries.healthdata.data.ReadDataResponse;
import com.google.android.libraries.healthdata.data.SampleData;
import com.google.android.libraries.healthdata.data.SampleDataSet;
import com.google.android.libraries.healthdata.data.SampleDataTypes;
import com.google.android.libraries.healthdata.data.SampleReadSpec;
import com.google.android.libraries.healthdata.data.TimeSpec;
import com.google.android.libraries.healthdata.permission.Permission;
import com.google.common.util.concurrent.ListenableFuture;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import watch.data.DataSet;
import watch.data.DataSourceKey;
import watch.data.DataValue;

public class HealthModel extends BaseModel
{
    private static final String TAG = "Watch:ModelHealth";

    /**
     * Created by onResume and cleared by cancelPending, so it is null whenever no poll schedule is
     * running.
     */
    public Timer timer;
    /**
     * Assigned only in onConnected, and only when the health data API is supported. readHeartRate
     * uses it only once permitted is true, and only the permission callbacks, which run after this
     * assignment, set permitted.
     */
    public HealthDataClient client;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Becomes true the first time heart-rate access is seen as granted. It gates polling in
     * onResume and keeps the initial read from running twice.
     */
    public boolean initialized = false;
    public boolean permitted = false;

    public long stepCount = 0;
    /**
     * Value of the last heart-rate sample read; stays 0 until a read returns a sample.
     */
    public long latestHeartRate = 0;

    /**
     * The only permission this model checks or requests. Grant results are tested with contains
     * against this same instance.
     */
    public static final Permission HEART_RATE_PERMISSION = Permission.builder()
        .setDataType(SampleDataTypes.HEART_RATE)
        .setAccessType(0)
        .build();

    public HealthModel(Context context, ModelHost host)
    {
        super(context, host);
    }

    @Override
    public DataSourceKey getFirstKey()
    {
        return DataSourceKey.SHEALTH;
    }

    @Override
    public DataSourceKey getLastKey()
    {
        return DataSourceKey.SHEALTH_MAX;
    }

    @Override
    public void onConnected(DataSourceKey sourceKey)
    {
        Log.i(TAG, "onConnected");

        // Only the recent-heart-rate key starts the permission flow, and only while initialized is
        // false. Since initialized is set only on a grant, a later connect after a denial runs the
        // check again.
        if ((sourceKey == DataSourceKey.SHEALTH_HEARTRATE_RECENT) && !initialized)
        {
            if (HealthDataService.isHealthDataApiSupported() == false)
            {
                Log.w(TAG, "hda isn't supported");
            }
            else
            {
                client = HealthDataService.getClient(context);

                Set<Permission> allPermissions = new HashSet<>();
                allPermissions.add(HEART_RATE_PERMISSION);

                Consumer<Set<Permission>> callback = grantedPermissions ->
                {
                    if (grantedPermissions.contains(HEART_RATE_PERMISSION))
                    {
                        permitted = true;
                        if (initialized == false)
                        {
                            initialized = true;
                            readHeartRate();
                        }
                    }
                    else
                    {
                        // A counter in private preferences limits prompting: a request is made
                        // only while the counter is below 2, and each denied request adds one.
                        // Example: at 0 a denial stores 1, a later denial stores 2, and after that
                        // no request is made.
                        SharedPreferences preferences = context.getSharedPreferences("model_health_legacy", Context.MODE_PRIVATE);
                        int count = preferences.getInt("count_request_hda_permission", 0);
                        if (count < 2)
                        {
                            Consumer<Set<Permission>> requestCallback = grantedPermissionsFromRequest ->
                            {
                                permitted = grantedPermissionsFromRequest.contains(HEART_RATE_PERMISSION);
                                if (permitted)
                                {
                                    if (initialized == false)
                                    {
                                        initialized = true;
                                        readHeartRate();
                                    }
                                }
                                else
                                {
                                    SharedPreferences.Editor editor = context.getSharedPreferences("model_health_legacy", Context.MODE_PRIVATE).edit();
                                    // Stores the count read before the prompt plus one, so a count
                                    // of 1 becomes 2.
                                    editor.putInt("count_request_hda_permission", count + 1);
                                    editor.apply();
                                }
                            };

                            // The result reaches requestCallback on the main executor. A failed or
                            // interrupted future is passed on as an empty set, which counts as a
                            // denial and raises the counter.
                            ListenableFuture<Set<Permission>> permissionsRequest = client.requestPermissions(allPermissions);
                            permissionsRequest.addListener(() ->
                            {
                                try
                                {
                                    Set<Permission> grantedPermissionsFromRequest = permissionsRequest.get();
                                    requestCallback.accept(grantedPermissionsFromRequest);
                                }
                                catch (ExecutionException | InterruptedException error)
                                {
                                    Log.w(TAG, "requestPermissions: " + error.getMessage());
                                    requestCallback.accept(new HashSet<>());
                                }
                            }, context.getMainExecutor());
                        }
                    }
                };

                // The granted set reaches callback on the main executor. An error is passed on as
                // an empty set, which is handled as not granted.
                ListenableFuture<Set<Permission>> permissionsRequest = client.getGrantedPermissions(allPermissions);
                permissionsRequest.addListener(() ->
                {
                    try
                    {
                        Set<Permission> grantedPermissionsFromRequest = permissionsRequest.get();
                        callback.accept(grantedPermissionsFromRequest);
                    }
                    catch (ExecutionException | InterruptedException error)
                    {
                        Log.w(TAG, "getGrantedPermissions: " + error.getMessage());
                        callback.accept(new HashSet<>());
                    }
                }, context.getMainExecutor());
            }
        }
    }

    @Override
    public void onDisconnected(DataSourceKey sourceKey)
    {
        Log.i(TAG, "onDisconnected");
    }

    @Override
    public boolean isConnected(DataSourceKey sourceKey)
    {
        // containsKey is tested first, so a key with no entry gives false; otherwise the stored
        // value decides.
        return connectedKeys.containsKey(sourceKey) && connectedKeys.get(sourceKey);
    }

    @Override
    public void onResume()
    {
        // Polling starts only after access was granted once. cancelPending drops any earlier Timer
        // first, so the field holds one schedule. HeartRatePollTask then runs at once and every 60
        // * 1000 = 60,000 ms.
        if (initialized)
        {
            cancelPending();

            timer = new Timer();
            timer.schedule(new HeartRatePollTask(this), 0, 60 * 1000);
        }
    }

    @Override
    public void onPause()
    {
        cancelPending();
    }

    @Override
    public DataValue getValue(DataSourceKey sourceKey)
    {
        switch (sourceKey)
        {
            case SHEALTH_HEARTRATE_RECENT:
                // Without access, the heart-rate key falls back to DataSet.getValue with false,
                // the same as keys this switch does not handle.
                if (permitted == false)
                {
                    return DataSet.getValue(sourceKey, false);
                }
                else
                {
                    return new DataValue(latestHeartRate);
                }

            case SHEALTH_PEDOMETER_STEP:
                return new DataValue(stepCount);

            default:
                return DataSet.getValue(sourceKey, false);
        }
    }

    public final void readHeartRate()
    {
        // Does nothing while the model is stopped or access is not granted.
        if ((stopped == false) && (permitted == true))
        {
            // atStartOfDay turns today's date into local midnight, so the window runs from 00:00
            // to now; at 14:30 it covers 14.5 hours.
            LocalDate startOfToday = LocalDate.now();

            ReadDataRequest request = ReadDataRequest.builder()
                .setTimeSpec(TimeSpec.builder()
                .setStartLocalDateTime(startOfToday.atStartOfDay())
                .setEndLocalDateTime(LocalDateTime.now())
                .build())
                .addSampleReadSpec(SampleReadSpec.builder(SampleDataTypes.HEART_RATE).build())
                .build();

            Consumer<ReadDataResponse> callback = response ->
            {
                // Uses the last sample of the last data set. A null response, no data sets or an
                // empty last set leave the value untouched. Example: samples 72, 75, 78 give 78,
                // and the host is told only if the previous value was not 78.
                if ((response != null) && (response.getSampleDataSets() != null))
                {
                    int count = response.getSampleDataSets().size();
                    if (count > 0)
                    {
                        SampleDataSet sampleDataSet = response.getSampleDataSets().get(count - 1);
                        count = sampleDataSet.getData().size();
                        if (count > 0)
                        {
                            SampleData sampleData = sampleDataSet.getData().get(count - 1);
                            long finalHeartRate = sampleData.getLongValue();
                            if (latestHeartRate != finalHeartRate)
                            {
                                latestHeartRate = finalHeartRate;
                                host.notifyChanged(Arrays.asList(DataSourceKey.SHEALTH_HEARTRATE_RECENT));
                            }
                        }
                    }
                }
            };

            ListenableFuture<ReadDataResponse> readRequest = client.readData(request);
            // The callback, the field update and the notification all run on the main executor. A
            // failed read passes null, which changes nothing.
            readRequest.addListener(() ->
            {
                try
                {
                    ReadDataResponse response = readRequest.get();
                    callback.accept(response);
                }
                catch (ExecutionException | InterruptedException error)
                {
                    Log.w(TAG, "requestSampleData: " + error.getMessage());
                    callback.accept(null);
                }
            }, context.getMainExecutor());
        }
    }

    /**
     * Only calls readHeartRate, so its checks on stopped and permitted still apply.
     */
    public static void requestHeartRate(HealthModel model)
    {
        model.readHeartRate();
    }

    public final void cancelPending()
    {
        if (timer != null)
        {
            // A cancelled java.util.Timer cannot schedule again, so the field is nulled and
            // onResume builds a new Timer.
            timer.cancel();
            timer.purge();
            timer = null;
        }

        if (mainHandler != null)
        {
            // A null token removes every pending callback and message on the main-thread handler.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }
}
