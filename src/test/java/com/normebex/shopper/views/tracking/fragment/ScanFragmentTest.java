/*
 * Drives the scan screen end to end: each test signs in as a guest, taps the add button on the
 * home screen, then taps the form's scan row, and fakes the creation of the preview surface. Each
 * test then feeds the scanner either camera preview frames or a photo picked from the gallery, and
 * checks the intent for the filled form. Barcodes are drawn with ZXing, either as NV21 luminance
 * frames for the shadow camera or as a PNG that the Gallery provider hands out by path. The back
 * camera registered in setUp is shared static state that tearDown clears, and so is Gallery.path,
 * which each album test sets before it registers the provider.
 */
package com.normebex.shopper.views.tracking.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import app.bootstrap.AppSession;
import app.bootstrap.StartTestApplication;
import app.tracking.add.source.AddTrackingSource;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.normebex.NormeBex.R;
import com.normebex.shopper.views.home.HomeActivity;
import com.normebex.shopper.views.shipment.detail.model.TrackingAddArgs;
import com.normebex.shopper.views.tracking.ScanActivity;
import com.normebex.shopper.views.tracking.TrackingAddActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The form's scan action: the camera's preview frames (Robolectric's camera, fed frames the test
 * renders) are read by the scanner, and the number read opens the form with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTestApplication.class)
public class ScanFragmentTest {

    /**
     * The text encoded into every barcode here, and the value the form must end up holding.
     */
    private static final String NUMBER = "1Z999AA10123456784";

    /**
     * Opened fresh for each test and closed in tearDown, after the camera info is cleared.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.open();
        // Runs after the session is open, so the permissions and camera exist before any screen
        // starts.
        backCamera();
    }

    /**
     * A device with a back camera whose permissions (camera, storage) the user granted; its media
     * player plays the beep file as a 100 ms sound. Undo with ShadowCamera.clearCameraInfo().
     */
    public static void backCamera() {
        // Grants these permissions on the shadow application, so the app's permission checks pass
        // without showing a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers id 0 as the only camera, facing back, so ShadowCamera reports one camera.
        ShadowCamera.addCameraInfo(0, back);
        // The provider ignores its source, so every data source gets a duration of 100 ms and a
        // preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        // ShadowCamera keeps its camera info in static state, so without this call the camera
        // would carry over into later tests.
        ShadowCamera.clearCameraInfo();
        session.close();
    }

    @Test
    public void barcodeInThePreviewComesBackIntoTheForm() throws Exception {
        ScanFragment scan = openScanner();
        // This is the camera the fragment opened once surfaceReady ran in openScanner; the shadow
        // calls its preview callback.
        Camera camera = scan.scanController.cameraPreview.cameraHandle.camera;
        // Frames must match this size, because the NV21 buffers below are sized from its width and
        // height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Frames without a barcode are passed over, each asking for the next one.
        Intent form = preview(camera, new byte[size.width * size.height * 3 / 2], 5);
        // Five all-zero frames, 50 ms apart, start no screen.
        assertEquals(null, form);
        // This waits for up to 100 barcode frames, about 5 s at 50 ms each, and returns the first
        // intent started.
        form = preview(camera, nv21Barcode(NUMBER, size.width, size.height), 100);
        // The camera path tags the form with SCAN_BARCODE, while the album path in the next test
        // expects SCAN_QRCODE.
        assertEquals(AddTrackingSource.SCAN_BARCODE, form.getSerializableExtra("tracking_add_scene_enum"));
        // Once the number is handed on, the scan screen is closing.
        assertTrue(scan.requireActivity().isFinishing());
        // Starts the form from the intent that was caught, so its tracking number can be read
        // back.
        TrackingAddActivity filled = (TrackingAddActivity) AppSession.start(form);
        assertEquals(NUMBER, filled.getTrackingNumber());
    }

    @Test
    public void barcodeInAnAlbumPhotoIsReadByParsePhotoTask() throws Exception {
        ScanFragment scan = openScanner();
        // A 600×200 CODE_128 image of NUMBER, written to disk and returned by the fake gallery.
        pickPhoto(scan, new MultiFormatWriter().encode(NUMBER, BarcodeFormat.CODE_128, 600, 200));

        Intent form = AppSession.awaitStarted(TrackingAddActivity.class);
        assertEquals(AddTrackingSource.SCAN_QRCODE, form.getSerializableExtra("tracking_add_scene_enum"));
        assertEquals(NUMBER, ((TrackingAddArgs) form.getParcelableExtra("tracking_add_args")).trackingNumber);
    }

