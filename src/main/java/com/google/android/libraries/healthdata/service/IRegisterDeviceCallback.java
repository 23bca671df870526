/*
 * Sends the result of a device registration call across Binder, either a RegisterDeviceResponse or
 * an ErrorStatus. Stub.asInterface turns an IBinder into a usable callback. It returns null for a
 * null binder and the registered local object when the descriptor matches one in this process.
 * Otherwise it builds a Proxy. The Proxy writes the argument into a Parcel and transacts with code
 * 1 for onSuccess or code 2 for onError. The Stub subclass on the receiving end decodes that
 * Parcel in dispatchTransaction and calls the matching method. Both sides must keep the codes and
 * descriptor identical.
 */
package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.device.RegisterDeviceResponse;
import com.google.android.libraries.healthdata.internal.BinderProxy;
import com.google.android.libraries.healthdata.internal.DescriptorBinder;
import com.google.android.libraries.healthdata.internal.ParcelHelper;

public interface IRegisterDeviceCallback extends IInterface
{
    void onSuccess(RegisterDeviceResponse response) throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends DescriptorBinder
            implements IRegisterDeviceCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IRegisterDeviceCallback");
        }

        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            // Code 1 reads a RegisterDeviceResponse and code 2 reads an ErrorStatus, the same
            // pairing the Proxy uses when writing.
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess(ParcelHelper.readParcelable(
                            in, RegisterDeviceResponse.CREATOR));
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(ParcelHelper.readParcelable(
                            in, ErrorStatus.CREATOR));
                    return true;
                // Codes other than 1 and 2 are not handled, and false reports that.
                default:
                    return false;
            }
        }

        public static IRegisterDeviceCallback asInterface(IBinder binder) {
            // Returning null here means callers must handle a missing binder themselves.
            if (binder == null) {
                return null;
            }
            // When this finds the local object, calls go straight to it. When it returns null, the
            // instanceof check fails and a Proxy is built.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IRegisterDeviceCallback");
            if (iface instanceof IRegisterDeviceCallback) {
                return (IRegisterDeviceCallback) iface;
            }
            return new Proxy(binder);
        }

        public static class Proxy extends BinderProxy
                implements IRegisterDeviceCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IRegisterDeviceCallback");
            }

            @Override
            public void onSuccess(RegisterDeviceResponse response) throws RemoteException {
                // The response follows the token written by obtainAndWriteInterfaceToken. The Stub
                // decodes it with RegisterDeviceResponse.CREATOR under code 1.
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, response);
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                ParcelHelper.writeParcelable(parcel, errorStatus);
                // Code 2 must match the error case in dispatchTransaction so the ErrorStatus is
                // decoded with the right CREATOR.
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
