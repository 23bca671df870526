/*
 * Carries the outcome of an aggregated read back over binder. Proxy sends a
 * ReadAggregatedDataResponse under code 1 or an ErrorStatus under code 2. Stub.dispatchTransaction
 * decodes the parcel and calls onSuccess or onError on the local implementation. Each call writes
 * one parcelable after the interface token, sent through transactOneway, and neither side uses the
 * reply parcel.
 */
package com.google.android.libraries.healthdata.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadAggregatedDataResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

/**
 * Interface used to receive the result of an readAggregatedData operation from the health data service.
 */
public interface IReadAggregatedDataCallback extends IInterface {
  /** Handles success information coming from the health data service. */
  void onSuccess(ReadAggregatedDataResponse response) throws RemoteException;

  /** Handles errors reported by the health data service. */
  void onError(ErrorStatus errorStatus) throws RemoteException;

  /** Stub class. */
  public abstract static class Stub extends DescriptorBinder implements IReadAggregatedDataCallback {
    public Stub() {
      super("com.google.android.libraries.healthdata.service.IReadAggregatedDataCallback");
    }

    /**
     * Returns null for a null binder, and the local implementation when queryLocalInterface finds
     * one with this descriptor; otherwise it wraps the binder in a new Proxy. The descriptor
     * string must match the constructors.
     */
    public static IReadAggregatedDataCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      IInterface iInterface =
          iBinder.queryLocalInterface(
              "com.google.android.libraries.healthdata.service.IReadAggregatedDataCallback");

      if (iInterface != null && iInterface instanceof IReadAggregatedDataCallback) {
        return (IReadAggregatedDataCallback) iInterface;
      } else {
        return new Proxy(iBinder);
      }
    }

    /**
     * Code 1 becomes onSuccess with a ReadAggregatedDataResponse, and code 2 becomes onError with
     * an ErrorStatus. Other codes return false. Unlike the service Stub, nothing is written to
     * reply.
     */
    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {

      switch (code) {
        case 1:
          {
            onSuccess(ParcelHelper.readParcelable(data, ReadAggregatedDataResponse.CREATOR));
            break;
          }
        case 2:
          {
            onError(ParcelHelper.readParcelable(data, ErrorStatus.CREATOR));
            break;
          }
        default:
          {
            return false;
          }
      }
      return true;
    }

    /** Proxy is the BinderProxy Class that fulfills the IInterface API Contract. */
    public static class Proxy extends BinderProxy implements IReadAggregatedDataCallback {

      public Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.libraries.healthdata.service.IReadAggregatedDataCallback");
      }

      @Override
      public void onSuccess(ReadAggregatedDataResponse response) throws RemoteException {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, response);

        // Code 1 must match the onSuccess case in dispatchTransaction.
        transactOneway(1, _data);
      }

      @Override
      public void onError(ErrorStatus errorStatus) throws RemoteException {
        Parcel _data = obtainAndWriteInterfaceToken();

        ParcelHelper.writeParcelable(_data, errorStatus);

        // Code 2 must match the onError case, which reads the parcel with ErrorStatus.CREATOR.
        transactOneway(2, _data);
      }
    }
  }
}
