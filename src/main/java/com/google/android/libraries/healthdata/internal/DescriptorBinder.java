/*
 * A base Binder that registers itself under a descriptor. On each incoming transaction it sends
 * system codes to Binder and checks the interface token for call codes. It then passes call codes
 * to dispatchTransaction, which subclasses override; the default returns false, leaving the code
 * unhandled.
 */
package com.google.android.libraries.healthdata.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class DescriptorBinder extends Binder implements IInterface {

  public DescriptorBinder(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  public boolean dispatchTransaction(int transactionCode,  Parcel data, Parcel reply,
      int flags) throws RemoteException {
    return false;
  }

  @Override
  public boolean onTransact(int transactionCode,  Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (routeToSuperOrEnforceInterface(transactionCode, data, reply, flags)) {
      return true;
    }
    return dispatchTransaction(transactionCode, data, reply, flags);
  }

  public boolean routeToSuperOrEnforceInterface(int transactionCode,  Parcel data, Parcel
      reply, int flags) throws RemoteException {
    // Higher codes are system transactions that the base Binder handles.
    if (transactionCode > IBinder.LAST_CALL_TRANSACTION) {
      return super.onTransact(transactionCode, data, reply, flags);
    } else {
      // Throws SecurityException when the parcel's interface token does not match this descriptor,
      // so mismatched callers never reach dispatchTransaction.
      data.enforceInterface(getInterfaceDescriptor());
      return false;
    }
  }
}
