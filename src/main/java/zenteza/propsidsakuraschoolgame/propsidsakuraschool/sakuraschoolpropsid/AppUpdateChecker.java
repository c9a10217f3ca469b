/*
 * Fetches this app's store listing page on a background thread, pulls the listed version name out
 * of the HTML with a regex, and compares it with the installed version name. Both lookups run on
 * the worker thread. The two results are then handed to the UI thread through runOnUiThread, which
 * shows an offer dialog, a toast for a manual check, or nothing. The mutable static
 * storeListingUrl is used both for the fetch and for the dialog's browser fallback, so changing it
 * redirects both.
 */
package zenteza.propsidsakuraschoolgame.propsidsakuraschool.sakuraschoolpropsid;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the version name that the store listing publishes and, when it differs from the installed
 * one, offers the user the listing.
 */
public class AppUpdateChecker {

    /** Base of the store listing; the package name is appended. */
    static String storeListingUrl = "https://play.google.com/store/apps/details?id=";

    /** The version name is the text of the first element after the "Current Version" label. */
    private static final Pattern CURRENT_VERSION =
            Pattern.compile("Current Version\\s*(?:<[^>]*>\\s*)+([^<]+)");

    /**
     * Used from the worker thread for the package name and package manager, and from the UI thread
     * for the dialog, toast and startActivity.
     */
    private final Activity activity;

    public AppUpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs off the UI thread; manualCheck also reports, by Toast, when no update is found.
     */
    public void checkForUpdate(final boolean manualCheck) {
        // HomeScreenTest finds this thread by the name "AppUpdateChecker" and joins it, so the
        // name is part of what the tests wait on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Null when the request fails, the status is not 200, or the page has no "Current
                // Version" match.
                final String latest = readListedVersion();
                final String installed = installedVersion();
                // Dialogs and toasts must be created on the UI thread. By the time the network
                // answers, the activity may already be finishing, which is why the check below
                // returns early.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Any difference triggers the dialog, not only a higher version: listed
                        // "2.0" against installed "1.0" shows it, and equal "1.0" shows nothing. A
                        // null latest takes the same branch as an equal version.
                        if (latest != null && !latest.equals(installed)) {
                            showUpdateDialog();
                        } else if (manualCheck) {
                            Toast.makeText(activity, "You are using the latest version", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }, "AppUpdateChecker").start();
    }

    private String readListedVersion() {
        try {
            // The package name is appended to the base, giving e.g. "...details?id=" followed by
            // the app's package.
            HttpURLConnection connection = (HttpURLConnection) new URL(storeListingUrl + activity.getPackageName()).openConnection();
            // Connect and read are each limited to 10000 ms. A timeout surfaces as an IOException
            // and ends in null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                // A 404 or any other non-200 status returns null without reading the body; the
                // finally block still disconnects.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream page = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // The whole page is gathered as bytes before decoding, so a UTF-8 character split
                // across two reads is still decoded correctly.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    page.write(buffer, 0, n);
                }
                // The pattern skips whitespace and one or more tags after the label, then captures
                // text up to the next '<'. For "Current Version</div><span><div><span>2.0</span>"
                // it skips the four tags and captures "2.0".
                Matcher matcher = CURRENT_VERSION.matcher(page.toString("UTF-8"));
                // Only the first match is used, and trim drops surrounding whitespace from the
                // captured text.
                return matcher.find() ? matcher.group(1).trim() : null;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // Any I/O failure, including malformed URLs and timeouts, reports "no version known"
            // rather than propagating.
            return null;
        }
    }

    private String installedVersion() {
        try {
            // Reads versionName for this package with no extra flags. It may be null if the
            // package declares none.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The "Not now" button has a null listener, so it only dismisses the dialog.
     */
    private void showUpdateDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version of this app is available on the store.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String packageName = activity.getPackageName();
                        try {
                            // The market: scheme is tried first. If no activity handles it, the
                            // https listing built from the same storeListingUrl is opened instead.
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeListingUrl + packageName)));
                        }
                    }
                })
                .setNegativeButton("Not now", null)
                .show();
    }
}
