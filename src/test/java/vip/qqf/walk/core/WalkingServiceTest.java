package vip.qqf.walk.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.fennetix.FenneTixFragment;
import app.fennetix.StepJsBridge;
import vip.qqf.walk.AppStart;
import vip.qqf.walk.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class WalkingServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);

    private void walkTo(float sinceBoot) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{sinceBoot}).setTimestamp(1).build());
    }

    private Notification shown() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
    }

    private String title() {
        return shown().extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void notificationShowsTodaysStepsAndOpensTheApp() {
        shadowOf(sensors).addSensor(sensor);
        AppStart app = new AppStart();
        MainActivity main = app.startOnMain();

        // started after consent, as the pulled config asks
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(WalkingService.class.getName(), started.getComponent().getClassName());
        WalkingService service = Robolectric.buildService(WalkingService.class, started).create().startCommand(0, 1).get();
        assertEquals("今日步数: --", title());
        assertEquals(1001, shadowOf(service).getLastForegroundNotificationId());

        // the step page asks for step counting, then names today; the sensor's steps reach the page and the notification
        FenneTixFragment page = (FenneTixFragment) main.pager.tabManager.getModules().get(0).getFragment();
        WebView web = ((com.tencent.smtt.sdk.WebView) page.getWebView()).getView();
        StepJsBridge bridge = (StepJsBridge) shadowOf(web).getJavascriptInterface("DRQFQ");
        assertEquals(0, bridge.requestPermission("RECOGNITION"));
        app.run(() -> "javascript:permissionChange(\"RECOGNITION\", 1)".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, bridge.initStepCount("2025-6-1", 0));
        walkTo(1000);
        walkTo(1042);
        app.run(() -> "javascript:setSetpCount(\"2025-6-1\", 42)".equals(shadowOf(web).getLastEvaluatedJavascript()));
        assertEquals("今日步数: 42步", title());
        walkTo(1050);
        assertEquals("今日步数: 50步", title());

        // a tap opens the app, which logs where it came from
        Intent tap = shadowOf(shown().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, tap).create();
        SensorsDataAPI.TrackedEvent last = SensorsDataAPI.sharedInstance().getTrackedEvents()
                .get(SensorsDataAPI.sharedInstance().getTrackedEvents().size() - 1);
        assertEquals("resNotice", last.name);
        assertEquals("进入app", last.properties.optString("res_notice_event"));
    }
}
