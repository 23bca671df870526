/*
 * Defines the binder contract between a client and the health data service, along with both ends
 * of it. Proxy turns each call into a parcel tagged with an integer transaction code.
 * Stub.dispatchTransaction reads that parcel back and calls the matching abstract method on the
 * service implementation. Every operation except getApiVersion writes a RequestContext first and a
 * callback binder last, with a request parcelable or a Permission list between them for most
 * calls, and its reply holds only a no-exception header. getApiVersion is the only call whose
 * value comes back in the reply parcel itself.
 */
package com.google.android.libraries.healthdata.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.libraries.healthdata.data.DeleteDataRangeRequest;
import com.google.android.libraries.healthdata.data.DeleteDataRequest;
import com.google.android.libraries.healthdata.data.InsertDataRequest;
import com.google.android.libraries.healthdata.data.ReadAggregatedDataRequest;
import com.google.android.libraries.healthdata.data.ReadAssociatedDataRequest;
import com.google.android.libraries.healthdata.data.ReadDataRequest;
import com.google.android.libraries.healthdata.data.ReadIntervalDataRequest;
import com.google.android.libraries.healthdata.data.ReadSampleDataRequest;
import com.google.android.libraries.healthdata.data.ReadSeriesDataRequest;
import com.google.android.libraries.healthdata.data.ReadTimeGroupAggregatedDataRequest;
import com.google.android.libraries.healthdata.data.RequestContext;
import com.google.android.libraries.healthdata.data.UpdateDataRequest;
import com.google.android.libraries.healthdata.device.GetDeviceRequest;
import com.google.android.libraries.healthdata.device.RegisterDeviceRequest;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;
import com.google.android.libraries.healthdata.notification.DataChangeNotificationRequest;
import com.google.android.libraries.healthdata.permission.Permission;

import java.util.List;

/** Binder interface to the health data service. */
public interface IHealthDataService extends IInterface {
  /**
   * Interface fields are implicitly public static final, and both versions are 1; nothing in this
   * file reads either of them.
   */
  int CURRENT_API_VERSION = 1;
  int MIN_API_VERSION = 1;

  // For IReadDataCallback
  void readData(RequestContext context, ReadDataRequest request, IReadDataCallback callback);

  /**
   * Uses transaction code 2. The parcel holds the context, then the request, then the callback's
   * binder, the same order case 2 of dispatchTransaction reads them.
   */
  void readSampleData(RequestContext context, ReadSampleDataRequest request, IReadSampleDataCallback callback);

  /**
   * Uses code 20, the highest code the Stub dispatches, although it is declared between codes 2
   * and 3. The codes do not follow declaration order, so pair them by value, not by position.
   */
  void readSeriesData(RequestContext context, ReadSeriesDataRequest request, IReadSeriesDataCallback callback);


  /**
   * Uses code 3, with the same context, request and callback order as the other read calls.
   */
  void readIntervalData(RequestContext context, ReadIntervalDataRequest request,
      IReadIntervalDataCallback callback);

  /**
   * Uses code 4, with the same context, request and callback order.
   */
  void readAggregatedData(RequestContext context, ReadAggregatedDataRequest request,
      IReadAggregatedDataCallback callback);

  /**
   * Uses code 15, and the callback type is IReadGroupAggregatedDataCallback. Case 15 decodes the
   * binder with that same type's asInterface, so both sides must name the same callback interface.
   */
  void readTimeGroupAggregatedData(RequestContext context, ReadTimeGroupAggregatedDataRequest request,
      IReadGroupAggregatedDataCallback callback);

  // For IInsertDataCallback
  void insertData(RequestContext context, InsertDataRequest request,
      IInsertDataCallback callback);

  // For IDeleteDataCallback
  void deleteData(RequestContext context, DeleteDataRequest request,
      IDeleteDataCallback callback);

  /**
   * Uses code 11 and shares IDeleteDataCallback with deleteData (code 6), so one callback type
   * receives the results of both delete forms.
   */
  void deleteDataRange(RequestContext context, DeleteDataRangeRequest request, IDeleteDataCallback callback);

