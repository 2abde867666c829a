/*
 * Drives the whole app start inside a single test. start runs each step in order. open turns any
 * started intent into a fully set-up activity by its class name. startServices drains the queue of
 * services that the app asked for. shot renders a screen into a fixed-size PNG.
 */
package com.obviro.worker;

import static com.obviro.worker.TestSupport.click;
import static com.obviro.worker.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.BackendServer;

import helpdesk.HelpdeskServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: does the host's part under Robolectric. It starts the backend stand-in,
 * launches the manifest's launcher activity as Android would, runs the services it starts, goes
 * through the first-run guide to the main screen, and writes a screenshot of each screen to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // Both servers run before any screen is built, so requests made during start-up find them
        // listening.
        BackendServer.start();
        HelpdeskServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher activity is resolved from the manifest rather than named, so the test
        // follows whatever the manifest declares. If none is declared, info is null and the next
        // line throws.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        // FLAG_ACTIVITY_NEW_TASK matches how an app is started from outside any activity.
        launcher.setClassName(app, info.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity splash = open(launcher);
        // Services are run after the splash is set up, so those queued by the application or the
        // splash are found.
        startServices(app);
        shot(splash, "1-splash-guide");

        ViewPager guide = (ViewPager) splash.findViewById(R.id.viewpager);
        // Jumping without animation (false) to index count - 1 shows the last guide page in the
        // next shot.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        shot(splash, "2-splash-last-page");
        click(splash, R.id.btn_experience);

        // The screen that the button started is read from the splash's shadow and built the same
        // way as the splash.
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        RecyclerView categories = (RecyclerView) main.findViewById(R.id.worker_home_recycler);
        // The category list fills from a server reply, so waitFor runs the main looper until at
        // least one row exists.
        assertTrue(waitFor(() -> categories.getAdapter().getItemCount() > 0));
        shot(main, "3-main-home");
        click(main, R.id.rb_my);
        shot(main, "4-main-my");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked: a class that is not an Activity would only fail later, inside
        // buildActivity.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static void startServices(Application app) throws ClassNotFoundException {
        // The queue is polled again after each service runs, so services that a running service
        // starts are also picked up.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            // startCommand(0, 1) passes no flags and a start id of 1.
            Robolectric.buildService((Class<? extends Service>) Class.forName(started.getComponent().getClassName()), started)
                    .create().startCommand(0, 1);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 480 x 800, so it fills the bitmap it
        // is drawn into.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The mkdirs result is ignored because the directory may already exist. The relative path
        // resolves against the working directory.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
