/*
 * Reads a card number, either live from the camera or from a photo picked from the device's
 * images, and hands it back to the hosting activity as the "cardNumber" extra with RESULT_OK.
 * Camera permission is requested with request code 1 on every onStart. On API 23 and up, the album
 * button requests storage permission with code 2, and a grant opens the image picker under request
 * code 3. onRequestPermissionsResult forwards outcomes to AcPermission, which calls the methods
 * annotated with the matching code. When a picked image returns, live decoding is paused, the file
 * path is resolved, and an ImageParseTask is scheduled whose result goes to ScanResultCallback.
 */
package com.normebex.shopper.views.ship.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core2.AppUtils
import app.base.ui.ThrottledClickListener
import app.error.CrashReporter
import app.util2.App
import app.log.Logger
import app.permission.callback.PermissionFailure
import app.permission.callback.PermissionRationale
import app.permission.callback.PermissionSuccess
import app.scan.ScanFragment2
import app.task.TaskBuilder
import app.ship.checkout.DismissDialogListener
import app.ship.checkout.ImageParseTask
import app.ship.checkout.ScanDialogCancelListener
import app.ship.checkout.ScanDialogSkipListener
import app.ship.checkout.ScanResultCallback
import app.analytics.EventTracker
import app.util.helper.AppHelper
import util.snackbar.SnackbarWrapper
import com.normebex.NormeBex.R
import com.normebex.common.permission.AcPermission
import kotlin.jvm.internal.Ref
import java.util.HashMap

class ShipScanCardFragment : ScanFragment2() {
    /**
     * Held from onAttach until onDetach; onScanResult returns early while it is null.
     */
    @JvmField var context: Context? = null
    private var createdView: View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onDetach() {
        super.onDetach()
        context = null
    }

    override fun getTorchViewId(): Int
        = 0

    /**
     * Returns false on every path. A non-null result finishes the activity with that number, and a
     * null result shows the failure dialog.
     */
    override fun onScanResult(result: String?): Boolean {
        if (context == null) {
            return false
        }
        if (result != null) {
            Logger.logKVpairsD("扫描结果:$result")
            if (context != null) {
                finishWithResult(result)
                return false
            }
        }
        showScanFailure()
        return false
    }

