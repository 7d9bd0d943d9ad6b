package sudan.streambox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import sudan.streambox.activity.SelectPlayerActivity;
import sudan.streambox.activity.SplashActivity;

public class StartTest extends AppTest {

    @Test
    public void splashLoadsSettingsAndOpensTheWayInChooser() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).peekNextStartedActivity();
        assertEquals(SelectPlayerActivity.class.getName(), next.getComponent().getClassName());
    }
}
