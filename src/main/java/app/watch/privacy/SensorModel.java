/*
 * Turns accelerometer, magnetometer and barometer readings into host data values for three sensor
 * groups. Each group owns a contiguous run of DataSourceKey ordinals, described by SensorType.
 * When a key connects, onConnected marks its group enabled and registers the listeners it needs.
 * onDisconnected turns the group off only when no other key of that group is still connected.
 * onSensorChanged stores new readings, ignores small changes and throttles host notifications per
 * group, and getValue serves the stored fields. Tilt is computed from accelerometer and
 * magnetometer samples together, so accelerometer samples are kept in accelValues even while the
 * accelerometer group itself is off.
 */
package app.watch.privacy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import app.util.MatrixUtils;
import watch.data.DataSourceKey;
import watch.data.DataValue;

import java.util.ArrayList;
import java.util.Arrays;

public class SensorModel extends BaseModel implements SensorEventListener {
   public SensorManager sensorManager;
   public Sensor accelerometer;
   /**
    * True when a default accelerometer exists; reported under SENSOR_ACCELEROMETER_IS_SUPPORTED.
    */
   public boolean hasAccelerometer;
   public Sensor magnetometer;
   public Sensor barometer;
   public boolean hasBarometer;
   /**
    * False if either the accelerometer or the magnetometer is missing, since tilt needs both.
    */
   public boolean hasTilt;
   public float accelX;
   public float accelY;
   public float accelZ;
   public float angleX;
   public float angleY;
   public float angleZ;
   public float angleXY;
   public float pressure;
   /**
    * Taken from SensorEvent.timestamp, which is in nanoseconds, unlike the millisecond tick fields
    * below.
    */
   public long pressureTimestamp;
   /**
    * Wall-clock milliseconds of the last notification for each group, used by onSensorChanged to
    * throttle updates.
    */
   public long lastAccelerometerTick;
   public long lastBarometerTick;
   public long lastTiltTick;
   public float tiltRoll;
   public float tiltPitch;
   public float[] quaternion;
   /**
    * Latest raw samples of each sensor; SensorManager.getRotationMatrix needs both arrays
    * together.
    */
   public final float[] accelValues;
   public final float[] magneticValues;
   public final float[] rotationMatrix;
   /**
    * Filled by SensorManager.getOrientation in radians; indices 1 and 2 also serve as the previous
    * values for the change threshold.
    */
   public final float[] orientation;
   /**
    * The enabled flags record which groups have connected keys; pausing leaves them set, so
    * resuming can re-register the same listeners.
    */
   public boolean accelerometerEnabled;
   public boolean barometerEnabled;
   public boolean tiltEnabled;

   public SensorModel(Context context, ModelHost host) {
      super(context, host);
      this.accelValues = new float[3];
      this.magneticValues = new float[3];
      this.rotationMatrix = new float[9];
      this.orientation = new float[3];
      this.accelerometerEnabled = false;
      this.barometerEnabled = false;
      this.tiltEnabled = false;
      this.quaternion = new float[4];
      this.sensorManager = (SensorManager)this.context.getSystemService(Context.SENSOR_SERVICE);
      this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      this.hasAccelerometer = this.accelerometer != null;
      this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
      this.hasTilt = this.hasAccelerometer && this.magnetometer != null;
      this.barometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
      this.hasBarometer = this.barometer != null;
   }

