/*
 * Delivers one of two outcomes across a Binder connection: a ReadDataResponse on success or an
 * ErrorStatus on failure. The sending side wraps the IBinder it was given with Stub.asInterface
 * and calls onSuccess or onError. The Proxy writes the argument into a Parcel and sends it under
 * code 1 or 2. On the receiving side, the Stub's dispatchTransaction rebuilds the object with the
 * matching CREATOR and calls the same method on the concrete subclass. Both sides must agree on
 * the descriptor string and on which code maps to which method.
 */
package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadDataResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

public interface IReadDataCallback extends IInterface
{
    void onSuccess(ReadDataResponse response) throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends DescriptorBinder
            implements IReadDataCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IReadDataCallback");
        }

        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // Code 1 maps to onSuccess and code 2 to onError, matching the codes the Proxy sends.
            // Neither method returns anything, so the out parcel and flags are never touched.
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess(ParcelHelper.readParcelable(
                            in, ReadDataResponse.CREATOR));
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(ParcelHelper.readParcelable(
                            in, ErrorStatus.CREATOR));
                    return true;
                // An unknown code is reported as unhandled by returning false rather than by
                // throwing.
                default:
                    return false;
            }
        }

        public static IReadDataCallback asInterface(IBinder binder) {
            // A null binder gives a null callback, not a Proxy wrapped around nothing.
            if (binder == null) {
                return null;
            }
            // If a local object was registered under this exact descriptor, it is returned and
            // calls reach it directly with no parceling. Otherwise the result is null and the
            // binder is wrapped in a Proxy.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IReadDataCallback");
            if (iface instanceof IReadDataCallback) {
                return (IReadDataCallback) iface;
            }
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy
                implements IReadDataCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IReadDataCallback");
            }

            @Override
            public void onSuccess(ReadDataResponse response) throws RemoteException {
                // The response goes in after whatever obtainAndWriteInterfaceToken wrote. The Stub
                // reads it back with ReadDataResponse.CREATOR under the same code 1.
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, response);
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, errorStatus);
                // Code 2 must stay in step with the onError case in dispatchTransaction, or errors
                // would be dispatched to the wrong method.
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