  // For IUpdateDataCallback
  void updateData(RequestContext context, UpdateDataRequest request, IUpdateDataCallback callback);

  /**
   * Uses code 9. The permissions travel as a typed list, written with writeTypedList and rebuilt
   * with createTypedArrayList(Permission.CREATOR), rather than through ParcelHelper.
   */
  void getRequestPermissionsIntent(
      RequestContext context, List<Permission> permissions,
      IGetRequestPermissionsIntentCallback callback);

  // For IGetGrantedPermissionsCallback
  void getGrantedPermissions(RequestContext context, List<Permission> permissions,
      IGetGrantedPermissionsCallback callback);

  /**
   * Uses code 14. This is the only method that returns a value, read from the reply parcel; every
   * other method returns void.
   */
  int getApiVersion();

  /**
   * Uses code 16: context, request, then callback.
   */
  void getDevice(RequestContext context, GetDeviceRequest request, IGetDeviceCallback callback);

  /**
   * Uses code 17. It carries no request, only the context and the callback, and reuses
   * IGetDeviceCallback from getDevice.
   */
  void getLocalDevice(RequestContext context, IGetDeviceCallback callback);

  /**
   * Uses code 18. It carries only the context and the callback.
   */
  void getDevices(RequestContext context, IGetDevicesCallback callback);

  /**
   * Uses code 19: context, request, then callback.
   */
  void registerDevice(RequestContext context, RegisterDeviceRequest request, IRegisterDeviceCallback callback);

  /**
   * Uses code 12: context, request, then callback.
   */
  void requestDataChangeNotification(RequestContext context,
                                     DataChangeNotificationRequest request,
                                     IRequestDataChangeNotificationCallback callback);

  /**
   * Uses code 13: context, request, then callback.
   */
  public void readAssociatedData(RequestContext context, ReadAssociatedDataRequest request, IReadAssociatedDataCallback callback);

  /** Stub class. */
  public abstract static class Stub extends DescriptorBinder implements IHealthDataService {
    /**
     * The same descriptor string appears in asInterface and in the Proxy constructor. All three
     * copies must stay identical, because asInterface looks up the local object by this exact
     * string.
     */
    public Stub() {
      super("com.google.android.libraries.healthdata.service.IHealthDataService");
    }

    /**
     * Returns null for a null binder. When queryLocalInterface finds an IHealthDataService in this
     * process, it returns that object itself, so calls skip parceling entirely. Any other binder
     * is wrapped in a new Proxy that marshals every call across it.
     */
    public static IHealthDataService asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      IInterface iInterface =
          iBinder.queryLocalInterface("com.google.android.libraries.healthdata.service.IHealthDataService");

      if (iInterface != null && iInterface instanceof IHealthDataService) {
        return (IHealthDataService) iInterface;
      } else {
        return new Proxy(iBinder);
      }
    }

