package com.google.android.libraries.healthdata;

import c.b.b.a.a.b_2;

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
 * Client for the health data operations. Each method wraps its result in b_2. Instances come from
 * HealthDataService.getClient, which always returns a HealthDataClientImpl.
 */
public interface HealthDataClient {

  b_2<InsertDataResponse> insertData(InsertDataRequest insertDataRequest);

  /**
   * Deletes the records named in the request. The result type is the same one deleteDataRange
   * returns.
   */
  b_2<DeleteDataResponse> deleteData(DeleteDataRequest deleteDataRequest);

  /**
   * Deletes by range. It shares DeleteDataResponse with deleteData, so callers cannot tell the two
   * apart by result type.
   */
  b_2<DeleteDataResponse> deleteDataRange(DeleteDataRangeRequest deleteDataRangeRequest);

  b_2<UpdateDataResponse> updateData(UpdateDataRequest updateDataRequest);

  b_2<ReadDataResponse> readData(ReadDataRequest readDataRequest);

  b_2<ReadSampleDataResponse> readSampleData(ReadSampleDataRequest readSampleDataRequest);

  b_2<ReadSeriesDataResponse> readSeriesData(ReadSeriesDataRequest readSeriesDataRequest);

  b_2<ReadIntervalDataResponse> readIntervalData(ReadIntervalDataRequest readIntervalDataRequest);

  b_2<ReadAggregatedDataResponse> readAggregatedData(
      ReadAggregatedDataRequest readAggregatedDataRequest);

  /**
   * The request type is time-grouped, but the response type is the general
   * ReadGroupAggregatedDataResponse.
   */
  b_2<ReadGroupAggregatedDataResponse> readTimeGroupAggregatedData(
      ReadTimeGroupAggregatedDataRequest readTimeGroupAggregatedDataRequest);

  b_2<ReadAssociatedDataResponse> readAssociatedData(
      ReadAssociatedDataRequest readAssociatedDataRequest);

  b_2<RegisterDeviceResponse> registerDevice(RegisterDeviceRequest registerDeviceRequest);

  /**
   * Looks up one device by request. It shares GetDeviceResponse with getLocalDevice, which takes
   * no request.
   */
  b_2<GetDeviceResponse> getDevice(GetDeviceRequest getDeviceRequest);

  b_2<GetDeviceResponse> getLocalDevice();

  b_2<GetDevicesResponse> getDevices();

  b_2<Void> requestDataChangeNotification(
      DataChangeNotificationRequest dataChangeNotificationRequest);

  /**
   * Takes a set and returns a set, with the same Permission element type as requestPermissions.
   * The two differ only in method, not in signature.
   */
  b_2<Set<Permission>> getGrantedPermissions(Set<Permission> permissions);

  b_2<Set<Permission>> requestPermissions(Set<Permission> permissions);
}
