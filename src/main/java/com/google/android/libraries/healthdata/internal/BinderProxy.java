/*
 * Wraps an IBinder and an interface descriptor so that subclasses can make binder transactions. A
 * call gets a Parcel from obtainAndWriteInterfaceToken, writes its arguments after the token, then
 * hands the Parcel to a transact method, which always recycles that data Parcel. The two-way path
 * returns the reply after checking it for a remote exception.
 */
package com.google.android.libraries.healthdata.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base of the binder proxies: writes the interface token and sends the parcel to the remote. */
public class BinderProxy implements IInterface {

  private final IBinder remote;
  private final String descriptor;

  public BinderProxy(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public Parcel obtainAndWriteInterfaceToken() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /** Sends a one-way call; nothing comes back. */
  public void transactOneway(int code, Parcel data) throws RemoteException {
    try {
      remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
    } finally {
      data.recycle();
    }
  }

  /**
   * Sends a two-way call and returns the reply past its exception header; the caller recycles it.
   * The service methods declare no checked exception, so a RemoteException is rethrown unchecked.
   */
  public Parcel transactAndReadException(int code, Parcel data) {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      // readException rethrows an exception that the remote wrote into the reply. Both catch
      // blocks recycle the reply before propagating, while a normal return passes ownership of the
      // reply to the caller.
      reply.readException();
      return reply;
    } catch (RemoteException e) {
      reply.recycle();
      throw new IllegalStateException(e);
    } catch (RuntimeException e) {
      reply.recycle();
      throw e;
    } finally {
      data.recycle();
    }
  }

  public void transactAndReadExceptionReturnVoid(int code, Parcel data) {
    // The reply is recycled at once because a void call has nothing to read past the exception
    // header.
    transactAndReadException(code, data).recycle();
  }
}
