/*
 * Signals across Binder whether a request succeeded or failed. Success carries no data, and
 * failure carries an ErrorStatus. Stub.asInterface returns a same-process object when one is
 * registered under the descriptor, and otherwise wraps the binder in a Proxy. The Proxy sends code
 * 1 with nothing after the token for onSuccess, and code 2 with a parcelled ErrorStatus for
 * onError. The Stub subclass's dispatchTransaction maps those codes back to the two methods.
 * Adding a payload to onSuccess would need both Proxy and Stub changed together.
 */
package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

public interface IRequestDataChangeNotificationCallback extends IInterface
{
    void onSuccess() throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends DescriptorBinder
            implements IRequestDataChangeNotificationCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IRequestDataChangeNotificationCallback");
        }

        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // Code 1 carries no argument, so onSuccess is called without reading from in. Code 2
            // reads one ErrorStatus.
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess();
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(ParcelHelper.readParcelable(
                            in, ErrorStatus.CREATOR));
                    return true;
                default:
                    // Any other code returns false and nothing is called.
                    return false;
            }
        }

        public static IRequestDataChangeNotificationCallback asInterface(IBinder binder) {
            // A null binder gives null rather than a Proxy.
            if (binder == null) {
                return null;
            }
            // A local object registered under this descriptor is returned unchanged. Anything
            // else, including null, falls through to a new Proxy.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IRequestDataChangeNotificationCallback");
            if (iface instanceof IRequestDataChangeNotificationCallback) {
                return (IRequestDataChangeNotificationCallback) iface;
            }
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy
                implements IRequestDataChangeNotificationCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IRequestDataChangeNotificationCallback");
            }

            @Override
            public void onSuccess() throws RemoteException {
                // Only the token is written, so the Parcel for code 1 has no payload. This matches
                // the Stub, which reads nothing for that code.
                Parcel parcel = obtainAndWriteInterfaceToken();
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, errorStatus);
                // Code 2 pairs with the Stub branch that reads an ErrorStatus before calling
                // onError.
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