    /**
     * Decodes one incoming call. Each case reads the parcel in exactly the order the matching
     * Proxy method wrote it: context first, the request or permission list next, and the callback
     * binder last. Codes with no case, including 8 and anything above 20, return false without
     * writing to reply.
     */
    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      switch (code) {
        case 1:
          {
            // The callback arrives as a strong binder and is wrapped by that callback Stub's
            // asInterface. A same-process callback is therefore called directly, and a remote one
            // through its Proxy.
            readData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, ReadDataRequest.CREATOR),
                IReadDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 2:
          {
            readSampleData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, ReadSampleDataRequest.CREATOR),
                IReadSampleDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 20:
          {
            readSeriesData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, ReadSeriesDataRequest.CREATOR),
                IReadSeriesDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 3:
          {
            readIntervalData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, ReadIntervalDataRequest.CREATOR),
                IReadIntervalDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 4:
          {
            readAggregatedData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, ReadAggregatedDataRequest.CREATOR),
                IReadAggregatedDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 15:
          {
            readTimeGroupAggregatedData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, ReadTimeGroupAggregatedDataRequest.CREATOR),
                IReadGroupAggregatedDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 5:
          {
            insertData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, InsertDataRequest.CREATOR),
                IInsertDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 6:
          {
            deleteData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, DeleteDataRequest.CREATOR),
                IDeleteDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 7:
          {
            updateData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, UpdateDataRequest.CREATOR),
                IUpdateDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 9:
          {
            // Reads the permissions with createTypedArrayList to match writeTypedList in the
            // Proxy; the two sides must change together.
            getRequestPermissionsIntent(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                data.createTypedArrayList(Permission.CREATOR),
                IGetRequestPermissionsIntentCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 10:
          {
            getGrantedPermissions(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                data.createTypedArrayList(Permission.CREATOR),
                IGetGrantedPermissionsCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 11:
          {
            deleteDataRange(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, DeleteDataRangeRequest.CREATOR),
                IDeleteDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 12:
          {
            requestDataChangeNotification(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, DataChangeNotificationRequest.CREATOR),
                IRequestDataChangeNotificationCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 13:
          {
            readAssociatedData(
                ParcelHelper.readParcelable(data, RequestContext.CREATOR),
                ParcelHelper.readParcelable(data, ReadAssociatedDataRequest.CREATOR),
                IReadAssociatedDataCallback.Stub.asInterface(data.readStrongBinder()));
            break;
          }
        case 14:
          {
            // Returns the version directly in the reply.
            int apiVersion = getApiVersion();
            // Writes the no-exception header before the int, because the Proxy reads the int only
            // after transactAndReadException. The case then returns early, so the shared
            // writeNoException after the switch is not written a second time.
            reply.writeNoException();
            reply.writeInt(apiVersion);
            return true;
          }
        // From code 16 on, the cases drop the brace blocks but still break to the shared
        // writeNoException below.
        case 16:
          getDevice(
            ParcelHelper.readParcelable(data, RequestContext.CREATOR),
            ParcelHelper.readParcelable(data, GetDeviceRequest.CREATOR),
            IGetDeviceCallback.Stub.asInterface(data.readStrongBinder()));
          break;
        case 17:
          getLocalDevice(
            ParcelHelper.readParcelable(data, RequestContext.CREATOR),
            IGetDeviceCallback.Stub.asInterface(data.readStrongBinder()));
          break;
        case 18:
          getDevices(
            ParcelHelper.readParcelable(data, RequestContext.CREATOR),
            IGetDevicesCallback.Stub.asInterface(data.readStrongBinder()));
          break;
        case 19:
          registerDevice(
            ParcelHelper.readParcelable(data, RequestContext.CREATOR),
            ParcelHelper.readParcelable(data, RegisterDeviceRequest.CREATOR),
            IRegisterDeviceCallback.Stub.asInterface(data.readStrongBinder()));
          break;
        default:
          // An unknown code leaves reply untouched and reports false to the caller of
          // dispatchTransaction.
          return false;
      }
      // Every case that breaks out of the switch gets only this no-exception header in its reply,
      // and no result value.
      reply.writeNoException();
      return true;
    }

    // Proxy pattern implementation.
    public static class Proxy extends BinderProxy implements IHealthDataService {
      /**
       * Pairs the remote binder with the same descriptor string that Stub uses.
       */
      public Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.libraries.healthdata.service.IHealthDataService");
      }

      @Override
      public void readData(RequestContext context, ReadDataRequest request, IReadDataCallback callback) {
        // The writes after the token must follow the order case 1 reads: context, request,
        // callback.
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        // Code 1 must equal the case in dispatchTransaction that calls readData. Changing one
        // without the other routes the parcel to a different method, or to the default branch.
        transactAndReadExceptionReturnVoid(1, _data);
      }

      @Override
      public void readSampleData(RequestContext context, ReadSampleDataRequest request, IReadSampleDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(2, _data);
      }

      @Override
      public void readSeriesData(RequestContext context, ReadSeriesDataRequest request, IReadSeriesDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        // Code 20 pairs with case 20 in dispatchTransaction, even though this method sits between
        // codes 2 and 3 here.
        transactAndReadExceptionReturnVoid(20, _data);
      }


      @Override
      public void readIntervalData(RequestContext context, ReadIntervalDataRequest request, IReadIntervalDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(3, _data);
      }

      @Override
      public void readAggregatedData(RequestContext context, ReadAggregatedDataRequest request, IReadAggregatedDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(4, _data);
      }

      @Override
      public void readTimeGroupAggregatedData(RequestContext context, ReadTimeGroupAggregatedDataRequest request, IReadGroupAggregatedDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        // Code 15 must match case 15, which decodes the callback binder as
        // IReadGroupAggregatedDataCallback.
        transactAndReadExceptionReturnVoid(15, _data);
      }

      @Override
      public void insertData(RequestContext context, InsertDataRequest request, IInsertDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(5, _data);
      }

      @Override
      public void deleteData(RequestContext context, DeleteDataRequest request, IDeleteDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(6, _data);
      }

      @Override
      public void updateData(
          RequestContext context,
          UpdateDataRequest updateDataRequest,
          IUpdateDataCallback updateDataCallback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, updateDataRequest);
        ParcelHelper.writeCallback(_data, updateDataCallback);
        transactAndReadExceptionReturnVoid(7, _data);
      }

      @Override
      public void getRequestPermissionsIntent(
          RequestContext context,
          List<Permission> permissions,
          IGetRequestPermissionsIntentCallback getRequestPermissionsIntentCallback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        // Sent as a typed list rather than through ParcelHelper. Case 9 reads it back with
        // createTypedArrayList(Permission.CREATOR).
        _data.writeTypedList(permissions);
        ParcelHelper.writeCallback(_data, getRequestPermissionsIntentCallback);
        transactAndReadExceptionReturnVoid(9, _data);
      }

      @Override
      public void getGrantedPermissions(
          RequestContext context,
          List<Permission> permissions,
          IGetGrantedPermissionsCallback getGrantedPermissionsCallback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        // Uses the same typed-list encoding as getRequestPermissionsIntent, read back by case 10.
        _data.writeTypedList(permissions);
        ParcelHelper.writeCallback(_data, getGrantedPermissionsCallback);
        transactAndReadExceptionReturnVoid(10, _data);
      }

      @Override
      public void deleteDataRange(
        RequestContext context, DeleteDataRangeRequest request,
          IDeleteDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        // Code 11 routes to deleteDataRange, not deleteData, although both use
        // IDeleteDataCallback.
        transactAndReadExceptionReturnVoid(11, _data);
      }

       @Override
      public void requestDataChangeNotification(
          RequestContext context,
          DataChangeNotificationRequest request,
          IRequestDataChangeNotificationCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(12, _data);
      }

      @Override
      public void readAssociatedData(RequestContext requestContext, ReadAssociatedDataRequest readAssociatedDataRequest, IReadAssociatedDataCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, requestContext);
        ParcelHelper.writeParcelable(_data, readAssociatedDataRequest);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(13, _data);
      }

      @Override
      public int getApiVersion() {
        // Unlike the other methods, keeps the reply: transactAndReadException returns a Parcel,
        // and the version int is read after the header that case 14 writes first.
        Parcel parcel = transactAndReadException(14, obtainAndWriteInterfaceToken());
        int version = parcel.readInt();
        // This method consumed the reply itself, so it recycles it here, after the int has been
        // read.
        parcel.recycle();
        return version;
      }

      @Override
      public void getDevice(
        RequestContext context, GetDeviceRequest request, IGetDeviceCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(16, _data);
      }

      @Override
      public void getLocalDevice(RequestContext context, IGetDeviceCallback callback) {
        // There is no request, only the context and the callback, so case 17 reads exactly these
        // two values.
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(17, _data);
      }

      @Override
      public void getDevices(RequestContext context, IGetDevicesCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        // Like getLocalDevice, writes only the context and the callback, matching case 18.
        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(18, _data);
      }

      @Override
      public void registerDevice(
        RequestContext context, RegisterDeviceRequest request, IRegisterDeviceCallback callback) {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, context);
        ParcelHelper.writeParcelable(_data, request);
        ParcelHelper.writeCallback(_data, callback);
        transactAndReadExceptionReturnVoid(19, _data);
      }

    }
  }
}
