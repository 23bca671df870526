/*
 * Exercises the health-data client end to end against a provider object bound in-process. The
 * @Before step installs the provider's package, maps its bind intent to that object and then
 * creates the client, so every test starts with a client that can connect. Each client call
 * returns a Future that await completes by idling the main looper. Tests cover the permission flow
 * through ProviderPermissionActivity; inserting, reading, updating and deleting data; aggregates;
 * devices; disconnects; change notifications; and release of an idle binding.
 */
package com.google.android.libraries.healthdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.android.libraries.healthdata.data.CountAggregationSpec;
import com.google.android.libraries.healthdata.data.DeleteDataRangeRequest;
import com.google.android.libraries.healthdata.data.DeleteDataRequest;
import com.google.android.libraries.healthdata.data.InsertDataRequest;
import com.google.android.libraries.healthdata.data.InsertDataResponse;
import com.google.android.libraries.healthdata.data.IntervalData;
import com.google.android.libraries.healthdata.data.IntervalDataTypes;
import com.google.android.libraries.healthdata.data.InvalidRequestException;
import com.google.android.libraries.healthdata.data.ReadAggregatedDataRequest;
import com.google.android.libraries.healthdata.data.ReadAssociatedDataRequest;
import com.google.android.libraries.healthdata.data.ReadAssociatedDataResponse;
import com.google.android.libraries.healthdata.data.ReadDataRequest;
import com.google.android.libraries.healthdata.data.ReadIntervalDataRequest;
import com.google.android.libraries.healthdata.data.ReadSampleDataRequest;
import com.google.android.libraries.healthdata.data.ReadSeriesDataRequest;
import com.google.android.libraries.healthdata.data.ReadTimeGroupAggregatedDataRequest;
import com.google.android.libraries.healthdata.data.SampleData;
import com.google.android.libraries.healthdata.data.SampleDataTypes;
import com.google.android.libraries.healthdata.data.SampleReadSpec;
import com.google.android.libraries.healthdata.data.SeriesData;
import com.google.android.libraries.healthdata.data.SeriesDataTypes;
import com.google.android.libraries.healthdata.data.SeriesValue;
import com.google.android.libraries.healthdata.data.TimeGroupSpec;
import com.google.android.libraries.healthdata.data.TimeSpec;
import com.google.android.libraries.healthdata.data.UpdateDataRequest;
import com.google.android.libraries.healthdata.device.Device;
import com.google.android.libraries.healthdata.device.GetDeviceRequest;
import com.google.android.libraries.healthdata.device.RegisterDeviceRequest;
import com.google.android.libraries.healthdata.impl.permission.ProviderPermissionActivity;
import com.google.android.libraries.healthdata.internal.ConnectionManagerHolder;
import com.google.android.libraries.healthdata.notification.DataChange;
import com.google.android.libraries.healthdata.notification.DataChangeNotificationRequest;
import com.google.android.libraries.healthdata.permission.Permission;

import healthprovider.StandInHealthProvider;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBuild;

/** The client's calls through HealthDataService.getClient against the bound stand-in provider. */
@RunWith(RobolectricTestRunner.class)
public class HealthDataClientTest {
  /**
   * TWO_HOURS starts at T0, so a sample at T0 is inside it and one a minute earlier is not.
   */
  private static final Instant T0 = Instant.parse("2024-05-01T10:00:00Z");
  private static final TimeSpec TWO_HOURS =
      TimeSpec.builder().setStartTime(T0).setEndTime(T0.plus(Duration.ofHours(2))).build();

  private final Application app = RuntimeEnvironment.getApplication();
  private StandInHealthProvider provider;
  private HealthDataClient client;

