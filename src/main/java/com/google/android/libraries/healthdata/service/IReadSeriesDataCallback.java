/*
 * Returns the result of a series data read to another process, as a ReadSeriesDataResponse or an
 * ErrorStatus. Calls on a Proxy become Binder transactions in which the argument is written to a
 * Parcel: code 1 for success and code 2 for failure. A Stub subclass receives them, and
 * dispatchTransaction reads the argument back and calls the same method locally. Stub.asInterface
 * is the entry point for callers holding a raw IBinder. It returns null for null, the local object
 * when the descriptor matches one in this process, and a Proxy otherwise.
 */
package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadSeriesDataResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

public interface IReadSeriesDataCallback extends IInterface
{
    void onSuccess(ReadSeriesDataResponse response) throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends DescriptorBinder
            implements IReadSeriesDataCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IReadSeriesDataCallback");
        }

        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // Each case reads the one Parcelable written for that code and returns true to mark it
            // handled. The out parcel stays empty because both methods are void.
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess(ParcelHelper.readParcelable(
                            in, ReadSeriesDataResponse.CREATOR));
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(ParcelHelper.readParcelable(
                            in, ErrorStatus.CREATOR));
                    return true;
                // An undefined code yields false rather than an attempt to decode its data.
                default:
                    return false;
            }
        }

        public static IReadSeriesDataCallback asInterface(IBinder binder) {
            // A null binder short-circuits to null.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only if it was attached under this exact
            // descriptor string, so a mismatched string always leads to a Proxy even within one
            // process.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IReadSeriesDataCallback");
            if (iface instanceof IReadSeriesDataCallback) {
                return (IReadSeriesDataCallback) iface;
            }
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy
                implements IReadSeriesDataCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IReadSeriesDataCallback");
            }

            @Override
            public void onSuccess(ReadSeriesDataResponse response) throws RemoteException {
                // The token goes first and the response second. The Stub's code 1 branch reads the
                // response with ReadSeriesDataResponse.CREATOR.
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, response);
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, errorStatus);
                // The error is sent as code 2, which dispatchTransaction routes to onError.
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
