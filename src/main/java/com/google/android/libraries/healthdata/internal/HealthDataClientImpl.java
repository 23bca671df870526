/*
 * Implements the health data client over a bound service connection. Each public data call wraps
 * one service method in a lambda that receives the connected service and a future. The lambda
 * passes the request, together with a shared RequestContext that names the calling package, and a
 * callback object that completes the future; executeOrConnect from the base class runs it. execute
 * is overridden to fail at once, without going further into the base class, when the provider
 * package is missing or disabled, returning a failed future whose error carries a PendingIntent
 * that leads the user to a fix. createError returns the error whose message says the provider does
 * not support the call.
 */
package com.google.android.libraries.healthdata.internal;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.libraries.healthdata.HealthDataClient;
import com.google.android.libraries.healthdata.data.DeleteDataRangeRequest;
import com.google.android.libraries.healthdata.data.DeleteDataRequest;
import com.google.android.libraries.healthdata.data.DeleteDataResponse;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.HealthDataException;
import com.google.android.libraries.healthdata.data.InsertDataRequest;
import com.google.android.libraries.healthdata.data.InsertDataResponse;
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
import com.google.android.libraries.healthdata.data.ReadTimeGroupAggregatedDataRequest;
import com.google.android.libraries.healthdata.data.RequestContext;
import com.google.android.libraries.healthdata.data.UpdateDataRequest;
import com.google.android.libraries.healthdata.data.UpdateDataResponse;
import com.google.android.libraries.healthdata.device.GetDeviceRequest;
import com.google.android.libraries.healthdata.device.GetDeviceResponse;
import com.google.android.libraries.healthdata.device.GetDevicesResponse;
import com.google.android.libraries.healthdata.device.RegisterDeviceRequest;
import com.google.android.libraries.healthdata.device.RegisterDeviceResponse;
import com.google.android.libraries.healthdata.notification.DataChangeNotificationRequest;
import com.google.android.libraries.healthdata.permission.Permission;
import com.google.android.libraries.healthdata.service.IHealthDataService;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class HealthDataClientImpl extends ServiceConnector<IHealthDataService> implements HealthDataClient {
  /**
   * One single-thread scheduler shared by every client instance in the process, handed only to
   * RequestPermissionsCallback.
   */
  public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
  /**
   * The application context is kept rather than the given one, so a long-lived client does not
   * hold on to an activity.
   */
  public final Context appContext;
  /**
   * Built once in the constructor and passed as the first argument of every service method called
   * here.
   */
  public final RequestContext requestContext;
  public final String providerPackage;
  public final String callingPackage;

  public HealthDataClientImpl(Context context, ServiceDescriptor serviceDescriptor) {
    // The connection manager is obtained for the given context; InstanceHolder and
    // ApiVersionFunction are the singletons handed to the base class alongside the descriptor.
    super(serviceDescriptor, ConnectionManagerHolder.getConnectionManager(context), InstanceHolder.INSTANCE, ApiVersionFunction.INSTANCE, null);
    appContext = context.getApplicationContext();
    providerPackage = serviceDescriptor.getPackageName();
    callingPackage = context.getPackageName();
    RequestContext.Builder requestContextBuilder = RequestContext.builder();
    requestContextBuilder.setCallingPackage(callingPackage);
    requestContext = requestContextBuilder.build();
  }

  public static PendingIntent createMarketPendingIntent(Context appContext, String providerPackage, String callingPackage) {
    Uri uri = Uri.parse("market://details").buildUpon()
        .appendQueryParameter("id", providerPackage)
        .appendQueryParameter("referrer", callingPackage)
        .build();
    Intent intent = new Intent("android.intent.action.VIEW");
    intent.setData(uri);
    // FLAG_ONE_SHOT lets the returned PendingIntent be sent only once.
    return PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
  }

  @Override
  public final <R> ListenableFuture<R> execute(ServiceCall<IHealthDataService, R> serviceCall) {
    PackageManager packageManager = appContext.getPackageManager();
    PendingIntent pendingIntent;
    ErrorStatus errorStatus;
    try {
      // Used only as an installed check: a missing package throws NameNotFoundException, and the
      // returned info is discarded here.
      packageManager.getApplicationInfo(providerPackage, 0);
    } catch (PackageManager.NameNotFoundException unused) {
      Log.e("HDA", "Provider [" + providerPackage + "] is not available. ");
      pendingIntent = createMarketPendingIntent(appContext, providerPackage, callingPackage);
      HealthDataException healthDataException = new HealthDataException(
          new ErrorStatus(1, "HDA provider [" + providerPackage
              + "] is not installed.", pendingIntent));
      // Fails before any service call. Error code 1 carries the store PendingIntent so the caller
      // can offer to install the provider.
      return Futures.immediateFailedFuture(healthDataException);
    }
    // Starts as false, so a package that disappears between the two lookups is reported as
    // disabled rather than installed.
    boolean isProviderEnabled = false;
    try {
      if (appContext.getPackageManager().getApplicationInfo(providerPackage, 0).enabled) {
        isProviderEnabled = true;
      }
    } catch (PackageManager.NameNotFoundException unused2) {
    }
    if (!isProviderEnabled) {
      Log.e("HDA", "Provider [" + providerPackage + "] is available, but disabled. ");
      // Targets the provider's app details settings page, for example package:com.example.hda,
      // where the user can enable it.
      Uri fromParts = Uri.fromParts("package", providerPackage, null);
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(fromParts);
      pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT);
      errorStatus = new ErrorStatus(2, "HDA provider [" + providerPackage
          + "] is disabled.",
          pendingIntent);
      HealthDataException healthDataException = new HealthDataException(errorStatus);
      return Futures.immediateFailedFuture(healthDataException);
    }
    // Provider is installed and enabled, so the base class handles connecting and running the
    // call.
    return super.execute(serviceCall);
  }

  @Override
  public final ListenableFuture<DeleteDataResponse> deleteData(DeleteDataRequest deleteDataRequest) {
    // Every data method follows this pattern: the lambda gets the connected service and the future
    // returned to the caller, and the callback object completes that future when the service
    // answers.
    return executeOrConnect((service, future) -> {
      service.deleteData(requestContext, deleteDataRequest, new DeleteDataCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<DeleteDataResponse> deleteDataRange(DeleteDataRangeRequest deleteDataRangeRequest) {
    return executeOrConnect((service, future) -> {
      // Reuses DeleteDataCallback because this call also answers with a DeleteDataResponse.
      service.deleteDataRange(requestContext, deleteDataRangeRequest, new DeleteDataCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<GetDeviceResponse> getDevice(GetDeviceRequest getDeviceRequest) {
    return executeOrConnect((service, future) -> {
      service.getDevice(requestContext, getDeviceRequest, new GetDeviceCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<GetDevicesResponse> getDevices() {
    return executeOrConnect((service, future) -> {
      // Takes no request object; only the request context and the callback are sent.
      service.getDevices(requestContext, new GetDevicesCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<Set<Permission>> getGrantedPermissions(Set<Permission> set) {
    return executeOrConnect((service, future) -> {
      // The set is copied into an ImmutableList in the set's iteration order, the list form that
      // the service method takes.
      service.getGrantedPermissions(requestContext, ImmutableList.copyOf(set), new GetGrantedPermissionsCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<GetDeviceResponse> getLocalDevice() {
    return executeOrConnect((service, future) -> {
      // Reuses GetDeviceCallback, since the local device comes back as a GetDeviceResponse just as
      // in getDevice.
      service.getLocalDevice(requestContext, new GetDeviceCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<InsertDataResponse> insertData(InsertDataRequest insertDataRequest) {
    return executeOrConnect((service, future) -> {
      service.insertData(requestContext, insertDataRequest, new InsertDataCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<ReadAggregatedDataResponse> readAggregatedData(ReadAggregatedDataRequest readAggregatedDataRequest) {
    return executeOrConnect((service, future) -> {
      service.readAggregatedData(requestContext, readAggregatedDataRequest, new ReadAggregatedDataTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<ReadAssociatedDataResponse> readAssociatedData(ReadAssociatedDataRequest readAssociatedDataRequest) {
    return executeOrConnect((service, future) -> {
      service.readAssociatedData(requestContext, readAssociatedDataRequest, new ReadAssociatedDataTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<ReadDataResponse> readData(ReadDataRequest readDataRequest) {
    return executeOrConnect((service, future) -> {
      service.readData(requestContext, readDataRequest, new ReadDataTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<ReadIntervalDataResponse> readIntervalData(ReadIntervalDataRequest readIntervalDataRequest) {
    return executeOrConnect((service, future) -> {
      service.readIntervalData(requestContext, readIntervalDataRequest,
          new ReadIntervalDataTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<ReadSampleDataResponse> readSampleData(ReadSampleDataRequest readSampleDataRequest) {
    return executeOrConnect((service, future) -> {
      service.readSampleData(requestContext, readSampleDataRequest, new ReadSampleDataTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<ReadSeriesDataResponse> readSeriesData(ReadSeriesDataRequest readSeriesDataRequest) {
    return executeOrConnect((service, future) -> {
      service.readSeriesData(requestContext, readSeriesDataRequest, new ReadSeriesDataTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<ReadGroupAggregatedDataResponse> readTimeGroupAggregatedData(ReadTimeGroupAggregatedDataRequest readTimeGroupAggregatedDataRequest) {
    return executeOrConnect((service, future) -> {
      // Answers with ReadGroupAggregatedDataResponse, which is why the callback is named after
      // group aggregation rather than after the time-group request.
      service.readTimeGroupAggregatedData(requestContext, readTimeGroupAggregatedDataRequest,
          new ReadGroupAggregatedDataTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<RegisterDeviceResponse> registerDevice(RegisterDeviceRequest registerDeviceRequest) {
    return executeOrConnect((service, future) -> {
      service.registerDevice(requestContext, registerDeviceRequest, new RegisterDeviceTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<Void> requestDataChangeNotification(DataChangeNotificationRequest dataChangeNotificationRequest) {
    return executeOrConnect((service, future) -> {
      // The returned future carries Void, so success has no value beyond completion.
      service.requestDataChangeNotification(requestContext, dataChangeNotificationRequest,
          new RequestDataChangeNotificationTaskCallback(future));
    }, 1);
  }

  @Override
  public final ListenableFuture<Set<Permission>> requestPermissions(Set<Permission> permissions) {
    return executeOrConnect((service, future) -> {
      // The service is asked for an intent that requests the permissions, not for the permissions
      // themselves. Besides the future, RequestPermissionsCallback receives the application
      // context and the shared scheduler, the same inputs that PermissionsLauncher.launch takes
      // apart from the intent.
      service.getRequestPermissionsIntent(requestContext, ImmutableList.copyOf(permissions),
          new RequestPermissionsCallback(appContext, future, executor));
    }, 1);
  }

  @Override
  public final ListenableFuture<UpdateDataResponse> updateData(UpdateDataRequest updateDataRequest) {
    return executeOrConnect((service, future) -> {
      service.updateData(requestContext, updateDataRequest, new UpdateDataCallback(future));
    }, 1);
  }

  @Override
  public final Exception createError(int apiVersion, int requiredApiVersion) {
    // Error code 3 carries the store PendingIntent, so the user can be sent to update the
    // provider.
    return new HealthDataException(new ErrorStatus(3, "Current HDA provider ["
        + providerPackage + "] does not support this api call. Please update to latest version.", createMarketPendingIntent(appContext, providerPackage, callingPackage)));
  }
}
