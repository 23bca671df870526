/*
 * Delivers the outcome of an update operation through Binder, as an UpdateDataResponse or an
 * ErrorStatus. Stub.asInterface gives callers either the local object registered under the
 * descriptor or a Proxy around a remote binder. The Proxy parcels the argument and sends code 1
 * for onSuccess or code 2 for onError. The Stub subclass receives the transaction in
 * dispatchTransaction, rebuilds the argument with the matching CREATOR and calls the method. Both
 * sides must share the descriptor and the code mapping, or results are lost or misread.
 */
package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.UpdateDataResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

public interface IUpdateDataCallback extends IInterface
{
    void onSuccess(UpdateDataResponse response) throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends DescriptorBinder
            implements IUpdateDataCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IUpdateDataCallback");
        }

        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // Codes follow the Proxy: 1 maps to onSuccess with an UpdateDataResponse and 2 maps to
            // onError with an ErrorStatus. The out parcel is left empty.
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess(ParcelHelper.readParcelable(
                            in, UpdateDataResponse.CREATOR));
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(ParcelHelper.readParcelable(
                            in, ErrorStatus.CREATOR));
                    return true;
                // False tells the caller that the code is not part of this interface.
                default:
                    return false;
            }
        }

        public static IUpdateDataCallback asInterface(IBinder binder) {
            // Null binder, null result.
            if (binder == null) {
                return null;
            }
            // A same-process object under this descriptor is used directly, which avoids
            // parcelling. A null lookup or a different type leads to a Proxy.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IUpdateDataCallback");
            if (iface instanceof IUpdateDataCallback) {
                return (IUpdateDataCallback) iface;
            }
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy
                implements IUpdateDataCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IUpdateDataCallback");
            }

            @Override
            public void onSuccess(UpdateDataResponse response) throws RemoteException {
                // The response is written after the token, and the Stub reads it back with
                // UpdateDataResponse.CREATOR under code 1.
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, response);
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, errorStatus);
                // Sending code 2 routes the ErrorStatus to the onError branch of
                // dispatchTransaction.
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
