/*
 * Stand-in for Google's easypermissions library (pub.devrel.easypermissions, not served):
 * checks runtime permissions, and requests them through a host that can ask for them (an
 * Activity, a support Fragment or a framework Fragment), first showing the rationale in a
 * dialog when the system says it should be shown. Any other host cannot request permissions,
 * so nothing is requested for it (a warning is logged).
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public final class EasyPermissions {

    private static final String TAG = "EasyPermissions";

    private EasyPermissions() {
    }

    /** True when every permission is granted (always true below Android 6.0). */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (context == null) {
            return false;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests perms for host, which should be an Activity or a Fragment; the result arrives in
     * that host's onRequestPermissionsResult with requestCode.
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode,
                                          final String... perms) {
        final Activity activity;
        if (host instanceof Activity) {
            activity = (Activity) host;
        } else if (host instanceof Fragment) {
            activity = ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            activity = ((android.app.Fragment) host).getActivity();
        } else {
            Log.w(TAG, "cannot request permissions from " + (host == null ? "null" : host.getClass().getName())
                    + ": the host must be an Activity or a Fragment");
            return;
        }
        if (activity == null) {
            Log.w(TAG, "cannot request permissions: the fragment is not attached");
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            if (shouldShowRationale(host, activity, perm)) {
                showRationale = true;
                break;
            }
        }
        // Cancel only closes the dialog. Nothing is requested and no denial is reported, whereas
        // the library passes the permissions to the host's onPermissionsDenied.
        if (showRationale && rationale != null && rationale.length() > 0) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executeRequest(host, activity, requestCode, perms);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            executeRequest(host, activity, requestCode, perms);
        }
    }

    private static boolean shouldShowRationale(Object host, Activity activity, String perm) {
        if (host instanceof Fragment) {
            return ((Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        if (host instanceof android.app.Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ((android.app.Fragment) host).shouldShowRequestPermissionRationale(perm);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }

    private static void executeRequest(Object host, Activity activity, int requestCode, String[] perms) {
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.app.Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((android.app.Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }
}
