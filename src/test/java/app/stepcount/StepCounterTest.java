package app.stepcount;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import app.util.SpUtil;

@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private SensorManager sensors;

    @Before
    public void startSensor() {
        StepCounter.instance = null;
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(sensor);
        StepSensorListener.getInstance().start(app);
    }

    @After
    public void stopSensor() {
        StepSensorListener.getInstance().stop();
    }

    private void walkTo(float sinceBoot) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{sinceBoot}).setTimestamp(1).build());
    }

    @Test
    public void sensorStepsAddUpToTodaysTotal() {
        List<Integer> told = new ArrayList<>();
        StepCounter.getInstance().addListener(data -> told.add(data.count));
        assertEquals(0, StepCounter.getInstance().initSteps(app, "2025-6-1", 0));
        walkTo(1000);
        walkTo(1042);
        assertEquals(42, StepCounter.getInstance().steps);
        assertEquals("2025-6-1_1042_42", SpUtil.getString(app, "step_count_info", ""));
        // a lower total from the page is ignored, a higher one is kept and the sensor counts on from it
        assertEquals(42, StepCounter.getInstance().initSteps(app, "2025-6-1", 30));
        assertEquals(100, StepCounter.getInstance().initSteps(app, "2025-6-1", 100));
        walkTo(1050);
        walkTo(1060);
        assertEquals(110, StepCounter.getInstance().steps);
        assertEquals(110, (int) told.get(told.size() - 1));

        // after a restart the stored total is restored
        StepCounter.instance = null;
        assertEquals(110, StepCounter.getInstance().initSteps(app, "2025-6-1", 0));
        walkTo(1065);
        assertEquals(115, StepCounter.getInstance().steps);
    }

    @Test
    public void anotherDayStartsFromZero() {
        StepCounter.getInstance().initSteps(app, "2025-6-1", 500);
        assertEquals(0, StepCounter.getInstance().initSteps(app, "2025-6-2", 0));
        walkTo(2000);
        walkTo(2010);
        assertEquals(10, StepCounter.getInstance().steps);
    }
}
