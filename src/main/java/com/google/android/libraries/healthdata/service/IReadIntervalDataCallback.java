package com.google.android.libraries.healthdata.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.libraries.healthdata.data.ErrorStatus;
import com.google.android.libraries.healthdata.data.ReadIntervalDataResponse;
import com.google.android.libraries.healthdata.internal.zza;
import com.google.android.libraries.healthdata.internal.zzb;
import com.google.android.libraries.healthdata.internal.zzc;

/**
 * Callback for an interval read. Code 1 carries a ReadIntervalDataResponse and code 2 carries an
 * ErrorStatus.
 */
public interface IReadIntervalDataCallback extends IInterface
{
    void onSuccess(ReadIntervalDataResponse response) throws RemoteException;
    void onError(ErrorStatus errorStatus) throws RemoteException;

    public static abstract class Stub extends zzb
            implements IReadIntervalDataCallback {
        public Stub() {
            super("com.google.android.libraries.healthdata.service.IReadIntervalDataCallback");
        }

        /**
         * The order of cases defines the wire contract with the Proxy. Code 1 and code 2 must keep
         * the same meaning on both sides. No reply is written to out.
         */
        @Override
        public boolean dispatchTransaction(
                int code, Parcel in, Parcel out, int flags) throws RemoteException {
            switch (code) {
                case Binder.FIRST_CALL_TRANSACTION /* 1 */:
                    onSuccess(zzc.zza(
                            in, ReadIntervalDataResponse.CREATOR));
                    return true;
                case Binder.FIRST_CALL_TRANSACTION + 1:
                    onError(zzc.zza(
                            in, ErrorStatus.CREATOR));
                    return true;
                // Unknown codes return false instead of throwing.
                default:
                    return false;
            }
        }

        public static IReadIntervalDataCallback asInterface(IBinder binder) {
            // Null in gives null out, so callers must check before use.
            if (binder == null) {
                return null;
            }
            // The descriptor must match the Stub and Proxy strings character for character.
            IInterface iface = binder.queryLocalInterface("com.google.android.libraries.healthdata.service.IReadIntervalDataCallback");
            if (iface instanceof IReadIntervalDataCallback) {
                return (IReadIntervalDataCallback) iface;
            }
            return new Proxy(binder);
        }

        public static class Proxy extends zza
                implements IReadIntervalDataCallback {
            public Proxy(IBinder binder) {
                super(binder, "com.google.android.libraries.healthdata.service.IReadIntervalDataCallback");
            }

            @Override
            public void onSuccess(ReadIntervalDataResponse response) throws RemoteException {
                // The token goes first so the receiving side can match the descriptor before the
                // payload.
                Parcel parcel = obtainAndWriteInterfaceToken();
                zzc.zzb(parcel, response);
                transactOneway(Binder.FIRST_CALL_TRANSACTION /* 1 */, parcel);
            }

            @Override
            public void onError(ErrorStatus errorStatus)
                    throws RemoteException {
                Parcel parcel = obtainAndWriteInterfaceToken();
                zzc.zzb(parcel, errorStatus);
                transactOneway(Binder.FIRST_CALL_TRANSACTION + 1, parcel);
            }
        }
    }
}
