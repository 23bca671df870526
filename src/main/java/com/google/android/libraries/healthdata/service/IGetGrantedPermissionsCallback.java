/*
 * Returns either the list of granted permissions or an error across a binder. The success path
 * writes the whole list with Parcel.writeTypedList, so each Permission is flattened by its own
 * writeToParcel. On the receiving side, createTypedArrayList rebuilds each one through
 * PermissionCreator. Errors travel as a single ErrorStatus under code 2. The Stub chooses between
 * a local object and a Proxy in asInterface and dispatches incoming codes to the abstract methods.
 */
package com.google.android.libraries.healthdata.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;
import com.google.android.libraries.healthdata.permission.Permission;

import java.util.List;

/**
 * Callback interface for getting granted permissions information, delivered through one-way
 * binder calls.
 */
public interface IGetGrantedPermissionsCallback extends IInterface {
  void onSuccess(List<Permission> grantedPermissions) throws RemoteException;

  void onError(ErrorStatus status) throws RemoteException;

  /** The base Stub for this callback. */
  public abstract class Stub extends DescriptorBinder implements IGetGrantedPermissionsCallback {
    public Stub() {
      super("com.google.android.libraries.healthdata.service.IGetGrantedPermissionsCallback");
    }

    /**
     * Converts from IBinder to IGetGrantedPermissionsCallback, using the local interface when
     * present.
     */
    public static IGetGrantedPermissionsCallback asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface iface =
          binder.queryLocalInterface(
              "com.google.android.libraries.healthdata.service.IGetGrantedPermissionsCallback");
      if (iface instanceof IGetGrantedPermissionsCallback) {
        return (IGetGrantedPermissionsCallback) iface;
      }
      // Cross-process binders get a Proxy, whose methods parcel their arguments.
      return new Proxy(binder);
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      switch (code) {
        case 1:
          // createTypedArrayList reads the element count first and builds a new ArrayList; a list
          // written as null comes back as null.
          onSuccess(data.createTypedArrayList(Permission.CREATOR));
          return true;
        case 2:
          onError(ParcelHelper.readParcelable(data, ErrorStatus.CREATOR));
          return true;
      }

      // Unknown codes return false.
      return false;
    }

    public static class Proxy extends BinderProxy implements IGetGrantedPermissionsCallback {
      public Proxy(IBinder remote) {
        super(remote, "com.google.android.libraries.healthdata.service.IGetGrantedPermissionsCallback");
      }

      @Override
      public void onSuccess(List<Permission> grantedPermissions) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // writeTypedList records the list size, or -1 for a null list, before writing each
        // element.
        data.writeTypedList(grantedPermissions);
        transactOneway(1, data);
      }

      @Override
      public void onError(ErrorStatus status) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeParcelable(data, status);
        transactOneway(2, data);
      }
    }
  }
}