    @Test
    public void albumPhotoWithNoFileClosesTheLoadingDialog() throws Exception {
        ScanFragment scan = openScanner();
        // The user picks a photo the gallery gives no file for (one kept online).
        Gallery.path = null;
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        scan.requireView().findViewById(R.id.scanAlbumImg).performClick();
        // This delivers RESULT_OK with the image URI to the intent that the album tap started, as
        // if the user had picked it.
        shadowOf(scan.requireActivity()).receiveResult(AppSession.nextStarted(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));

        // Nothing is parsed, so the loading dialog closes and the screen can be used again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The scan screen's album button, and the user picks a photo (black where the matrix is set)
     * in the gallery.
     */
    public static void pickPhoto(androidx.fragment.app.Fragment scan, BitMatrix picture) throws Exception {
        // The file goes in the app's cache directory, and Gallery gives out its absolute path.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.png");
        // An RGB image the same size as the matrix, with one pixel per module.
        BufferedImage image = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                // Set bits become black and clear bits white; for a 600×200 matrix that is 120000
                // pixels.
                image.setRGB(x, y, picture.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Written with javax.imageio, which works because Robolectric tests run on the JVM.
        ImageIO.write(image, "png", photo);
        // The path has to be set before the provider answers a query, since query reads the static
        // field.
        Gallery.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        scan.requireView().findViewById(R.id.scanAlbumImg).performClick();
        Intent pick = AppSession.nextStarted();
        // The album button must start a pick intent; receiveResult answers that same intent.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(scan.requireActivity()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /** Stands in for the device's media store: the picked image's row gives its file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the helper can set it for the provider instance that Robolectric creates; null
         * gives a row with an empty data column.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets one DATA column with a single row, whatever the URI, projection or
            // selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        /**
         * Writes are not needed here: insert returns null, and delete and update report 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG image.
            return "image/png";
        }
    }

    /**
     * The camera shows the same picture for a while (at most that many frames): the next screen
     * started meanwhile, or null.
     */
    public static Intent preview(Camera camera, byte[] frame, int frames) throws InterruptedException {
        // Each pass delivers the frame, sleeps 50 ms so the decoding work can run, then runs what
        // is queued on the main looper before it checks for a started screen.
        for (int i = 0; i < frames; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Reading the next started activity removes it from the shadow's queue, so each intent
            // is returned once.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return started;
            }
        }
        // No screen started within the given number of frames.
        return null;
    }

    /** The list's add action, then the form's scan action, with the camera surface ready. */
    private ScanFragment openScanner() throws Exception {
        HomeActivity home = session.homeAsGuest("guest-1");
        // Waits until the feed list repository's index is above zero before the add button is
        // tapped.
        AppSession.waitUntil(() -> app.feed.list.state.FeedListRepository.Companion.getInstance().currentIndexValue() > 0);
        home.findViewById(R.id.tracking_fab).performClick();
        // The add button's intent is started by hand, because Robolectric records started
        // activities but does not launch them.
        TrackingAddActivity form = (TrackingAddActivity) AppSession.start(AppSession.nextStarted());
        form.binding.trackingAddScanRl.performClick();
        Intent scanIntent = AppSession.nextStarted();
        // Guards that the scan row opens ScanActivity before the intent is cast and started.
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanActivity screen = (ScanActivity) AppSession.start(scanIntent);
        // The fragment is looked up in its container so the tests can reach its controller and
        // views.
        ScanFragment scan = (ScanFragment) screen.getSupportFragmentManager().findFragmentById(R.id.scan_fragment_container);
        // The preview surface is never created here, so its callbacks are called by hand.
        surfaceReady(scan.surfaceView);
        return scan;
    }

    /** The device made the preview's surface. */
    public static void surfaceReady(android.view.SurfaceView surfaceView) {
        // The fake holder keeps the registered callbacks; each one gets surfaceCreated with the
        // view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surfaceView.getHolder());
        }
    }

    /** The barcode as the camera's NV21 frame: luminance rows, then neutral colour. */
    static byte[] nv21Barcode(String text, int width, int height) throws Exception {
        // The barcode is half the frame's height; for a 640×480 preview that is a 640×240 matrix.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, width, height / 2);
        byte[] frame = new byte[width * height * 3 / 2];
        // This centres the matrix; with 480 rows and a 240-row matrix, top is 120, and with equal
        // widths left is 0.
        int top = (height - matrix.getHeight()) / 2;
        int left = (width - matrix.getWidth()) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = x - left;
                int my = y - top;
                // Pixels outside the matrix count as white, so only set modules inside its bounds
                // are black.
                boolean black = mx >= 0 && my >= 0 && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                // The first width*height bytes are the Y plane, one luminance byte per pixel: 0
                // for black and 255 for white.
                frame[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        // The remaining bytes are the interleaved chroma, set to 128 for no colour; for 640×480
        // that covers bytes 307200 to 460799.
        java.util.Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }
}