  /** What a host does so that the client finds and binds the provider. */
  @Before
  public void bindProvider() {
    ShadowBuild.setManufacturer("samsung");
    PackageInfo info = new PackageInfo();
    info.packageName = StandInHealthProvider.PACKAGE;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = StandInHealthProvider.PACKAGE;
    shadowOf(app.getPackageManager()).installPackage(info);
    provider = new StandInHealthProvider(app);
    // A bindService call whose intent equals this one, with the same action and package, connects
    // straight to the provider object without any real service lookup.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(StandInHealthProvider.BIND_ACTION).setPackage(StandInHealthProvider.PACKAGE),
        new ComponentName(StandInHealthProvider.PACKAGE, "StandInHealthProvider"), provider);
    client = HealthDataService.getClient(app);
  }

  /** The connection manager is process-wide; a fresh one keeps the next test off this binder. */
  @After
  public void dropConnectionManager() {
    // Quitting the handler's looper ends the work still queued on it before the holder is cleared.
    ConnectionManagerHolder.instance.handler.getLooper().quit();
    ConnectionManagerHolder.instance = null;
  }

  @Test
  public void permissionsAreGrantedOnTheProviderScreen() throws Exception {
    Set<Permission> heartRate = Collections.singleton(
        Permission.builder().setDataType(SampleDataTypes.HEART_RATE).setAccessType(0).build());
    // A new provider grants nothing, so before the request the check returns an empty set.
    assertTrue(await(client.getGrantedPermissions(heartRate)).isEmpty());

    Future<Set<Permission>> request = client.requestPermissions(heartRate);
    // requestPermissions starts the trampoline activity; poll idles the main looper until that
    // start is recorded.
    Intent trampoline = poll(() -> shadowOf(app).getNextStartedActivity());
    ActivityController<ProviderPermissionActivity> activity =
        Robolectric.buildActivity(ProviderPermissionActivity.class, trampoline).setup();
    // Pausing, stopping, restarting and recreating the activity must still leave exactly one
    // provider screen, so the trampoline never opens it twice across lifecycle changes.
    activity.pause().stop().restart();
    activity.recreate();
    List<Intent> screens = providerScreens(activity.get());
    assertEquals(1, screens.size());
    // The reply goes to the activity as it is after recreate; answerPermissionScreen with true
    // builds the grant that the request future then resolves to.
    shadowOf(activity.get()).receiveResult(screens.get(0), Activity.RESULT_OK,
        provider.answerPermissionScreen(screens.get(0), true));

    assertEquals(heartRate, await(request));
    assertEquals(heartRate, await(client.getGrantedPermissions(heartRate)));
  }

  @Test
  public void insertedDataReadsBackByTypeRangeAndUid() throws Exception {
    // Samples are inserted out of time order, and the sample uids follow insertion order: index 1
    // is the 60 bpm sample at T0 and index 2 is the one a minute before T0.
    InsertDataResponse inserted = await(client.insertData(InsertDataRequest.builder()
        .addSampleData(heartRate(T0.plusSeconds(60), 70))
        .addSampleData(heartRate(T0, 60))
        .addSampleData(heartRate(T0.minusSeconds(60), 50))
        .addIntervalData(steps(T0, 120))
        .addSeriesData(SeriesData.builder(SeriesDataTypes.HEART_RATE).addValue(
            SeriesValue.builder(SeriesDataTypes.HEART_RATE).setTime(T0).setLongValue(80).build())
            .build())
        .build()));

    List<SampleData> read = await(client.readData(ReadDataRequest.builder().setTimeSpec(TWO_HOURS)
        .addSampleReadSpec(SampleReadSpec.builder(SampleDataTypes.HEART_RATE).build()).build()))
        .getSampleDataSets().get(0).getData();
    // Only 2 of the 3 heart-rate samples lie in TWO_HOURS, since the 50 bpm one is before T0. They
    // come back sorted by time, 60 then 70, and the series value is not among them.
    assertEquals(2, read.size());
    assertEquals(60L, (long) read.get(0).getLongValue());
    assertEquals(70L, (long) read.get(1).getLongValue());
    assertEquals(inserted.getSampleUids().get(1), read.get(0).getUid());
    // A lookup by uid ignores any time range, so the 50 bpm sample outside TWO_HOURS is still
    // found.
    assertEquals(50L, (long) await(client.readSampleData(ReadSampleDataRequest.create(
        SampleDataTypes.HEART_RATE, inserted.getSampleUids().get(2)))).getData().getLongValue());
    assertEquals(120L, (long) await(client.readIntervalData(ReadIntervalDataRequest.create(
        IntervalDataTypes.STEPS, inserted.getIntervalUids().get(0)))).getData().getLongValue());
    assertEquals(80L, (long) await(client.readSeriesData(ReadSeriesDataRequest.create(
        SeriesDataTypes.HEART_RATE, inserted.getSeriesUids().get(0))))
        .getData().getValues().get(0).getLongValue());
  }

  /** A copy keeps the provider's update time; a sample without an offset reads at its own. */
  @Test
  public void readDataKeepsItsTimes() throws Exception {
    InsertDataResponse inserted = await(client.insertData(InsertDataRequest.builder()
        .addSampleData(heartRate(T0, 60))
        .addSampleData(heartRate(Instant.parse("2024-01-15T12:00:00Z"), 70))
        .addSeriesData(SeriesData.builder(SeriesDataTypes.HEART_RATE).addValue(
            SeriesValue.builder(SeriesDataTypes.HEART_RATE).setTime(T0).setLongValue(80).build())
            .build())
        .build()));
    SampleData may = await(client.readSampleData(ReadSampleDataRequest.create(
        SampleDataTypes.HEART_RATE, inserted.getSampleUids().get(0)))).getData();
    SampleData january = await(client.readSampleData(ReadSampleDataRequest.create(
        SampleDataTypes.HEART_RATE, inserted.getSampleUids().get(1)))).getData();
    SeriesData series = await(client.readSeriesData(ReadSeriesDataRequest.create(
        SeriesDataTypes.HEART_RATE, inserted.getSeriesUids().get(0)))).getData();

    // Rebuilding through toBuilder must give an equal object, so every field, including the update
    // time the provider set, is carried over.
    assertEquals(may, may.toBuilder().build());
    assertEquals(series, series.toBuilder().build());
    // The default zone is swapped and restored in finally, so later tests see the original zone.
    TimeZone zone = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    try {
      // 10:00 UTC reads as 06:00 in New York while daylight time applies (UTC−4); the other
      // sample, at 12:00 UTC in winter, reads as 07:00 (UTC−5).
      assertEquals(LocalDateTime.parse("2024-05-01T06:00"), may.getLocalDateTime());
      assertEquals(LocalDateTime.parse("2024-01-15T07:00"), january.getLocalDateTime());
    } finally {
      TimeZone.setDefault(zone);
    }
  }

  @Test
  public void deleteUpdateAndDeleteRangeChangeTheStore() throws Exception {
    List<String> uids = await(client.insertData(InsertDataRequest.builder()
        .addSampleData(heartRate(T0, 60)).addSampleData(heartRate(T0.plusSeconds(60), 70))
        .build())).getSampleUids();

    // Deleting by uid removes only that sample, and reading it by uid afterwards fails with
    // InvalidRequestException.
    await(client.deleteData(
        DeleteDataRequest.builder().addUid(SampleDataTypes.HEART_RATE, uids.get(0)).build()));
    assertEquals(1, readHeartRates().size());
    assertInvalidRequest(client.readSampleData(
        ReadSampleDataRequest.create(SampleDataTypes.HEART_RATE, uids.get(0))));

    SampleData kept = readHeartRates().get(0);
    // The update matches the stored sample by type and uid; the time is copied from the kept
    // sample, so only the value changes, from 70 to 75.
    await(client.updateData(UpdateDataRequest.builder().addSampleData(
        SampleData.builder(SampleDataTypes.HEART_RATE).setUid(kept.getUid())
            .setTime(kept.getTime()).setLongValue(75).build()).build()));
    assertEquals(75L, (long) readHeartRates().get(0).getLongValue());

    // A range delete by type clears every heart-rate sample in TWO_HOURS.
    await(client.deleteDataRange(DeleteDataRangeRequest.builder().setTimeSpec(TWO_HOURS)
        .addDataType(SampleDataTypes.HEART_RATE).build()));
    assertTrue(readHeartRates().isEmpty());
  }

  @Test
  public void aggregatesCountWhatIsStored() throws Exception {
    // Only the interval uid is kept, since that steps session is the source for the
    // associated-data read below.
    String session = await(client.insertData(InsertDataRequest.builder()
        .addSampleData(heartRate(T0, 60)).addSampleData(heartRate(T0.plusSeconds(600), 65))
        .addSampleData(heartRate(T0.plus(Duration.ofMinutes(90)), 70))
        .addIntervalData(steps(T0, 500)).build())).getIntervalUids().get(0);
    CountAggregationSpec count = CountAggregationSpec.builder(SampleDataTypes.HEART_RATE).build();

    // All three samples lie inside TWO_HOURS, at 0, 10 and 90 minutes after T0, so the count is 3.
    assertEquals(3, await(client.readAggregatedData(ReadAggregatedDataRequest.builder()
        .setTimeSpec(TWO_HOURS).addCountAggregationSpec(count).build()))
        .getCountDataList().get(0).getCount());
    // The series-data flag is part of equality: a spec with it explicitly false differs from the
    // default spec.
    assertNotEquals(count, CountAggregationSpec.builder(SampleDataTypes.HEART_RATE)
        .setSeriesDataIncluded(false).build());
    List<Integer> hourly = new ArrayList<>();
    await(client.readTimeGroupAggregatedData(ReadTimeGroupAggregatedDataRequest.builder()
        .addCountAggregationSpec(count)
        .setTimeGroupSpec(new TimeGroupSpec(TWO_HOURS, Duration.ofHours(1))).build()))
        .getCountDataSets().get(0).getData().forEach(group -> hourly.add(group.getCount()));
    // With one-hour groups over TWO_HOURS, the samples at 0 and 10 minutes fall in the first hour
    // and the one at 90 minutes in the second, giving [2, 1].
    assertEquals(List.of(2, 1), hourly);
    ReadAssociatedDataResponse associated = await(client.readAssociatedData(
        ReadAssociatedDataRequest.builder().setSourceDataType(IntervalDataTypes.STEPS)
            .setSourceDataUid(session).addSampleDataType(SampleDataTypes.HEART_RATE).build()));
    // The steps session runs one hour from T0, so only the samples at 0 and 10 minutes are
    // associated with it, not the one at 90 minutes.
    assertEquals(2, associated.getSampleDataSets().get(0).getData().size());
  }

  @Test
  public void registeredDevicesAreListed() throws Exception {
    // registerDevice returns the new device's uid, which the getDevice lookup below uses.
    String uid = await(client.registerDevice(RegisterDeviceRequest.builder().setDevice(
        Device.builder().setManufacturer("Acme").setModel("Band").setType("band").build())
        .build())).getDeviceUid();

    assertEquals("Band", await(client.getDevice(
        GetDeviceRequest.builder().setDeviceUid(uid).build())).getDevice().getModel());
    Device local = await(client.getLocalDevice()).getDevice();
    assertTrue(local.isLocal());
    List<Device> all = await(client.getDevices()).getDevices();
    // The list holds the registered device plus the local one, two in all.
    assertEquals(2, all.size());
    assertTrue(all.contains(local));
  }

  @Test
  public void aDisconnectFailsEveryPendingCall() throws Exception {
    List<Future<?>> calls = List.of(client.getDevices(), client.getLocalDevice());
    // Idling the connection manager's looper first runs its queued work for both calls, so the
    // disconnect finds them pending.
    shadowOf(ConnectionManagerHolder.instance.handler.getLooper()).idle();
    // The first bound connection is told it lost the service, and every pending future must then
    // fail with a cause whose message is Disconnected.
    shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
    for (Future<?> call : calls) {
      try {
        await(call);
        fail("Expected a disconnect");
      } catch (ExecutionException e) {
        assertEquals("Disconnected", e.getCause().getMessage());
      }
    }
  }

  @Test
  public void insertsAreNotifiedAndAnIdleBindingIsReleased() throws Exception {
    // FLAG_MUTABLE lets the sender add the DataChange extra when the broadcast is sent.
    PendingIntent target = PendingIntent.getBroadcast(app, 0, new Intent("HEART_RATE_CHANGED"),
        PendingIntent.FLAG_MUTABLE);
    await(client.requestDataChangeNotification(DataChangeNotificationRequest.builder()
        .setDataType(SampleDataTypes.HEART_RATE).setPendingIntent(target).build()));
    String uid = await(client.insertData(InsertDataRequest.builder()
        .addSampleData(heartRate(T0, 60)).build())).getSampleUids().get(0);

    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    // The last broadcast sent is taken as this insert's notification; it must name the single
    // inserted uid and the insert change type.
    DataChange change = sent.get(sent.size() - 1)
        .getParcelableExtra(StandInHealthProvider.EXTRA_DATA_CHANGE);
    assertEquals(List.of(uid), change.getUids());
    assertEquals(StandInHealthProvider.CHANGE_INSERT, change.getDataChangeType());

    // Six seconds on the connection manager's looper with no calls lets it release the idle
    // binding, so exactly one connection shows as unbound.
    shadowOf(ConnectionManagerHolder.instance.handler.getLooper()).idleFor(Duration.ofSeconds(6));
    assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
  }

  private List<SampleData> readHeartRates() throws Exception {
    return await(client.readData(ReadDataRequest.builder().setTimeSpec(TWO_HOURS)
        .addSampleReadSpec(SampleReadSpec.builder(SampleDataTypes.HEART_RATE).build()).build()))
        .getSampleDataSets().get(0).getData();
  }

  /** The screens the activity opened for its result; started activities share one list. */
  private static List<Intent> providerScreens(Activity activity) {
    // Each getNextStartedActivityForResult call removes one entry from the shared queue, and only
    // entries with request code 2000 are kept.
    List<Intent> screens = new ArrayList<>();
    for (IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        started != null; started = shadowOf(activity).getNextStartedActivityForResult()) {
      if (started.requestCode == 2000) {
        screens.add(started.intent);
      }
    }
    return screens;
  }

  private static SampleData heartRate(Instant time, long bpm) {
    return SampleData.builder(SampleDataTypes.HEART_RATE).setTime(time).setLongValue(bpm).build();
  }

  private static IntervalData steps(Instant start, long count) {
    // Every steps interval lasts exactly one hour from its start, which is what the
    // associated-data and grouping checks count on.
    return IntervalData.builder(IntervalDataTypes.STEPS).setStartTime(start)
        .setEndTime(start.plus(Duration.ofHours(1))).setLongValue(count).build();
  }

  private static void assertInvalidRequest(Future<?> future) throws Exception {
    try {
      await(future);
      fail("Expected InvalidRequestException");
    } catch (ExecutionException e) {
      assertTrue(e.getCause() instanceof InvalidRequestException);
    }
  }

  /** The bind is answered on the main looper, so it runs while the test waits. */
  private static <T> T await(Future<T> future) throws Exception {
    // The supplier returns the future itself once it is done, which stops poll; get then returns
    // the value or throws ExecutionException carrying the call's failure.
    poll(() -> future.isDone() ? future : null);
    return future.get();
  }

  private static <T> T poll(Supplier<T> value) throws InterruptedException {
    // Up to 1000 rounds, each idling the main looper and then sleeping 5 ms, so roughly five
    // seconds of waiting before an AssertionError.
    for (int i = 0; i < 1000; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      T result = value.get();
      if (result != null) {
        return result;
      }
      // The sleep gives work on other threads time to post its results back to the main looper.
      Thread.sleep(5);
    }
    throw new AssertionError("Timed out");
  }
}
