/*
 * Passes back the outcome of an interval data read through Binder, either a
 * ReadIntervalDataResponse or an ErrorStatus. Stub.asInterface chooses the route. It returns a
 * local implementation registered under the descriptor when one exists, so calls are direct.
 * Otherwise it returns a Proxy that parcels the argument and transacts with code 1 for onSuccess
 * or code 2 for onError. On the receiving end, the subclass of Stub gets those transactions
 * through dispatchTransaction, which rebuilds the argument and calls the matching method. Changing
 * a code or the descriptor on one side only would stop results from arriving.
 */
package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadIntervalDataResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

public interface IReadIntervalDataCallback extends IInterface
{
    void onSuccess(ReadIntervalDataResponse response) throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends DescriptorBinder
            implements IReadIntervalDataCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IReadIntervalDataCallback");
        }

        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // The switch mirrors the Proxy: FIRST_CALL_TRANSACTION (1) is onSuccess and the next
            // code (2) is onError. The payload is read with the CREATOR of the expected type.
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess(ParcelHelper.readParcelable(
                            in, ReadIntervalDataResponse.CREATOR));
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(ParcelHelper.readParcelable(
                            in, ErrorStatus.CREATOR));
                    return true;
                // Returns false for any code outside 1 and 2, so the transaction counts as not
                // handled.
                default:
                    return false;
            }
        }

        public static IReadIntervalDataCallback asInterface(IBinder binder) {
            // Null in, null out: there is nothing to wrap.
            if (binder == null) {
                return null;
            }
            // A hit means the binder lives in this process under this descriptor, so the object is
            // used as is.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IReadIntervalDataCallback");
            if (iface instanceof IReadIntervalDataCallback) {
                return (IReadIntervalDataCallback) iface;
            }
            // For a remote binder, every later call is parcelled and sent by this Proxy.
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy
                implements IReadIntervalDataCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IReadIntervalDataCallback");
            }

            @Override
            public void onSuccess(ReadIntervalDataResponse response) throws RemoteException {
                // The response follows the interface token in the same Parcel. The Stub's code 1
                // branch decodes it with ReadIntervalDataResponse.CREATOR.
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, response);
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, errorStatus);
                // The error status travels under code 2, the same code dispatchTransaction routes
                // to onError.
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
