/*
 * The program's start under Robolectric (the host here): the manifest's BaseApplication is
 * created, the launcher activity started with the stand-ins in place, and its window drawn to
 * target/start.png. Run it with: mvn -q test -Dtest=Start
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HttpStandIn.INSTANCE.start();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Host.settle();
        File png = Host.screenshot(activity, "start.png");
        System.out.println("Started " + app.getClass().getName() + " and " + activity.getClass().getName() + "; screen drawn to " + png);
    }
}
