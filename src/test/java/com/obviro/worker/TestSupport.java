package com.obviro.worker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;

import backend.BackendServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Waits for the stand-in server's replies, which loopj delivers on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The condition is checked before each round, so one that already holds returns at once.
        // 200 rounds of 25 ms come to five seconds of sleep, plus the time spent idling.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last check after the final round's idle.
        return condition.getAsBoolean();
    }

    /** Starts the screen as an Intent with the extras would, through its whole start-up. */
    public static <T extends Activity> T start(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null extras leaves the intent carrying only the component.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types the text into the EditText with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Static, so it carries over between tests in the same JVM. It starts at 0, so the first tap
     * never waits.
     */
    private static long lastClick;

    /** Clicks the view with the id. */
    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Clicks the view after the app's double-click guard (half a second) has passed. */
    private static void tap(View view) {
        // 600 ms leaves a 100 ms margin over the guard. For example, a click at t=1000 with now at
        // 1200 sleeps 400 ms.
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        view.performClick();
        lastClick = System.currentTimeMillis();
        // Runs the work the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view showing the text in the dialog shown last. */
    public static void clickInDialog(String text) {
        // Throws if no dialog has been shown yet.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Clicks the view showing the text under the root. */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        // Fails with the missing text in the message rather than a null pointer in tap.
        assertTrue("no \"" + text + "\" shown", view != null);
        tap(view);
    }

    /** Lays the list out on a 480 x 1600 screen and returns its row at the position. */
    public static View row(RecyclerView list, int position) {
        // RecyclerView only builds holders for rows that fit the laid-out height. A row outside
        // 1600 px gives a null holder and throws here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the list's row at the position. */
    public static void clickRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    private static View find(View view, String text) {
        // The whole text must match. The search is depth-first and the first match in child order
        // wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the server has answered the request the number of times, and the app has taken the last answer. */
    public static boolean waitForReplies(BackendServer server, String answer, int times) {
        // Needs exactly that many matching entries, so an extra reply also fails. It also waits
        // until the latest dialog, if any, is no longer showing.
        return waitFor(() -> server.served.stream().filter(answer::equals).count() == times
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
    }

    /** Writes a small picture file with the name in the app's cache. */
    public static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Overwrites any file of the same name with a 40 x 30 JPEG.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Hands a request to HttpApiImpl and returns the reply; null stands for onFailure. */
    public static JSONObject call(java.util.function.Consumer<HttpApi.HttpJsonHandler> request) {
        // Holds Object so a failure can be a marker distinct from null, which means no reply yet.
        final AtomicReference<Object> reply = new AtomicReference<>();
        request.accept(new HttpApi.HttpJsonHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                reply.set(response);
            }

            @Override
            public void onFailure() {
                reply.set("failure");
            }
        });
        assertTrue("no reply from the server", waitFor(() -> reply.get() != null));
        // The failure marker becomes null.
        return reply.get() instanceof JSONObject ? (JSONObject) reply.get() : null;
    }

    /** Logs in through HttpApiImpl.workerLogin and makes that worker the app's user. */
    public static UserInfo login(String mobile, String password) throws Exception {
        JSONObject reply = call(h -> HttpApiImpl.getInstance().workerLogin(mobile, App.Usertype, password, h));
        UserInfo user = new UserInfo();
        user.setMobileno(mobile);
        // Throws if the reply has no "Token".
        user.setTocken(reply.getString("Token"));
        // Only the static field is set here, so later requests carry this token.
        App.mUserInfo = user;
        return user;
    }
}
