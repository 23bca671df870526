/*
 * Sends the result of an aggregated group read between processes over Binder. Success carries a
 * ReadGroupAggregatedDataResponse and failure carries an ErrorStatus. Callers obtain an
 * implementation through Stub.asInterface, which returns a same-process object directly and wraps
 * a remote binder in a Proxy. The Proxy writes the argument into a Parcel tagged with a
 * transaction code. The Stub's dispatchTransaction maps that code back to the method and unparcels
 * the argument with the type's CREATOR. The descriptor string and the codes (1 for success, 2 for
 * error) are a contract that both sides depend on.
 */
package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadGroupAggregatedDataResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

public interface IReadGroupAggregatedDataCallback extends IInterface
{
    void onSuccess(ReadGroupAggregatedDataResponse response) throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends DescriptorBinder
            implements IReadGroupAggregatedDataCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IReadGroupAggregatedDataCallback");
        }

        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // Each case reads exactly one Parcelable, the same single object the Proxy wrote for
            // that code. Nothing is written to out, because both callbacks are void.
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess(ParcelHelper.readParcelable(
                            in, ReadGroupAggregatedDataResponse.CREATOR));
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(ParcelHelper.readParcelable(
                            in, ErrorStatus.CREATOR));
                    return true;
                // Returning false leaves any unrecognised code unhandled instead of misreading its
                // payload as one of the two callbacks.
                default:
                    return false;
            }
        }

        public static IReadGroupAggregatedDataCallback asInterface(IBinder binder) {
            // A null binder produces null, so callers must check the result before invoking it.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object attached under this descriptor in the same
            // process, or null. The instanceof test below covers both null and an object of some
            // other interface.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IReadGroupAggregatedDataCallback");
            if (iface instanceof IReadGroupAggregatedDataCallback) {
                return (IReadGroupAggregatedDataCallback) iface;
            }
            // Any binder without a matching local interface is assumed to be remote and is given a
            // Proxy that parcels every call.
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy
                implements IReadGroupAggregatedDataCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IReadGroupAggregatedDataCallback");
            }

            @Override
            public void onSuccess(ReadGroupAggregatedDataResponse response) throws RemoteException {
                // The parcel holds the token from obtainAndWriteInterfaceToken followed by the
                // response. The Stub reads the response with
                // ReadGroupAggregatedDataResponse.CREATOR when code 1 arrives.
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, response);
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, errorStatus);
                // Code 2 here pairs with the ErrorStatus branch of dispatchTransaction.
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
