/*
 * Publishes two privacy values to the host: whether the device is locked and whether information
 * should be hidden. The constructor reads the initial lock state. It then starts a content
 * observer for the hide-information setting and registers a receiver for screen-off and
 * user-present broadcasts. Both of these feed updateHideState or setDeviceLocked, which update the
 * fields and notify the host only when a value actually changes. onDestroy undoes both
 * registrations and nulls the observer, after which updateHideState does nothing.
 */
package app.watch.privacy;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import watch.data.DataSourceKey;
import watch.data.DataValue;
import watch.data.HideInformationObserver;
import watch.data.HideInformationObserver.HideInformationState;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PrivacyModel extends BaseModel {
   public final KeyguardManager keyguardManager;
   public HideInformationObserver hideInformationMonitor;
   /**
    * Starts true, so information stays hidden until the observer reports SHOW.
    */
   public boolean hideInformation;
   public boolean deviceLocked;
   /**
    * Guards registerReceiver and unregisterReceiver so that each runs only once per registration.
    */
   public boolean receiverRegistered;
   public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         String action = intent.getAction();
         // Unlocking is taken directly from the broadcast, without querying the keyguard.
         if (Intent.ACTION_USER_PRESENT.equals(action)) {
            PrivacyModel.this.setDeviceLocked(false);
         } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen off re-reads both the hide setting and the keyguard lock state.
            PrivacyModel.this.updateHideState();
         }

      }
   };

   public PrivacyModel(Context context, ModelHost host) {
      super(context, host);
      this.hideInformation = true;
      this.keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
      this.deviceLocked = this.keyguardManager.isDeviceLocked();
      // The callback runs updateHideState on each reported change; it becomes a no-op once
      // onDestroy clears this field.
      this.hideInformationMonitor = new HideInformationObserver(context, () -> updateHideState());
      // Start observing the hide-information setting
      HideInformationObserver monitor = this.hideInformationMonitor;
      if (!monitor.registered) {
         Log.i("Watch:HideInformationMonitor", "register ContentObserver!!");
         try {
            monitor.executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
            monitor.context.getContentResolver().registerContentObserver(HideInformationObserver.HIDE_INFORMATION_URI, false, monitor.contentObserver);
            // Set only after the register call returns, so a SecurityException leaves it false and
            // onDestroy skips unregistering.
            monitor.registered = true;
            monitor.refreshState();
         } catch (SecurityException e) {
            Log.i("Watch:HideInformationMonitor", "no provider for HideInformation");
         }
      }
      if(!receiverRegistered) {
         receiverRegistered = true;
         IntentFilter intentFilter = new IntentFilter();
         intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
         intentFilter.addAction(Intent.ACTION_USER_PRESENT);
         this.context.registerReceiver(this.screenReceiver, intentFilter);
      }
   }

   @Override
   public DataSourceKey getFirstKey() {
      return DataSourceKey.PRIVACY;
   }

   @Override
   public DataSourceKey getLastKey() {
      return DataSourceKey.PRIVACY_MAX;
   }

   @Override
   public DataValue getValue(DataSourceKey source) {
      // Any key other than these two yields null.
      switch(source) {
      case IS_DEVICE_LOCKED:
         return new DataValue(this.deviceLocked);
      case HIDE_INFORMATION:
         return new DataValue(this.hideInformation);
      default:
         return null;
      }
   }

   @Override
   public void onConnected(DataSourceKey source) {
   }

   @Override
   public void onDisconnected(DataSourceKey source) {
   }

   @Override
   public boolean isConnected(DataSourceKey source) {
      // Ignores source and reports the model's overall connection state.
      return this.isConnected();
   }

   @Override
   public void onPause() {
   }

   @Override
   public void onResume() {
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      HideInformationObserver monitor = this.hideInformationMonitor;
      if (monitor.registered) {
         monitor.registered = false;
         Log.i("Watch:HideInformationMonitor", "unregister ContentObserver!!");
         monitor.context.getContentResolver().unregisterContentObserver(monitor.contentObserver);
      }
      monitor.executor.shutdown();
      // Clearing the field makes later observer callbacks or screen-off broadcasts fall through
      // the null check in updateHideState.
      this.hideInformationMonitor = null;

      // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
      // such a failure is only logged, and the flag is already false by then.
      try {
         if(this.receiverRegistered) {
            this.receiverRegistered = false;
            this.context.unregisterReceiver(this.screenReceiver);
         }
      } catch (Exception e) {
         Log.w("Watch:ModelPrivacyMode", "unregisterReceiver: " + e.getMessage());
      }

   }

   public final void updateHideState() {
    if(this.hideInformationMonitor != null) {
      HideInformationState state = this.hideInformationMonitor.state;
      boolean hide = this.hideInformation;
      // Other states keep the current value
      switch(state) {
         case HIDE:
            hide = true;
            break;
         case SHOW:
            hide = false;
            break;
      }

      // Notifies only on a real change; for example, a SHOW state while hideInformation is already
      // false sends nothing.
      if(this.hideInformation != hide) {
         this.hideInformation = hide;
         this.host.notifyChanged(Arrays.asList(DataSourceKey.HIDE_INFORMATION));
      }

      // The lock state is re-read on every call, so a screen-off event can set deviceLocked back
      // to true after ACTION_USER_PRESENT cleared it.
      boolean locked = this.keyguardManager.isDeviceLocked();
      this.setDeviceLocked(locked);
      Log.i("Watch:ModelPrivacyMode", "checkDeviceLocked:" + locked + " hideInformationState:" + state);
    }
   }

   /**
    * Shared by the receiver and updateHideState; the host hears about IS_DEVICE_LOCKED only when
    * the value flips.
    */
   public final void setDeviceLocked(boolean locked) {
       if(this.deviceLocked != locked) {
           this.deviceLocked = locked;
           this.host.notifyChanged(Arrays.asList(DataSourceKey.IS_DEVICE_LOCKED));
       }
   }
}
