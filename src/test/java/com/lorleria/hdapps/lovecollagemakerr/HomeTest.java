/*
 * Robolectric tests of the launcher screen. Each test opens MainActivity through AppFlow.open with
 * the package's launch intent, then drives its buttons and checks views, toasts and started
 * activities through Robolectric shadows. Device state is set on the shadows before the open or
 * click it should affect: network, camera feature, permission rationale and granted permissions.
 * The frames test also calls onRequestPermissionsResult directly to play the system's answer to
 * the permission dialog.
 */
package com.lorleria.hdapps.lovecollagemakerr;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Application app;

    @Before
    public void setUp() {
        // The runner gives every test a fresh application, so shadow settings made in one test do
        // not reach the next.
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts MainActivity with the same intent the launcher sends for this package, rather than a
     * hand-built one.
     */
    private MainActivity home() {
        return AppFlow.open(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @Test
    public void startShowsTheLabelsInTheAssetFaceAndTheBannerOnline() {
        MainActivity home = home();
        assertTrue(home.getApplication() instanceof MyAplication);
        // Only checks that the resource held at index 35 of Utility.threeRowColoumn can be loaded.
        assertNotNull(app.getResources().getDrawable(Utility.threeRowColoumn[35]));
        Typeface face = ((TextView) home.findViewById(R.id.tvForGoToFrame)).getTypeface();
        // The three labels must share one face that is not the default, which shows a custom face
        // was set on each of them.
        assertTrue(face != Typeface.DEFAULT);
        for (int id : new int[]{R.id.tvForGoToFrame, R.id.tvforGoToGallery, R.id.tvForRateMe}) {
            assertEquals(face, ((TextView) home.findViewById(id)).getTypeface());
        }
        assertEquals("Frames", ((TextView) home.findViewById(R.id.tvForGoToFrame)).getText().toString());
        // The runner reports an active network by default, so the banner is expected to stay
        // visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.AddRelativeLayout).getVisibility());
    }

    @Test
    public void offlineHidesTheBanner() {
        // Set before the activity is opened, because the visibility is checked straight after
        // opening with no further event.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, home().findViewById(R.id.AddRelativeLayout).getVisibility());
    }

    @Test
    public void framesOpensTheChooserOnceCameraAndStorageAreGranted() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        MainActivity home = home();
        ShadowActivity shadow = shadowOf(home);

        home.findViewById(R.id.gotoFrame).performClick();
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A single request must ask for camera and storage together, in this order.
        assertArrayEquals(both, shadow.getLastRequestedPermission().requestedPermissions);
        // Cleared so the checks below see only activities started by the permission answers.
        shadow.clearNextStartedActivities();

        // With a rationale due for the camera, a denied camera answer is expected to give the
        // denial toast and start nothing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // 302 is the request code the test expects the activity to accept; camera is denied and
        // storage granted.
        home.onRequestPermissionsResult(302, both, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Camera Permission Denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());

        // With both granted, the chooser screen Fragmenter must open.
        home.onRequestPermissionsResult(302, both, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Fragmenter.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // Once both permissions are already held, a click must open Fragmenter at once without
        // asking again.
        shadowOf(app).grantPermissions(both);
        home.findViewById(R.id.gotoFrame).performClick();
        assertEquals(Fragmenter.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void framesWithoutACameraSaysSo() {
        // With no camera feature reported, the flow must stop at a toast before any permission
        // request or new screen.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        MainActivity home = home();
        home.findViewById(R.id.gotoFrame).performClick();
        assertEquals("Your Device doesn't have Camera", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rateMeOpensTheStoreOrElseTheWebPage() {
        MainActivity home = home();
        home.findViewById(R.id.rateme).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());

        // With activity checking on, starting an intent that no activity resolves throws. The
        // market link therefore fails, and the app is expected to fall back to the web link.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // A browser entry registered for the web intent makes only that link resolvable.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        home.findViewById(R.id.rateme).performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }
}
