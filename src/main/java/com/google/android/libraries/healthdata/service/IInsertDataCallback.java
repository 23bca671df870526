/*
 * Carries the outcome of an insert back over binder. Proxy sends either an InsertDataResponse
 * under code 1 or an ErrorStatus under code 2. Stub.dispatchTransaction decodes the parcel and
 * calls onSuccess or onError on the local implementation. Each call writes one parcelable after
 * the interface token, and the Proxy sends it through transactOneway.
 */
package com.google.android.libraries.healthdata.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.InsertDataResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

/** Interface used to receive the result of an insertData operation from the health data service. */
public interface IInsertDataCallback extends IInterface {
  /** Handles success information coming from the health data service. */
  void onSuccess(InsertDataResponse response) throws RemoteException;

  /** Handles errors reported by the health data service. */
  void onError(ErrorStatus errorStatus) throws RemoteException;

  /** Stub class. */
  public abstract static class Stub extends DescriptorBinder implements IInsertDataCallback {
    public Stub() {
      super("com.google.android.libraries.healthdata.service.IInsertDataCallback");
    }

    /**
     * Returns null for a null binder, and the implementation itself for a same-process binder; any
     * other binder is wrapped in a new Proxy. The descriptor string must match the one in the Stub
     * and Proxy constructors.
     */
    public static IInsertDataCallback asInterface(IBinder iBinder) {
      if (iBinder == null) {
        return null;
      }

      IInterface iInterface =
          iBinder.queryLocalInterface(
              "com.google.android.libraries.healthdata.service.IInsertDataCallback");

      if (iInterface != null && iInterface instanceof IInsertDataCallback) {
        return (IInsertDataCallback) iInterface;
      } else {
        return new Proxy(iBinder);
      }
    }

    /**
     * Code 1 is decoded as InsertDataResponse and code 2 as ErrorStatus, the same pairing the
     * Proxy uses. Any other code returns false. Nothing is written to reply, whereas the service
     * Stub writes a no-exception header.
     */
    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {

      switch (code) {
        case 1:
          {
            onSuccess(ParcelHelper.readParcelable(data, InsertDataResponse.CREATOR));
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
    public static class Proxy extends BinderProxy implements IInsertDataCallback {

      public Proxy(IBinder iBinder) {
        super(iBinder, "com.google.android.libraries.healthdata.service.IInsertDataCallback");
      }

      @Override
      public void onSuccess(InsertDataResponse response) throws RemoteException {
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
