/*
 * Declares the asynchronous surface of the health data API: inserting, updating and deleting data,
 * reading it raw, as samples, series or intervals, reading aggregates and associated data,
 * managing devices, subscribing to data changes and handling permissions. Every method returns a
 * ListenableFuture instead of a result, so callers attach listeners or block on get rather than
 * receiving values directly. Most operations pair one request object with one response type, and
 * the device and permission calls reuse shared response types.
 */
package com.google.android.libraries.healthdata;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.android.libraries.healthdata.data.DeleteDataRangeRequest;
import com.google.android.libraries.healthdata.data.DeleteDataRequest;
import com.google.android.libraries.healthdata.data.DeleteDataResponse;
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
import com.google.android.libraries.healthdata.data.UpdateDataRequest;
import com.google.android.libraries.healthdata.data.UpdateDataResponse;
import com.google.android.libraries.healthdata.device.GetDeviceRequest;
import com.google.android.libraries.healthdata.device.GetDeviceResponse;
import com.google.android.libraries.healthdata.device.GetDevicesResponse;
import com.google.android.libraries.healthdata.device.RegisterDeviceRequest;
import com.google.android.libraries.healthdata.device.RegisterDeviceResponse;
import com.google.android.libraries.healthdata.notification.DataChangeNotificationRequest;
import com.google.android.libraries.healthdata.permission.Permission;

import java.util.Set;

/**
 * Client for the health data operations. Each method wraps its result in ListenableFuture. Instances come from
 * HealthDataService.getClient, which always returns a HealthDataClientImpl.
 */
public interface HealthDataClient {

  ListenableFuture<InsertDataResponse> insertData(InsertDataRequest insertDataRequest);

  ListenableFuture<DeleteDataResponse> deleteData(DeleteDataRequest deleteDataRequest);

  /**
   * Deletes by range but reports through the same DeleteDataResponse type as deleteData, so
   * callers can handle both kinds of deletion with one code path.
   */
  ListenableFuture<DeleteDataResponse> deleteDataRange(DeleteDataRangeRequest deleteDataRangeRequest);

  ListenableFuture<UpdateDataResponse> updateData(UpdateDataRequest updateDataRequest);

  ListenableFuture<ReadDataResponse> readData(ReadDataRequest readDataRequest);

  ListenableFuture<ReadSampleDataResponse> readSampleData(ReadSampleDataRequest readSampleDataRequest);

  ListenableFuture<ReadSeriesDataResponse> readSeriesData(ReadSeriesDataRequest readSeriesDataRequest);

  ListenableFuture<ReadIntervalDataResponse> readIntervalData(ReadIntervalDataRequest readIntervalDataRequest);

  /**
   * Returns a single aggregate response, whereas readTimeGroupAggregatedData below returns a
   * grouped response type.
   */
  ListenableFuture<ReadAggregatedDataResponse> readAggregatedData(
      ReadAggregatedDataRequest readAggregatedDataRequest);

  /**
   * Takes a time-grouped request and yields ReadGroupAggregatedDataResponse, a different type from
   * the ungrouped readAggregatedData result.
   */
  ListenableFuture<ReadGroupAggregatedDataResponse> readTimeGroupAggregatedData(
      ReadTimeGroupAggregatedDataRequest readTimeGroupAggregatedDataRequest);

  ListenableFuture<ReadAssociatedDataResponse> readAssociatedData(
      ReadAssociatedDataRequest readAssociatedDataRequest);

  ListenableFuture<RegisterDeviceResponse> registerDevice(RegisterDeviceRequest registerDeviceRequest);

  ListenableFuture<GetDeviceResponse> getDevice(GetDeviceRequest getDeviceRequest);

  /**
   * Takes no request and completes with the same GetDeviceResponse type that getDevice returns for
   * an explicit request.
   */
  ListenableFuture<GetDeviceResponse> getLocalDevice();

  /**
   * Takes no arguments and returns GetDevicesResponse, a separate type from the single-device
   * response.
   */
  ListenableFuture<GetDevicesResponse> getDevices();

  /**
   * The future carries Void, so on success it completes with null; only its success or failure
   * tells the caller whether the notification request went through.
   */
  ListenableFuture<Void> requestDataChangeNotification(
      DataChangeNotificationRequest dataChangeNotificationRequest);

  /**
   * Takes the permissions to check and completes with a set of the same element type;
   * requestPermissions below has the same shape.
   */
  ListenableFuture<Set<Permission>> getGrantedPermissions(Set<Permission> permissions);

  ListenableFuture<Set<Permission>> requestPermissions(Set<Permission> permissions);
}
