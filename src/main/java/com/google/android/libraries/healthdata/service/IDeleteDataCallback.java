/*
 * Carries delete-data results across a binder. A sender calls Proxy methods, which write the
 * result into a parcel and send it with code 1 for success or code 2 for an error. On the
 * receiving side, the Stub's dispatchTransaction reads the parcel back and calls the matching
 * abstract method. asInterface returns the receiver's own object when it lives in the same
 * process, and a Proxy otherwise.
 */
package com.google.android.libraries.healthdata.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.DeleteDataResponse;
import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

/** Callback interface for delete data results, delivered through one-way binder calls. */
public interface IDeleteDataCallback extends IInterface {
  void onSuccess(DeleteDataResponse deleteDataResponse) throws RemoteException;

  void onError(ErrorStatus errorStatus) throws RemoteException;

  /** The base Stub for this callback. */
  public abstract class Stub extends DescriptorBinder implements IDeleteDataCallback {
    public Stub() {
      // asInterface and Proxy use this same descriptor string; if they differed, the local lookup
      // would not match this Stub.
      super("com.google.android.libraries.healthdata.service.IDeleteDataCallback");
    }

    /** Converts from IBinder to IDeleteDataCallback, using the local interface when present. */
    public static IDeleteDataCallback asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface =
          binder.queryLocalInterface(
              "com.google.android.libraries.healthdata.service.IDeleteDataCallback");
      if (iface instanceof IDeleteDataCallback) {
        return (IDeleteDataCallback) iface;
      }
      // A binder from another process, or one whose local interface is not this callback type, is
      // wrapped so that calls go out as transactions.
      return new Proxy(binder);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // These codes must agree with the ones Proxy sends: 1 carries a DeleteDataResponse and 2 an
      // ErrorStatus.
      switch (code) {
        case 1:
          onSuccess(ParcelHelper.readParcelable(data, DeleteDataResponse.CREATOR));
          return true;
        case 2:
          onError(ParcelHelper.readParcelable(data, ErrorStatus.CREATOR));
          return true;
      }

      // Any other code is reported as not handled.
      return false;
    }

    public static class Proxy extends BinderProxy implements IDeleteDataCallback {
      public Proxy(IBinder remote) {
        super(remote, "com.google.android.libraries.healthdata.service.IDeleteDataCallback");
      }

      @Override
      public void onSuccess(DeleteDataResponse deleteDataResponse) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(data, deleteDataResponse);
        transactOneway(1, data);
      }

      @Override
      public void onError(ErrorStatus errorStatus) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(data, errorStatus);
        transactOneway(2, data);
      }
    }
  }
}
