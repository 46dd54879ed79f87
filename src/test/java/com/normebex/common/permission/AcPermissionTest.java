/*
 * Adds a CameraFragment with annotated handlers to a FragmentActivity and drives AcPermission in
 * two ways. One is the bind, requestCode, permissions, request chain with the permission granted
 * or denied in the shadow application. The other is feeding results straight to
 * onRequestPermissionsResult. The fragment logs each handler call as a string, so each test checks
 * which handler ran and with which arrays. The shadow package manager's
 * shouldShowRequestPermissionRationale flag decides whether a denial should reach the
 * PermissionFailure or the PermissionRationale method. An explicit PermissionResultCallback takes
 * the place of the annotated methods, and a target that is no screen is expected to throw
 * IllegalArgumentException.
 */
package com.normebex.common.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission.callback.PermissionFailure;
import app.permission.callback.PermissionRationale;
import app.permission.callback.PermissionResultCallback;
import app.permission.callback.PermissionSuccess;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Permission results reach the annotated methods (or the callback) of the requesting screen. */
@RunWith(RobolectricTestRunner.class)
public class AcPermissionTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;

    /** Like the card-scan screens: forwards results to AcPermission and handles them by code. */
    public static class CameraFragment extends Fragment {
        /**
         * Handlers append in call order and tests compare the whole list, so an extra or missing
         * call fails the test.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // Every result is passed to AcPermission with the fragment as the target, so the test
            // expects the annotated method matching requestCode to run.
            AcPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults, this);
        }

        @PermissionSuccess(1)
        public void onCameraGranted() {
            calls.add("granted1");
        }

        /**
         * A code 2 handler exists so the callback test can show that a code 2 grant goes to the
         * callback and not here.
         */
        @PermissionSuccess(2)
        public void onOtherGranted() {
            calls.add("granted2");
        }

        @PermissionFailure(1)
        public void onCameraDenied(String[] denied) {
            calls.add("denied1:" + String.join(",", denied));
        }

        /**
         * Takes the denied permissions and those the system will no longer explain. The test
         * expects both arrays to hold CAMERA.
         */
        @PermissionRationale(1)
        public void onCameraNoRationale(String[] denied, String[] noShow) {
            calls.add("rationale1:" + String.join(",", denied) + "/" + String.join(",", noShow));
        }
    }

    private FragmentActivity activity;
    private CameraFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new CameraFragment();
        // commitNow attaches the fragment before the test body runs, so a request can reach it at
        // once.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "camera").commitNow();
    }

    @Test
    public void requestWithPermissionHeldRunsTheGrantedMethodOfThatCode() {
        // With CAMERA already held, the request runs the code 1 success method directly and no
        // system result is needed.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);

        AcPermission.bind(fragment).requestCode(1).permissions(CAMERA).request(activity);

        assertEquals(List.of("granted1"), fragment.calls);
    }

    @Test
    public void requestWithoutPermissionAsksTheSystemForTheMissingOnes() {
        shadowOf(activity.getApplication()).denyPermissions(CAMERA);

        AcPermission.bind(fragment).requestCode(1).permissions(CAMERA).request(activity);

        // Only the missing permission is asked of the system. No handler has run because no result
        // has come back yet.
        assertArrayEquals(new String[]{CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(List.of(), fragment.calls);
    }

    @Test
    public void refusedPermissionThatCanStillBeExplainedRunsTheDeniedMethod() {
        // With a rationale still allowed, a denial for code 1 must reach the PermissionFailure
        // method with the denied list.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);

        fragment.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{DENIED});

        assertEquals(List.of("denied1:" + CAMERA), fragment.calls);
    }

    @Test
    public void refusedForGoodRunsTheRationaleMethodInstead() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);

        // With no rationale allowed, the denial goes to the rationale method instead, and not to
        // the failure method.
        fragment.onRequestPermissionsResult(1, new String[]{CAMERA}, new int[]{DENIED});

        assertEquals(List.of("rationale1:" + CAMERA + "/" + CAMERA), fragment.calls);
    }

    @Test
    public void callbackGetsGrantedOrDeniedAndNoAnnotatedMethodRuns() {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        final List<String> got = new ArrayList<>();
        PermissionResultCallback callback = new PermissionResultCallback() {
            @Override public void onRationaleShown(int requestCode) { got.add("shown"); }
            @Override public void onRequestResult(int requestCode, String[] p, String[] g) { got.add("result"); }
            @Override public void onPermissionsGranted(int requestCode) { got.add("granted" + requestCode); }
            @Override public void onPermissionsDenied(int requestCode, String[] denied) {
                got.add("denied" + requestCode + ":" + String.join(",", denied));
            }
        };

        // A code 2 grant gives granted2, and a code 1 denial with a rationale allowed gives
        // denied1:CAMERA. The list then holds only these two entries, so onRationaleShown and
        // onRequestResult were not called, and the fragment's own log stays empty.
        AcPermission.onRequestPermissionsResult(fragment, 2, new String[]{CAMERA}, new int[]{GRANTED}, callback);
        AcPermission.onRequestPermissionsResult(fragment, 1, new String[]{CAMERA}, new int[]{DENIED}, callback);

        assertEquals(List.of("granted2", "denied1:" + CAMERA), got);
        assertEquals(List.of(), fragment.calls);
    }

    @Test
    public void targetThatIsNoScreenIsRefused() {
        // A plain Object cannot host a permission request, so the four-argument overload must
        // throw rather than look for handlers on it.
        assertThrows(IllegalArgumentException.class, () -> AcPermission.onRequestPermissionsResult(
                new Object(), 1, new String[]{CAMERA}, new int[]{DENIED}));
    }
}