    /**
     * requireActivity throws if the fragment is no longer attached; otherwise the activity closes
     * with the number as its result.
     */
    fun finishWithResult(cardNumber: String) {
        setProgressBarVisible(false)
        val activity: Activity? = requireActivity()
        activity?.run {
            val intent = Intent().apply {
                putExtra("cardNumber", cardNumber)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Hides the loading indicator first, then shows a dialog with an empty title and a
     * dismiss-only button.
     */
    fun showScanFailure() {
        setProgressBarVisible(false)
        showSimpleDialog(
            "",
            AppUtils.getStringRes(R.string.scan_unable_detect_tracking_num),
            AppUtils.getStringRes(R.string.common_dialog_ok),
            DismissDialogListener.instance,
            false
        )
    }

    /**
     * Before the click listeners are attached, enables the beep and sound, marks the beep player
     * ready, resets the frame count, and sets the preview zoom level to 0.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = scanController
        controller.beepEnabled = true
        val play = controller.beepPlayer
        if (play != null) {
            play.beepEnabled = true
        }
        controller.soundEnabled = true
        if (play != null) {
            play.ready = true
        }
        controller.frameCount = 0
        val camera = controller.cameraPreview
        if (camera != null) {
            camera.previewState.zoomLevel = 0
        }
        // createdView is set in onCreateView, so these listeners are attached only when the base
        // class returned a view.
        createdView?.findViewById<View?>(R.id.scanBackImg)?.setOnClickListener(object : ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                requireActivity().finish()
            }
        })
        createdView?.findViewById<View?>(R.id.scanAlbumImg)?.setOnClickListener(object : ThrottledClickListener(){
            override fun onThrottledClick(v: View?) {
                val fragment = this@ShipScanCardFragment
                // Below API 23 there are no runtime permissions, so the picker opens directly.
                // Otherwise code 2 routes the outcome to the annotated storage-permission methods.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    fragment.readPhotoPermissionGranded()
                } else {
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (fragment.context != null) {
                        AcPermission.bind(fragment).requestCode(2).permissions(*permissions)
                            .request(App.instance)
                    }
                }
            }
        })
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_scan_card

    override fun onStart() {
        super.onStart()
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // Requested on each start, so camera access is checked again whenever the screen returns
        // to the foreground.
        AcPermission.bind(this).requestCode(1).permissions(*permissions).request(App.instance)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cached for the view lookups in the listeners and snackbar helpers; it stays null if the
        // base class returns no view.
        createdView = super.onCreateView(inflater, container, savedInstanceState)
        return createdView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results with data go on, and only request code 3, the image picker, is
        // handled.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            3 -> {
                setProgressBarVisible(true)

                // First pause scanning.
                val overlayState = scanController.overlayState
                if (overlayState != null) {
                    // Pauses through the decode handler when an overlay exists; otherwise it sets
                    // the controller's paused flag directly.
                    Message.obtain(overlayState.decodeHandler.handler, R.id.pause_decode).sendToTarget()
                } else {
                    scanController.paused = true
                }
                // Start time handed to ScanResultCallback with this fragment.
                val start: Long = System.currentTimeMillis()
                // ImageParseTask receives this holder, not the string itself.
                val mImagePath: Ref.ObjectRef<String?> = Ref.ObjectRef<String?>()
                try {
                    mImagePath.element = AppUtils.getFilePathFromUri(context, data)
                } catch (t: Throwable) {
                    // In debug mode the error is rethrown. Otherwise decoding resumes, and the
                    // empty-path check below ends the method.
                    Logger.logFatal(t)
                    if (CrashReporter.debugMode) {
                        throw t
                    }
                    scanController.resumeDecode()
                }
                // If parsed path is empty, resume scanning.
                if (TextUtils.isEmpty(mImagePath.element)) {
                    setProgressBarVisible(false)
                    scanController.resumeDecode()
                    return
                }
                val taskBuilder = TaskBuilder.create<String?>(
                    ImageParseTask(
                        mImagePath,
                        "ShipScanCardFragment-parsePhoto"
                    )
                )
                val task = taskBuilder.task
                // Priority level 0 is set before schedule starts the task.
                task.ensureDispatcher()
                taskBuilder.setResultCallback(ScanResultCallback(this, start))
                taskBuilder.priorityLevel = 0
                taskBuilder.schedule()
            }
        }
    }

    /**
     * Shows the loading indicator while a photo is parsed, or hides it.
     */
    fun setProgressBarVisible(visible: Boolean) {
        if (visible) {
            showLoadingDialog(false)
        } else {
            dismissLoading()
        }
    }

    //****************************** Permission Request|Start  ******************************//
    @PermissionFailure(1)
    fun cameraStoragePermissionDined(permissions: Array<String>) {
        if (createdView != null) {
            val viewById: View? = createdView?.findViewById(R.id.scanContainer)
            val snackbar = SnackbarWrapper.make(viewById)
            snackbar.setMessage(AppUtils.getStringRes(R.string.scan_unable_access_camera))
            snackbar.duration = 0
            snackbar.show()
        }
    }

    @PermissionSuccess(1)
    fun cameraStoragePermissionGranded() {
        // A granted camera permission is only logged.
        Logger.logValueD("TrackingAddActivity", "cameraStoragePermissionGranded")
    }

    @PermissionRationale(1)
    fun cameraStoragePermissionNoShow(deniedPermissions: Array<String>, neverAskPermissions: Array<String>) {
        // true selects the camera wording in the rationale dialog.
        showPermissionRationale(true)
    }

    @PermissionFailure(2)
    fun readPhotoPermissionDined(permissions: Array<String>) {
        Logger.logValueD(LOG_NAME, "readPhotoPermissionDined")
        Logger.logValueV(LOG_NAME, "permissions:" + AppHelper.arrayToString(permissions))
        // A storage denial shows the album snackbar.
        showAlbumAccessError()
    }

    @PermissionSuccess(2)
    fun readPhotoPermissionGranded() {
        Logger.logValueD(LOG_NAME, "readPhotoPermissionGranded")
        // Opens the image picker; its result comes back to onActivityResult under code 3.
        val photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(photoPickerIntent, 3)
    }

    @PermissionRationale(2)
    fun readPhotoPermissionNoShow(deniedPermissions: Array<String>, neverAskPermissions: Array<String>) {
        showPermissionRationale(false)
    }

    /**
     * Shows the dialog explaining why the permission is needed.
     */
    fun showPermissionRationale(isCameraPermission: Boolean) {
        // The rationale text ends with a newline. The enable button uses ScanDialogSkipListener,
        // and the cancel listener is told whether the camera or the photo permission was asked
        // for.
        val description: StringBuilder = StringBuilder()
        description.append(
            if (isCameraPermission) AppUtils.getStringRes(R.string.rationale_ask_camera) else AppUtils.getStringRes(
                R.string.rationale_ask_photo
            )
        )
        description.append("\n")
        showCancelableDialog(
            "",
            description.toString(),
            AppUtils.getStringRes(R.string.common_dialog_enable),
            ScanDialogSkipListener(this),
            AppUtils.getStringRes(R.string.common_dialog_cancel),
            ScanDialogCancelListener(isCameraPermission, this),
            false
        )
    }

    /**
     * Tells the user that the photo album cannot be accessed.
     */
    fun showAlbumAccessError() {
        if (createdView != null) {
            val viewById: View? = createdView?.findViewById(R.id.scanContainer)
            val snackbar = SnackbarWrapper.make(viewById)
            snackbar.setMessage(AppUtils.getStringRes(R.string.scan_unable_access_photo))
            snackbar.duration = 0
            snackbar.show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets AcPermission call the annotated success, failure or rationale method for this
        // request code.
        AcPermission.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults,
            null,
            this
        )
    }
    //****************************** Permission Request|End ******************************//
    fun trackPhotoDecode(startInMillis: Long, trackingNo: String?) {
        // Records a decode event with source "photo", the elapsed time as a string, and the
        // result, which may be null. For example, a start at 1000 and now at 1350 gives "350".
        val extra: MutableMap<String, Any?> = HashMap<String, Any?>(4)
        extra.put("dev_decode_source", "photo")
        val cost = System.currentTimeMillis() - startInMillis
        extra.put("dev_decode_time", cost.toString())
        extra.put("dev_decode_result", trackingNo)
        EventTracker.trackDevEvent("decode_bank_number", extra)
    }

    companion object {
        /**
         * Tag for this fragment's log lines.
         */
        private const val LOG_NAME = "ShipScanCardFragment"
        const val INITIAL_INDEX = 0


    }
}
