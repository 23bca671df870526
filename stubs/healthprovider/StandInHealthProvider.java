/*
 * Granted permissions are only recorded by answerPermissionScreen and reported by
 * getGrantedPermissions. No insert, read, update or delete here consults them, whereas the
 * provider app refuses data calls for types whose permission the user has not granted.
 */
package healthprovider;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.libraries.healthdata.data.AbstractAggregatedDataBuilder;
import com.google.android.libraries.healthdata.data.AbstractDataSetBuilder;
import com.google.android.libraries.healthdata.data.CountAggregationSpec;
import com.google.android.libraries.healthdata.data.CountData;
import com.google.android.libraries.healthdata.data.CountDataSet;
import com.google.android.libraries.healthdata.data.DataOrigin;
import com.google.android.libraries.healthdata.data.DataType;
import com.google.android.libraries.healthdata.data.DeleteDataRangeRequest;
import com.google.android.libraries.healthdata.data.DeleteDataRequest;
import com.google.android.libraries.healthdata.data.DeleteDataResponse;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.InsertDataRequest;
import com.google.android.libraries.healthdata.data.InsertDataResponse;
import com.google.android.libraries.healthdata.data.IntervalData;
import com.google.android.libraries.healthdata.data.IntervalDataSet;
import com.google.android.libraries.healthdata.data.IntervalDataType;
import com.google.android.libraries.healthdata.data.IntervalReadSpec;
import com.google.android.libraries.healthdata.data.RawData;
import com.google.android.libraries.healthdata.data.ReadAggregatedDataRequest;
import com.google.android.libraries.healthdata.data.ReadAggregatedDataResponse;
import com.google.android.libraries.healthdata.data.ReadAssociatedDataRequest;
import com.google.android.libraries.healthdata.data.ReadAssociatedDataResponse;
import com.google.android.libraries.healthdata.data.ReadDataRequest;
import com.google.android.libraries.healthdata.data.ReadDataResponse;
import com.google.android.libraries.healthdata.data.ReadGroupAggregatedDataResponse;
import com.google.android.libraries.healthdata.data.ReadIntervalDataRequest;
import com.google.android.libraries.healthdata.data.ReadIntervalDataResponse;
import com.google.android.libraries.healthdata.data.ReadSampleDataRequest;
import com.google.android.libraries.healthdata.data.ReadSampleDataResponse;
import com.google.android.libraries.healthdata.data.ReadSeriesDataRequest;
import com.google.android.libraries.healthdata.data.ReadSeriesDataResponse;
import com.google.android.libraries.healthdata.data.ReadSpec;
import com.google.android.libraries.healthdata.data.ReadTimeGroupAggregatedDataRequest;
import com.google.android.libraries.healthdata.data.RequestContext;
import com.google.android.libraries.healthdata.data.SampleData;
import com.google.android.libraries.healthdata.data.SampleDataSet;
import com.google.android.libraries.healthdata.data.SampleDataType;
import com.google.android.libraries.healthdata.data.SampleReadSpec;
import com.google.android.libraries.healthdata.data.SeriesData;
import com.google.android.libraries.healthdata.data.SeriesDataSet;
import com.google.android.libraries.healthdata.data.SeriesDataType;
import com.google.android.libraries.healthdata.data.SeriesReadSpec;
import com.google.android.libraries.healthdata.data.TimeGroupSpec;
import com.google.android.libraries.healthdata.data.TimeSpec;
import com.google.android.libraries.healthdata.data.UpdateDataRequest;
import com.google.android.libraries.healthdata.data.UpdateDataResponse;
import com.google.android.libraries.healthdata.device.Device;
import com.google.android.libraries.healthdata.device.GetDeviceRequest;
import com.google.android.libraries.healthdata.device.GetDeviceResponse;
import com.google.android.libraries.healthdata.device.GetDevicesResponse;
import com.google.android.libraries.healthdata.device.RegisterDeviceRequest;
import com.google.android.libraries.healthdata.device.RegisterDeviceResponse;
import com.google.android.libraries.healthdata.notification.DataChange;
import com.google.android.libraries.healthdata.notification.DataChangeNotificationRequest;
import com.google.android.libraries.healthdata.permission.Permission;
import com.google.android.libraries.healthdata.service.IDeleteDataCallback;
import com.google.android.libraries.healthdata.service.IGetDeviceCallback;
import com.google.android.libraries.healthdata.service.IGetDevicesCallback;
import com.google.android.libraries.healthdata.service.IGetGrantedPermissionsCallback;
import com.google.android.libraries.healthdata.service.IGetRequestPermissionsIntentCallback;
import com.google.android.libraries.healthdata.service.IHealthDataService;
import com.google.android.libraries.healthdata.service.IInsertDataCallback;
import com.google.android.libraries.healthdata.service.IReadAggregatedDataCallback;
import com.google.android.libraries.healthdata.service.IReadAssociatedDataCallback;
import com.google.android.libraries.healthdata.service.IReadDataCallback;
import com.google.android.libraries.healthdata.service.IReadGroupAggregatedDataCallback;
import com.google.android.libraries.healthdata.service.IReadIntervalDataCallback;
import com.google.android.libraries.healthdata.service.IReadSampleDataCallback;
import com.google.android.libraries.healthdata.service.IReadSeriesDataCallback;
import com.google.android.libraries.healthdata.service.IRegisterDeviceCallback;
import com.google.android.libraries.healthdata.service.IRequestDataChangeNotificationCallback;
import com.google.android.libraries.healthdata.service.IUpdateDataCallback;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * STAND-IN for the health data provider app (package com.samsung.android.service.health), which
 * no registry serves. It is the binder the client gets when it binds the provider's service, and
 * it keeps what the client inserts in memory: reads, deletes, updates, counts, devices and change
 * notifications all work on that store. Its permission screen is {@link #answerPermissionScreen},
 * called by the host or test in place of the user. Not covered: cumulative and statistical
 * aggregates (no data type of the client implements those kinds), which fail as invalid requests.
 */
public final class StandInHealthProvider extends IHealthDataService.Stub {
  public static final String PACKAGE = "com.samsung.android.service.health";
  public static final String BIND_ACTION = "com.samsung.android.service.health.data.hsp.BIND";
  /** Action of the provider's permission screen; its extra "permissions" lists the request. */
  public static final String ACTION_REQUEST_PERMISSIONS = PACKAGE + ".REQUEST_PERMISSIONS";
  /** Extra of a change notification's intent that holds the {@link DataChange}. */
  public static final String EXTRA_DATA_CHANGE = "data_change";
  /** Kinds of a {@link DataChange}. */
  public static final int CHANGE_INSERT = 1;
  public static final int CHANGE_UPDATE = 2;
  public static final int CHANGE_DELETE = 3;
  /** Ordering value of a read spec that asks for the newest data first; 0 reads oldest first. */
  public static final int ORDER_DESCENDING = 1;
  public static final int INVALID_REQUEST = 1000;
  public static final int NOT_SUPPORTED = 1001;

  private final Context context;
  private final Map<String, RawData<?>> store = new LinkedHashMap<>();
  private final Set<Permission> granted = new HashSet<>();
  private final Map<String, Device> devices = new LinkedHashMap<>();
  private final List<DataChangeNotificationRequest> notifications = new ArrayList<>();
  private final Device localDevice;

  public StandInHealthProvider(Context context) {
    this.context = context;
    localDevice = Device.builder().setUid("local").setManufacturer(Build.MANUFACTURER)
        .setModel(Build.MODEL).setType("watch").setIsLocal(true).build();
    devices.put(localDevice.getUid(), localDevice);
  }

  /**
   * The provider's permission screen: records the user's answer to a screen intent from
   * getRequestPermissionsIntent and returns the result data the screen hands back.
   */
  public synchronized Intent answerPermissionScreen(Intent screen, boolean allow) {
    ArrayList<Permission> answer = new ArrayList<>();
    if (allow) {
      answer.addAll(screen.<Permission>getParcelableArrayListExtra("permissions"));
      granted.addAll(answer);
    }
    return new Intent().putParcelableArrayListExtra("granted_permissions", answer);
  }

  @Override
  public int getApiVersion() {
    return IHealthDataService.CURRENT_API_VERSION;
  }

  @Override
  public synchronized void getGrantedPermissions(RequestContext context,
      List<Permission> permissions, IGetGrantedPermissionsCallback callback) {
    reply(() -> {
      List<Permission> result = new ArrayList<>(permissions);
      result.retainAll(granted);
      callback.onSuccess(result);
    }, callback::onError);
  }

  @Override
  public void getRequestPermissionsIntent(RequestContext context, List<Permission> permissions,
      IGetRequestPermissionsIntentCallback callback) {
    reply(() -> callback.onSuccess(new Intent(ACTION_REQUEST_PERMISSIONS).setPackage(PACKAGE)
        .putParcelableArrayListExtra("permissions", new ArrayList<>(permissions))),
        callback::onError);
  }

  @Override
  public synchronized void insertData(RequestContext context, InsertDataRequest request,
      IInsertDataCallback callback) {
    reply(() -> {
      InsertDataResponse.Builder response = InsertDataResponse.builder();
      Map<String, RawData<?>> added = new LinkedHashMap<>();
      DataOrigin origin = DataOrigin.from(context.getCallingPackage(), localDevice.getUid());
      for (SampleData data : request.getSampleDataList()) {
        SampleData.Builder copy = data.toBuilder().setUpdatedTime(Instant.now())
            .setDataOrigin(originOf(data, origin));
        response.addSampleUid(
            put(added, (needsUid(data.getUid()) ? copy.setUid(newUid()) : copy).build()));
      }
      for (IntervalData data : request.getIntervalDataList()) {
        IntervalData.Builder copy = data.toBuilder().setUpdatedTime(Instant.now())
            .setDataOrigin(originOf(data, origin));
        response.addIntervalUid(
            put(added, (needsUid(data.getUid()) ? copy.setUid(newUid()) : copy).build()));
      }
      for (SeriesData data : request.getSeriesDataList()) {
        SeriesData.Builder copy = data.toBuilder().setUpdatedTime(Instant.now())
            .setDataOrigin(originOf(data, origin));
        response.addSeriesUid(
            put(added, (needsUid(data.getUid()) ? copy.setUid(newUid()) : copy).build()));
      }
      store.putAll(added);
      notifyChanges(added.values(), CHANGE_INSERT);
      callback.onSuccess(response.build());
    }, callback::onError);
  }

  @Override
  public synchronized void updateData(RequestContext context, UpdateDataRequest request,
      IUpdateDataCallback callback) {
    reply(() -> {
      List<RawData<?>> replacements = new ArrayList<>();
      for (SampleData data : request.getSampleDataList()) {
        replacements.add(data.toBuilder().setUpdatedTime(Instant.now())
            .setDataOrigin(stored(data).getDataOrigin()).build());
      }
      for (IntervalData data : request.getIntervalDataList()) {
        replacements.add(data.toBuilder().setUpdatedTime(Instant.now())
            .setDataOrigin(stored(data).getDataOrigin()).build());
      }
      List<String> uids = new ArrayList<>();
      for (RawData<?> data : replacements) {
        store.put(data.getUid(), data);
        uids.add(data.getUid());
      }
      notifyChanges(replacements, CHANGE_UPDATE);
      callback.onSuccess(new UpdateDataResponse(uids));
    }, callback::onError);
  }

  @Override
  public synchronized void deleteData(RequestContext context, DeleteDataRequest request,
      IDeleteDataCallback callback) {
    reply(() -> remove(data -> request.getUidsMap().getOrDefault(data.getDataType(),
        Collections.emptySet()).contains(data.getUid()), callback), callback::onError);
  }

  @Override
  public synchronized void deleteDataRange(RequestContext context, DeleteDataRangeRequest request,
      IDeleteDataCallback callback) {
    reply(() -> remove(data -> within(data, request.getTimeSpec())
        && (request.getDeleteAllDataTypes() || request.getDataTypes().contains(data.getDataType())),
        callback), callback::onError);
  }

  @Override
  public synchronized void readData(RequestContext context, ReadDataRequest request,
      IReadDataCallback callback) {
    reply(() -> {
      TimeSpec timeSpec = request.getTimeSpec();
      ReadDataResponse.Builder response = ReadDataResponse.builder();
      for (SampleReadSpec spec : request.getSampleReadSpecs()) {
        SampleDataSet.Builder set = range(SampleDataSet.builder(spec.getDataType()), timeSpec);
        response.addSampleDataSet(
            set.setPageToken(page(spec, timeSpec, data -> set.addData((SampleData) data))).build());
      }
      for (IntervalReadSpec spec : request.getIntervalReadSpecs()) {
        IntervalDataSet.Builder set = range(IntervalDataSet.builder(spec.getDataType()), timeSpec);
        response.addIntervalDataSet(set.setPageToken(
            page(spec, timeSpec, data -> set.addData((IntervalData) data))).build());
      }
      for (SeriesReadSpec spec : request.getSeriesReadSpecs()) {
        SeriesDataSet.Builder set = range(SeriesDataSet.builder(spec.getDataType()), timeSpec);
        response.addSeriesDataSet(
            set.setPageToken(page(spec, timeSpec, data -> set.addData((SeriesData) data))).build());
      }
      callback.onSuccess(response.build());
    }, callback::onError);
  }

  @Override
  public synchronized void readSampleData(RequestContext context, ReadSampleDataRequest request,
      IReadSampleDataCallback callback) {
    reply(() -> callback.onSuccess(ReadSampleDataResponse.with(
        (SampleData) stored(request.getDataType(), request.getUid()))), callback::onError);
  }

  @Override
  public synchronized void readIntervalData(RequestContext context,
      ReadIntervalDataRequest request, IReadIntervalDataCallback callback) {
    reply(() -> callback.onSuccess(ReadIntervalDataResponse.with(
        (IntervalData) stored(request.getDataType(), request.getUid()))), callback::onError);
  }

  @Override
  public synchronized void readSeriesData(RequestContext context, ReadSeriesDataRequest request,
      IReadSeriesDataCallback callback) {
    reply(() -> callback.onSuccess(ReadSeriesDataResponse.with(
        (SeriesData) stored(request.getDataType(), request.getUid()))), callback::onError);
  }

  @Override
  public synchronized void readAggregatedData(RequestContext context,
      ReadAggregatedDataRequest request, IReadAggregatedDataCallback callback) {
    reply(() -> {
      supported(request.getCumulativeAggregationSpecs().isEmpty()
          && request.getStatisticalAggregationSpecs().isEmpty());
      ReadAggregatedDataResponse.Builder response = ReadAggregatedDataResponse.builder();
      for (CountAggregationSpec spec : request.getCountAggregationSpecs()) {
        response.addCountData(count(spec.getDataType(), spec.getDataOrigin(),
            request.getTimeSpec()));
      }
      callback.onSuccess(response.build());
    }, callback::onError);
  }

  @Override
  public synchronized void readTimeGroupAggregatedData(RequestContext context,
      ReadTimeGroupAggregatedDataRequest request, IReadGroupAggregatedDataCallback callback) {
    reply(() -> {
      supported(request.getCumulativeAggregationSpecs().isEmpty()
          && request.getStatisticalAggregationSpecs().isEmpty());
      TimeGroupSpec groups = request.getTimeGroupSpec();
      TimeSpec whole = groups.getTimeSpec();
      ReadGroupAggregatedDataResponse.Builder response = ReadGroupAggregatedDataResponse.builder();
      for (CountAggregationSpec spec : request.getCountAggregationSpecs()) {
        CountDataSet.Builder set = range(CountDataSet.builder(spec.getDataType()), whole);
        for (TimeSpec group : split(whole, groups)) {
          set.addData(count(spec.getDataType(), spec.getDataOrigin(), group));
        }
        response.addCountDataSet(set.build());
      }
      callback.onSuccess(response.build());
    }, callback::onError);
  }

  @Override
  public synchronized void readAssociatedData(RequestContext context,
      ReadAssociatedDataRequest request, IReadAssociatedDataCallback callback) {
    reply(() -> {
      supported(request.getCumulativeDataTypes().isEmpty()
          && request.getStatisticalDataTypes().isEmpty());
      IntervalData source =
          (IntervalData) stored(request.getSourceDataType(), request.getSourceDataUid());
      TimeSpec timeSpec = TimeSpec.builder().setStartTime(source.getStartTime())
          .setEndTime(source.getEndTime()).build();
      ReadAssociatedDataResponse.Builder response = ReadAssociatedDataResponse.builder()
          .setStartTime(source.getStartTime()).setEndTime(source.getEndTime());
      for (SampleDataType type : request.getSampleDataTypes()) {
        SampleDataSet.Builder set = range(SampleDataSet.builder(type), timeSpec);
        select(type, timeSpec, DataOrigin.all()).forEach(data -> set.addData((SampleData) data));
        response.addSampleDataSet(set.build());
      }
      for (IntervalDataType type : request.getIntervalDataTypes()) {
        IntervalDataSet.Builder set = range(IntervalDataSet.builder(type), timeSpec);
        for (RawData<?> data : select(type, timeSpec, DataOrigin.all())) {
          if (data != source) {
            set.addData((IntervalData) data);
          }
        }
        response.addIntervalDataSet(set.build());
      }
      for (SeriesDataType type : request.getSeriesDataTypes()) {
        SeriesDataSet.Builder set = range(SeriesDataSet.builder(type), timeSpec);
        select(type, timeSpec, DataOrigin.all()).forEach(data -> set.addData((SeriesData) data));
        response.addSeriesDataSet(set.build());
      }
      for (DataType type : request.getCountDataTypes()) {
        response.addCountData(count(type, DataOrigin.all(), timeSpec));
      }
      callback.onSuccess(response.build());
    }, callback::onError);
  }

  @Override
  public synchronized void registerDevice(RequestContext context, RegisterDeviceRequest request,
      IRegisterDeviceCallback callback) {
    reply(() -> {
      Device device = request.getDevice();
      if (device.getUid() == null) {
        device = device.toBuilder().setUid(newUid()).build();
      }
      devices.put(device.getUid(), device);
      callback.onSuccess(new RegisterDeviceResponse(device.getUid()));
    }, callback::onError);
  }

  @Override
  public synchronized void getDevice(RequestContext context, GetDeviceRequest request,
      IGetDeviceCallback callback) {
    reply(() -> {
      Device device = devices.get(request.getDeviceUid());
      if (device == null) {
        throw new NoSuchElementException("No device with uid " + request.getDeviceUid());
      }
      callback.onSuccess(new GetDeviceResponse(device));
    }, callback::onError);
  }

  @Override
  public void getLocalDevice(RequestContext context, IGetDeviceCallback callback) {
    reply(() -> callback.onSuccess(new GetDeviceResponse(localDevice)), callback::onError);
  }

  @Override
  public synchronized void getDevices(RequestContext context, IGetDevicesCallback callback) {
    reply(() -> callback.onSuccess(new GetDevicesResponse(new ArrayList<>(devices.values()))),
        callback::onError);
  }

  @Override
  public synchronized void requestDataChangeNotification(RequestContext context,
      DataChangeNotificationRequest request, IRequestDataChangeNotificationCallback callback) {
    reply(() -> {
      if (request.getPendingIntent() == null) {
        throw new IllegalArgumentException("A PendingIntent is needed to notify");
      }
      notifications.add(request);
      callback.onSuccess();
    }, callback::onError);
  }

  /** Data may come with its own uid, which must be new; else the provider gives it one. */
  private boolean needsUid(String given) {
    if (given != null && store.containsKey(given)) {
      throw new IllegalArgumentException("Data with uid " + given + " already exists");
    }
    return given == null;
  }

  private static String newUid() {
    return UUID.randomUUID().toString();
  }

  private static String put(Map<String, RawData<?>> added, RawData<?> data) {
    added.put(data.getUid(), data);
    return data.getUid();
  }

  /** Data written without an origin is stored as written by the calling app on this device. */
  private static DataOrigin originOf(RawData<?> data, DataOrigin caller) {
    DataOrigin origin = data.getDataOrigin();
    return DataOrigin.from(
        origin.getApplicationId().equals(DataOrigin.ALL_APPLICATIONS)
            ? caller.getApplicationId() : origin.getApplicationId(),
        origin.getDeviceId().equals(DataOrigin.ALL_DEVICES)
            || origin.getDeviceId().equals(DataOrigin.LOCAL_DEVICE)
            ? caller.getDeviceId() : origin.getDeviceId());
  }

  private RawData<?> stored(RawData<?> data) {
    return stored(data.getDataType(), data.getUid());
  }

  private RawData<?> stored(DataType type, String uid) {
    RawData<?> data = store.get(uid);
    if (data == null || !data.getDataType().getName().equals(type.getName())) {
      throw new NoSuchElementException("No " + type.getName() + " data with uid " + uid);
    }
    return data;
  }

  private void remove(Predicate<RawData<?>> which, IDeleteDataCallback callback)
      throws RemoteException {
    List<RawData<?>> removed = new ArrayList<>();
    for (RawData<?> data : store.values()) {
      if (which.test(data)) {
        removed.add(data);
      }
    }
    removed.forEach(data -> store.remove(data.getUid()));
    notifyChanges(removed, CHANGE_DELETE);
    callback.onSuccess(DeleteDataResponse.builder().build());
  }

  /** Sends each matching notification request's PendingIntent one DataChange per data type. */
  private void notifyChanges(Iterable<RawData<?>> changed, int kind) {
    for (DataChangeNotificationRequest request : notifications) {
      DataChange.Builder change = DataChange.builder().setDataChangeType(kind);
      boolean any = false;
      for (RawData<?> data : changed) {
        if (data.getDataType().getName().equals(request.getDataType().getName())) {
          change.addUid(data.getUid());
          any = true;
        }
      }
      if (any) {
        try {
          request.getPendingIntent().send(context, 0,
              new Intent().putExtra(EXTRA_DATA_CHANGE, change.build()));
        } catch (PendingIntent.CanceledException e) {
          Log.w("StandInHealthProvider", "Notification target is gone", e);
        }
      }
    }
  }

  private List<RawData<?>> select(DataType type, TimeSpec timeSpec, DataOrigin origin) {
    List<RawData<?>> result = new ArrayList<>();
    for (RawData<?> data : store.values()) {
      if (data.getDataType().getName().equals(type.getName()) && within(data, timeSpec)
          && from(data, origin)) {
        result.add(data);
      }
    }
    result.sort(Comparator.comparing(StandInHealthProvider::start));
    return result;
  }

  /**
   * Hands the spec's page of the selected data to the set in the spec's order and returns the
   * token of the next page, or null on the last one. The token is the offset of the next page.
   */
  private String page(ReadSpec<?> spec, TimeSpec timeSpec,
      Consumer<RawData<?>> set) {
    List<RawData<?>> data = select(spec.getDataType(), timeSpec, spec.getDataOrigin());
    if (spec.getOrdering() == ORDER_DESCENDING) {
      Collections.reverse(data);
    }
    int from = spec.getPageToken() == null ? 0 : Integer.parseInt(spec.getPageToken());
    int size = spec.getPageSize() > 0 ? spec.getPageSize()
        : spec.getLimit() > 0 ? spec.getLimit() : data.size();
    int to = Math.min(data.size(), from + size);
    data.subList(Math.min(from, to), to).forEach(set);
    return spec.getPageSize() > 0 && to < data.size() ? String.valueOf(to) : null;
  }

  private CountData count(DataType type, DataOrigin origin, TimeSpec timeSpec) {
    return range(CountData.builder(type), timeSpec)
        .setCount(select(type, timeSpec, origin).size()).build();
  }

  /** Splits a closed range into consecutive groups of the spec's duration. */
  private static List<TimeSpec> split(TimeSpec whole, TimeGroupSpec groups) {
    List<TimeSpec> result = new ArrayList<>();
    if (whole.getStartTime() != null) {
      for (Instant start = whole.getStartTime(); start.isBefore(whole.getEndTime());
          start = start.plus(groups.getGroupDuration())) {
        Instant end = start.plus(groups.getGroupDuration());
        result.add(TimeSpec.builder().setStartTime(start)
            .setEndTime(end.isBefore(whole.getEndTime()) ? end : whole.getEndTime()).build());
      }
    } else {
      for (LocalDateTime start = whole.getStartLocalDateTime();
          start.isBefore(whole.getEndLocalDateTime()); start = start.plus(groups.getGroupDuration())) {
        LocalDateTime end = start.plus(groups.getGroupDuration());
        result.add(TimeSpec.builder().setStartLocalDateTime(start).setEndLocalDateTime(
            end.isBefore(whole.getEndLocalDateTime()) ? end : whole.getEndLocalDateTime()).build());
      }
    }
    return result;
  }

  /** Gives a set the request's range; an open end is closed by the epoch or by now. */
  private static <B extends AbstractDataSetBuilder<B, ?, ?, ?>> B range(B set, TimeSpec spec) {
    if (spec.getStartLocalDateTime() != null || spec.getEndLocalDateTime() != null) {
      return set.setStartLocalDateTime(spec.getStartLocalDateTime() != null
              ? spec.getStartLocalDateTime() : LocalDateTime.of(1970, 1, 1, 0, 0))
          .setEndLocalDateTime(spec.getEndLocalDateTime() != null
              ? spec.getEndLocalDateTime() : LocalDateTime.now());
    }
    return set.setStartTime(spec.getStartTime() != null ? spec.getStartTime() : Instant.EPOCH)
        .setEndTime(spec.getEndTime() != null ? spec.getEndTime() : Instant.now());
  }

  private static <B extends AbstractAggregatedDataBuilder<B, ?, ?>> B range(B data,
      TimeSpec spec) {
    if (spec.getStartLocalDateTime() != null) {
      return data.setStartLocalDateTime(spec.getStartLocalDateTime())
          .setEndLocalDateTime(spec.getEndLocalDateTime());
    }
    return data.setStartTime(spec.getStartTime()).setEndTime(spec.getEndTime());
  }

  private static boolean within(RawData<?> data, TimeSpec spec) {
    if (spec.getStartLocalDateTime() != null || spec.getEndLocalDateTime() != null) {
      LocalDateTime time = localStart(data);
      return (spec.getStartLocalDateTime() == null || !time.isBefore(spec.getStartLocalDateTime()))
          && (spec.getEndLocalDateTime() == null || time.isBefore(spec.getEndLocalDateTime()));
    }
    Instant time = start(data);
    return (spec.getStartTime() == null || !time.isBefore(spec.getStartTime()))
        && (spec.getEndTime() == null || time.isBefore(spec.getEndTime()));
  }

  private boolean from(RawData<?> data, DataOrigin origin) {
    String device = origin.getDeviceId().equals(DataOrigin.LOCAL_DEVICE)
        ? localDevice.getUid() : origin.getDeviceId();
    return (origin.getApplicationId().equals(DataOrigin.ALL_APPLICATIONS)
            || origin.getApplicationId().equals(data.getDataOrigin().getApplicationId()))
        && (device.equals(DataOrigin.ALL_DEVICES)
            || device.equals(data.getDataOrigin().getDeviceId()));
  }

  private static Instant start(RawData<?> data) {
    return data instanceof SampleData ? ((SampleData) data).getTime()
        : data instanceof IntervalData ? ((IntervalData) data).getStartTime()
        : ((SeriesData) data).getStartTime();
  }

  private static LocalDateTime localStart(RawData<?> data) {
    return data instanceof SampleData ? ((SampleData) data).getLocalDateTime()
        : data instanceof IntervalData ? ((IntervalData) data).getStartLocalDateTime()
        : ((SeriesData) data).getStartLocalDateTime();
  }

  private static void supported(boolean supported) {
    if (!supported) {
      throw new UnsupportedOperationException(
          "Cumulative and statistical aggregates are not supported");
    }
  }

  private interface Reply {
    void send() throws RemoteException;
  }

  private interface ErrorReply {
    void send(ErrorStatus status) throws RemoteException;
  }

  /** Sends the answer, or the error status that a failed request turns into. */
  private static void reply(Reply reply, ErrorReply error) {
    try {
      try {
        reply.send();
      } catch (UnsupportedOperationException e) {
        error.send(new ErrorStatus(NOT_SUPPORTED, e.getMessage(), null));
      } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        error.send(new ErrorStatus(INVALID_REQUEST, e.getMessage(), null));
      }
    } catch (RemoteException e) {
      Log.w("StandInHealthProvider", "Caller is gone", e);
    }
  }
}
