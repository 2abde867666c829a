package com.obviro.worker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.obviro.worker.bean.UserInfo;
import com.obviro.worker.http.HttpApi;
import com.obviro.worker.http.HttpApiImpl;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Waits for the stand-in server's replies, which loopj delivers on the main looper. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Types the text into the EditText with the id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static long lastClick;

    /** Clicks the view with the id, after the app's double-click guard (half a second) has passed. */
    public static void click(Activity activity, int id) {
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        activity.findViewById(id).performClick();
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a request to HttpApiImpl and returns the reply; null stands for onFailure. */
    public static JSONObject call(java.util.function.Consumer<HttpApi.HttpJsonHandler> request) {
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
        return reply.get() instanceof JSONObject ? (JSONObject) reply.get() : null;
    }

    /** Logs in through HttpApiImpl.workerLogin and makes that worker the app's user. */
    public static UserInfo login(String mobile, String password) throws Exception {
        JSONObject reply = call(h -> HttpApiImpl.getInstance().workerLogin(mobile, App.Usertype, password, h));
        UserInfo user = new UserInfo();
        user.setMobileno(mobile);
        user.setTocken(reply.getString("Token"));
        App.mUserInfo = user;
        return user;
    }
}
