/*
 * Listens to the device step counter as a singleton and forwards each cumulative reading to
 * StepCounter.refreshSteps. That method records a reading only once initSteps has set a key.
 */
package app.stepcount;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class StepSensorListener implements SensorEventListener {

    public static StepSensorListener instance;
    public Context context;
    public SensorManager sensorManager;
    public Sensor sensor;

    public static StepSensorListener getInstance() {
        if (instance == null) {
            synchronized (StepSensorListener.class) {
                if (instance == null) {
                    instance = new StepSensorListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // A step counter reports the total steps since the last reboot in values[0]. That
            // running total, not a time, is what StepCounter uses as its baseline.
            long timestamp = (long) event.values[0];
            StepCounter.getInstance().refreshSteps(context, timestamp);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this, sensor);
        }
        // Clearing the manager lets a later start register again, possibly with a new context.
        sensorManager = null;
    }

    public void start(Context context) {
        // registers only once until stop() is called
        if (sensorManager == null) {
            this.context = context;
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                // getDefaultSensor returns null on devices without a step counter.
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            }
            if (sensorManager != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    public static void hint(int first, int second) {
    }

    public static boolean probe(float value) {
        return true;
    }
}