   /**
    * Registers this object for the sensors a group needs, logging and skipping any sensor that is
    * missing. TILT registers the accelerometer as well as the magnetometer, because tilt is
    * computed from both sets of samples.
    */
   public final void registerSensor(SensorType type) {
      switch(type) {
         case TILT: {
            if (this.accelerometer != null) {
               this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_UI);
            } else {
               Log.w("Watch:ModelSensor", "registerListener: mAccelerometer is null");
            }
            if (this.magnetometer != null) {
               this.sensorManager.registerListener(this, this.magnetometer, SensorManager.SENSOR_DELAY_UI);
               break;
            }

            Log.w("Watch:ModelSensor", "registerListener: mMagnetic is null");
            break;
         }
         case ACCELEROMETER: {
            if (this.accelerometer != null) {
               this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_UI);
               break;
            }
            Log.w("Watch:ModelSensor", "registerListener: mAccelerometer is null");
            break;
         }
         case BAROMETER: {
            if (this.barometer != null) {
               // The barometer uses the slower normal rate; its notifications are throttled to one
               // per second anyway.
               this.sensorManager.registerListener(this, this.barometer, SensorManager.SENSOR_DELAY_NORMAL);
               break;
            }
            Log.w("Watch:ModelSensor", "registerListener: mBarometer is null");
         }
      }
   }

   @Override
   public void onPauseChanged(boolean paused) {
      // Only acts while the accelerometer is in use
      if (this.accelerometerEnabled) {
         // Pausing drops all listeners at once; unpausing re-registers each enabled group,
         // including tilt and barometer.
         if (paused) {
            if (this.accelerometerEnabled || this.barometerEnabled || this.tiltEnabled) {
               Log.i("Watch:ModelSensor", "unregisterListener");
               // unregisterListener(this) removes this listener from every sensor, so the
               // magnetometer and barometer are released too.
               this.sensorManager.unregisterListener(this);
            }
         } else {
            if (this.accelerometerEnabled) {
               this.registerSensor(SensorType.ACCELEROMETER);
            }
            if (this.barometerEnabled) {
               this.registerSensor(SensorType.BAROMETER);
            }
            if (this.tiltEnabled) {
               this.registerSensor(SensorType.TILT);
            }
         }
      }
   }

   @Override
   public DataSourceKey getFirstKey() {
      return DataSourceKey.SENSOR;
   }

   @Override
   public DataSourceKey getLastKey() {
      return DataSourceKey.SENSOR_MAX;
   }

   @Override
   public DataValue getValue(DataSourceKey source) {
      switch(source) {
      case SENSOR_ACCELEROMETER_IS_SUPPORTED:
         return new DataValue(this.hasAccelerometer);
      case SENSOR_ACCELEROMETER_X:
         return new DataValue(this.accelX);
      case SENSOR_ACCELEROMETER_Y:
         return new DataValue(this.accelY);
      case SENSOR_ACCELEROMETER_Z:
         return new DataValue(this.accelZ);
      case SENSOR_ACCELEROMETER_ANGLE_X:
         return new DataValue(this.angleX);
      case SENSOR_ACCELEROMETER_ANGLE_Y:
         return new DataValue(this.angleY);
      case SENSOR_ACCELEROMETER_ANGLE_Z:
         return new DataValue(this.angleZ);
      case SENSOR_ACCELEROMETER_ANGLE_XY:
         return new DataValue(this.angleXY);
      case SENSOR_BAROMETER_IS_SUPPORTED:
         return new DataValue(this.hasBarometer);
      case SENSOR_BAROMETER_PRESSURE:
         return new DataValue(this.pressure);
      case SENSOR_BAROMETER_TIMESTAMP:
         return new DataValue(this.pressureTimestamp);
      // Reports the same flag as SENSOR_BAROMETER_IS_SUPPORTED.
      case SENSOR_BAROMETER_IS_APP_AVAILABLE:
         return new DataValue(this.hasBarometer);
      case SENSOR_TILT_IS_SUPPORTED:
         return new DataValue(this.hasTilt);
      case SENSOR_TILT_ROLL:
         return new DataValue(this.tiltPitch);
      case SENSOR_TILT_PITCH:
         return new DataValue(this.tiltRoll);
      // Keys outside the sensor values yield null.
      default:
         return null;
      }
   }

   @Override
   public void onConnected(DataSourceKey source) {
      // A key outside every group maps to NONE, which sets no flag and registers nothing.
      SensorType sensorType = SensorType.fromSource(source);
      Log.i("Watch:ModelSensor", "onConnected: " + sensorType);
      switch(sensorType) {
         case ACCELEROMETER: {
            this.accelerometerEnabled = true;
            break;
         }
         case TILT: {
            this.tiltEnabled = true;
            break;
         }
         case BAROMETER: {
            this.barometerEnabled = true;
            break;
         }
      }
      if (sensorType != SensorType.NONE) {
         this.registerSensor(sensorType);
      }
   }

   @Override
   public void onDisconnected(DataSourceKey source) {
      // For NONE the key range is empty, so the loop and both switches below do nothing.
      SensorType sensorType = SensorType.fromSource(source);

      // Loop over all data sources for the sensor type
      for (int i = sensorType.firstSource.ordinal(); i < sensorType.lastSource.ordinal(); i++) {
         // Check if still connected
         if (DataSourceKey.values()[i] != source) {
            // A missing entry in connectedKeys counts as disconnected; the key being disconnected
            // is excluded, so only the other keys of the group decide.
            Boolean isEnabled = connectedKeys.get(DataSourceKey.values()[i]);
            if (isEnabled != null && isEnabled) {
               // Don't disable, since another connector is active
               return;
            }
         }
      }

      // Reached only when no other key in the group is connected.
      Log.i("Watch:ModelSensor", "onDisconnected: " + sensorType);
      switch(sensorType) {
         case ACCELEROMETER: {
            this.accelerometerEnabled = false;
            break;
         }
         case TILT: {
            this.tiltEnabled = false;
            break;
         }
         case BAROMETER: {
            this.barometerEnabled = false;
            break;
         }
      }
      if (sensorType != SensorType.NONE) {
         switch(sensorType) {
            case ACCELEROMETER: {
               // While tilt is enabled, the accelerometer stays registered because tilt needs its
               // samples; with the flag already false, onSensorChanged only copies them.
               if (this.accelerometer != null) {
                  if (this.tiltEnabled) {
                     // Keep enabled, since tilt uses acceleration
                     return;
                  }
                  // Unregister
                  this.sensorManager.unregisterListener(this, this.accelerometer);
               } else
                  Log.w("Watch:ModelSensor", "unregisterListener: mAccelerometer is null");
               break;
            }
            case TILT: {
               // The accelerometer is kept if the accelerometer group still uses it, while the
               // magnetometer is released whenever it exists.
               if (this.accelerometer != null) {
                  // Check if accelerometer is disabled
                  if (!this.accelerometerEnabled) {
                     // Unregister
                     this.sensorManager.unregisterListener(this, this.accelerometer);
                  }
               } else {
                  Log.w("Watch:ModelSensor", "unregisterListener: mAccelerometer is null");
               }
               if (this.magnetometer != null) {
                  // Unregister
                  this.sensorManager.unregisterListener(this, this.magnetometer);
               } else {
                  Log.w("Watch:ModelSensor", "unregisterListener: mMagnetic is null");
               }
               break;
            }
            case BAROMETER: {
               if (this.barometer != null) {
                  // Unregister
                  this.sensorManager.unregisterListener(this, this.barometer);
               } else {
                  Log.w("Watch:ModelSensor", "unregisterListener: mBarometer is null");
               }
               break;
            }
         }
      }
   }

   @Override
   public void onPause() {
      // Unregisters from every sensor at once; the enabled flags are left as they are, so onResume
      // can restore the same set.
      if (this.accelerometerEnabled || this.barometerEnabled || this.tiltEnabled) {
         Log.i("Watch:ModelSensor", "unregisterListener");
         this.sensorManager.unregisterListener(this);
      }
   }

   @Override
   public void onResume() {
      // While stopped is set, resuming registers nothing.
      if (!this.stopped) {
         if (this.accelerometerEnabled) {
            this.registerSensor(SensorType.ACCELEROMETER);
         }
         if (this.barometerEnabled) {
            this.registerSensor(SensorType.BAROMETER);
         }
         if (this.tiltEnabled) {
            this.registerSensor(SensorType.TILT);
         }
      }
   }

   @Override
   public boolean isConnected(DataSourceKey source) {
      SensorType sensorType = SensorType.fromSource(source);
      if (sensorType == SensorType.NONE) {
         return false;
      } else {
         // Loop over all data sources for the sensor type
         for (int i = sensorType.firstSource.ordinal(); i < sensorType.lastSource.ordinal(); i++) {
            // Scans the group's half-open key range; for BAROMETER it checks each key from
            // SENSOR_BAROMETER_IS_SUPPORTED up to, but not including, SENSOR_BAROMETER_MAX.
            Boolean isEnabled = this.connectedKeys.get(DataSourceKey.values()[i]);
            if (isEnabled != null && isEnabled) {
               // Return true when any data source is enabled
               return true;
            }
         }
         return false;
      }
   }

   @Override
   public void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   @Override
   public void onSensorChanged(SensorEvent event) {
      // Wall-clock time is used only for throttling; the barometer timestamp comes from the event
      // instead.
      long currentTime = System.currentTimeMillis();
      ArrayList<DataSourceKey> changedKeys;
      switch(event.sensor.getType()) {
         case Sensor.TYPE_ACCELEROMETER: {
            // Copy event to gather matrix
            System.arraycopy(event.values, 0, this.accelValues, 0, this.accelValues.length);

            // The copy above comes before this check, so tilt gets fresh accelerometer data even
            // when only the tilt group is enabled.
            if (!this.accelerometerEnabled) {
               return;
            }

            // A sample is taken only if some axis moved by at least 0.3 from the stored value; for
            // example, stored x 1.0 and new x 1.2, with y and z unchanged, is ignored and the old
            // sample is kept.
            if (Math.abs(this.accelX - event.values[0]) >= 0.3F || Math.abs(this.accelY - event.values[1]) >= 0.3F || Math.abs(this.accelZ - event.values[2]) >= 0.3F) {
               this.accelX = event.values[0];
               this.accelY = event.values[1];
               this.accelZ = event.values[2];

               // Scale to angles and clamp to [-90, 90]
               this.angleX = -this.accelX*9;
               // Y and Z are scaled by 9 like X above, but without the sign flip; for example,
               // accelY 4.0 gives 36, while 11.0 gives 99, which the clamp below cuts to 90.
               this.angleY = this.accelY*9;
               this.angleZ = this.accelZ*9;
               this.angleX = MatrixUtils.clamp(this.angleX, -90f, 90f);
               this.angleY = MatrixUtils.clamp(this.angleY, -90f, 90f);
               this.angleZ = MatrixUtils.clamp(this.angleZ, -90f, 90f);
               // Sums two angles that are each clamped to [-90, 90], so angleXY ranges over [-180,
               // 180].
               this.angleXY = this.angleX+this.angleY;

               // The fields are already updated before this check, so getValue serves a throttled
               // sample; only the notification waits, at most one per 100 ms.
               if (currentTime-this.lastAccelerometerTick < 100) {
                  return;
               }
               this.lastAccelerometerTick = currentTime;

               changedKeys = new ArrayList<>(Arrays.asList(
                       DataSourceKey.SENSOR_ACCELEROMETER_X,
                       DataSourceKey.SENSOR_ACCELEROMETER_Y,
                       DataSourceKey.SENSOR_ACCELEROMETER_Z,
                       DataSourceKey.SENSOR_ACCELEROMETER_ANGLE_X,
                       DataSourceKey.SENSOR_ACCELEROMETER_ANGLE_Y,
                       DataSourceKey.SENSOR_ACCELEROMETER_ANGLE_Z,
                       DataSourceKey.SENSOR_ACCELEROMETER_ANGLE_XY));

               this.host.notifyChanged(changedKeys);
            }
            break;
         }
         case Sensor.TYPE_MAGNETIC_FIELD: {
            // Copy event to gather matrix
            System.arraycopy(event.values, 0, this.magneticValues, 0, this.magneticValues.length);
            // Same order as the accelerometer branch: the samples are copied before the enabled
            // check.
            if (!this.tiltEnabled) {
               return;
            }
            // Previous radians at indices 1 and 2, kept to measure how far the new orientation
            // moved.
            float lastY = this.orientation[1];
            float lastZ = this.orientation[2];

            // Calculate rotation/orientation matrices
            SensorManager.getRotationMatrix(this.rotationMatrix, null, this.accelValues, this.magneticValues);
            SensorManager.getOrientation(this.rotationMatrix, this.orientation);

            // Ignore changes below the threshold
            if (Math.abs(this.orientation[1] - lastY) < 0.05F && Math.abs(this.orientation[2] - lastZ) < 0.05F) {
               return;
            }

            // Convert to degrees and clamp to [-1.0,1.0]
            float roll = (float) Math.toDegrees(this.orientation[1]);
            float pitch = (float) Math.toDegrees(this.orientation[2]);
            // getOrientation gives index 1 within plus or minus 90 degrees and index 2 within plus
            // or minus 180, so each divisor maps its range onto [-1, 1]; for example, 45 degrees
            // gives 0.5 at index 1 and 0.25 at index 2.
            this.tiltRoll = MatrixUtils.clamp(roll / 90f, -1f, 1f);
            this.tiltPitch = MatrixUtils.clamp(pitch / 180f, -1f, 1f);

            // Calculate quaternion!
            SensorManager.getQuaternionFromVector(this.quaternion, this.orientation);

            // Tick limiter
            if (currentTime-this.lastTiltTick < 33) {
               return;
            }
            // Tilt notifications go out at most once per 33 ms; the tilt fields are already
            // updated when a notification is skipped.
            this.lastTiltTick = currentTime;

            changedKeys = new ArrayList<>(Arrays.asList(
                    DataSourceKey.SENSOR_TILT_ROLL,
                    DataSourceKey.SENSOR_TILT_PITCH));

            this.host.notifyChanged(changedKeys);

            break;
         }
         case Sensor.TYPE_PRESSURE: {
            if (!this.barometerEnabled) {
               return;
            }
            // Update for tick
            this.pressure = event.values[0];
            // Pressure and timestamp are stored on every event, even when the notification below
            // is throttled.
            this.pressureTimestamp = event.timestamp;

            // Notifications are limited to one per second, for example an event 400 ms after the
            // last notified one updates the fields but sends nothing.
            if (currentTime-this.lastBarometerTick < 1000) {
               return;
            }
            this.lastBarometerTick = currentTime;

            changedKeys = new ArrayList<>(Arrays.asList(
                    DataSourceKey.SENSOR_BAROMETER_PRESSURE,
                    DataSourceKey.SENSOR_BAROMETER_TIMESTAMP,
                    DataSourceKey.SENSOR_BAROMETER_IS_APP_AVAILABLE));

            this.host.notifyChanged(changedKeys);
         }
      }

   }

   /**
    * Each group owns the keys from firstSource up to, but not including, lastSource; NONE has an
    * empty range, since both of its ends are DataSourceKey.NONE.
    */
   public enum SensorType {
      NONE(DataSourceKey.NONE, DataSourceKey.NONE),
      ACCELEROMETER(DataSourceKey.SENSOR_ACCELEROMETER_IS_SUPPORTED, DataSourceKey.SENSOR_ACCELEROMETER_MAX),
      BAROMETER(DataSourceKey.SENSOR_BAROMETER_IS_SUPPORTED, DataSourceKey.SENSOR_BAROMETER_MAX),
      TILT(DataSourceKey.SENSOR_TILT_IS_SUPPORTED, DataSourceKey.SENSOR_TILT_MAX),;

      public DataSourceKey firstSource;
      public DataSourceKey lastSource;
      SensorType(DataSourceKey firstSource, DataSourceKey lastSource) {
         this.firstSource = firstSource;
         this.lastSource = lastSource;
      }

      /**
       * Groups are tried in the order ACCELEROMETER, BAROMETER, TILT; a key outside all three is
       * logged and maps to NONE.
       */
      public static SensorType fromSource(DataSourceKey source) {
         if (ACCELEROMETER.covers(source)) {
            return ACCELEROMETER;
         } else if (BAROMETER.covers(source)) {
            return BAROMETER;
         } else if (TILT.covers(source)) {
            return TILT;
         } else {
            Log.w("Watch:ModelSensor", "getType: invalid source: " + source);
            return NONE;
         }
      }

      public boolean covers(DataSourceKey source) {
         // Half-open test: lastSource itself lies outside the group's own range, so a MAX key
         // never counts as a member of its group.
         return this.firstSource.ordinal() <= source.ordinal() && source.ordinal() < this.lastSource.ordinal();
      }
   }
}
