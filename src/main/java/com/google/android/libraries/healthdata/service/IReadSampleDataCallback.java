/*
 * Reports a sample data read back over a Binder link as either a ReadSampleDataResponse or an
 * ErrorStatus. A Proxy instance turns each call into a parcelled transaction: code 1 carries the
 * response and code 2 carries the error. A Stub subclass receives those transactions, and its
 * dispatchTransaction unparcels the argument and calls the matching callback. Stub.asInterface
 * decides which of the two the caller talks to. It uses the local object if one is registered
 * under the descriptor, and otherwise a new Proxy. The descriptor and codes must match exactly on
 * both sides.
 */
package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadSampleDataResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

public interface IReadSampleDataCallback extends IInterface
{
    void onSuccess(ReadSampleDataResponse response) throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends DescriptorBinder
            implements IReadSampleDataCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IReadSampleDataCallback");
        }

        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // The cases must match the codes the Proxy sends. Swapping them would make the Stub
            // try to read an ErrorStatus from a success payload, or the reverse.
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess(ParcelHelper.readParcelable(
                            in, ReadSampleDataResponse.CREATOR));
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(ParcelHelper.readParcelable(
                            in, ErrorStatus.CREATOR));
                    return true;
                // Codes the interface does not define fall through to false.
                default:
                    return false;
            }
        }

        public static IReadSampleDataCallback asInterface(IBinder binder) {
            // No binder means no callback; the method returns null without creating a Proxy.
            if (binder == null) {
                return null;
            }
            // A non-null result that is an IReadSampleDataCallback is a same-process object, so it
            // is returned directly and skips parcelling. Null or any other type falls through to
            // the Proxy.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IReadSampleDataCallback");
            if (iface instanceof IReadSampleDataCallback) {
                return (IReadSampleDataCallback) iface;
            }
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy
                implements IReadSampleDataCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IReadSampleDataCallback");
            }

            @Override
            public void onSuccess(ReadSampleDataResponse response) throws RemoteException {
                // The response is appended after the interface token. The Stub decodes it with
                // ReadSampleDataResponse.CREATOR in its code 1 case.
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, response);
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, errorStatus);
                // Code 2 keeps onError aligned with the second case of dispatchTransaction.
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
