/*
 * Hosts a camera barcode scanner that also accepts a photo picked from the gallery, and turns a
 * detected code into a new tracking entry. Camera frames arrive through onScanResult. Gallery
 * photos go through a storage permission request, the picker, onActivityResult and a background
 * ParsePhotoTask whose callback gets this fragment. Permission outcomes reach the annotated
 * handlers by request code, through AcPermission. The stored context gates every dialog and scan
 * action, so those do nothing once the fragment is detached. Page enter and leave events, and scan
 * success or failure events, are reported to EventTracker.
 */
package com.normebex.shopper.views.tracking.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.analytics.newParamMap
import app.core2.AppUtils
import app.util2.App
import app.error.CrashReporter
import app.log.Logger
import app.permission.callback.PermissionFailure
import app.permission.callback.PermissionRationale
import app.permission.callback.PermissionSuccess
import app.scan.ScanFragment2
import app.task.TaskBuilder
import app.base.ui.ThrottledClickListener
import app.tracking.add.sheet.EmptyDialogListener
import app.tracking.add.sheet.ParsePhotoTask
import app.tracking.add.sheet.PhotoScanResultCallback
import app.tracking.add.sheet.ScanExitListener
import app.tracking.add.sheet.ScanRedirectListener
import app.tracking.add.source.AddTrackingSource
import com.normebex.NormeBex.R
import com.normebex.common.permission.AcPermission
import com.normebex.shopper.views.tracking.TrackingAddActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.util.helper.AppHelper
import util.snackbar.SnackbarWrapper

class ScanFragment : ScanFragment2(), EventPayloadSource {
    /**
     * Set in onAttach only when the host activity implements ScanHost. Otherwise it stays null and
     * the back button does nothing.
     */
    @JvmField var scanHost: ScanHost? = null
    /**
     * Becomes true after the first successful camera scan and is never reset here. onPause reports
     * it as "1" or "0".
     */
    @JvmField var scanSuccess = false

    /**
     * Mirrors the attached context and is cleared in onDetach. Methods below check it as a guard
     * before touching dialogs or starting activities.
     */
    @JvmField var context: Context? = null

    /**
     * The root returned by the superclass. View lookups for the buttons and snackbar anchor go
     * through it and are skipped while it is null.
     */
    private var createdView: View? = null

    /**
     * Each of the three dialogs is built lazily on first use and then reused.
     */
    private var loadingDialog: AlertDialog? = null

    private var undetectedDialog: AlertDialog? = null

    private var permissionDialog: AlertDialog? = null

    override fun getTorchViewId(): Int {
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_scan
    }

    /**
     * Acts only on a successful photo pick that returned data. For example, a cancelled picker
     * gives a non-OK result, so no loading dialog appears.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK &&
            data != null && requestCode == REQUEST_CODE_PHOTO_READ
        ) {
            // The loading dialog stays up until the parse callback or a scan result hides it, or
            // until the path turns out empty below.
            setProgressBarVisible(true)
            var path: String? = null
            try {
                path = AppUtils.getFilePathFromUri(context, data)
            } catch (t: Throwable) {
                // A failed path lookup is logged and, only in debug mode, rethrown. Otherwise path
                // stays null and falls into the empty branch.
                Logger.logFatal(t)
                if (CrashReporter.debugMode) {
                    throw t
                }
            }
            // TextUtils.isEmpty is true for both null and "", so either case just hides the
            // loading dialog.
            if (!TextUtils.isEmpty(path)) {
                val builder = TaskBuilder.create(
                    ParsePhotoTask(
                        kotlin.jvm.internal.Ref.ObjectRef<String>().also { it.element = path }, LOG_TAG + "-parsePhoto"
                    )
                )
                // The callback holds this fragment so the parse result can come back to
                // onScanResult-style handling or showScanFailed here.
                val handler = PhotoScanResultCallback(this)
                val options = builder.task
                // The dispatcher is prepared on the task before the callback is set and the task
                // is scheduled at priority 0.
                options.ensureDispatcher()
                builder.setResultCallback(handler)
                builder.priorityLevel = 0
                builder.schedule()
            } else {
                setProgressBarVisible(false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        scanHost = context as? ScanHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        createdView = super.onCreateView(inflater, container, savedInstanceState)
        return createdView
    }

    override fun onDetach() {
        super.onDetach()
        context = null
    }

    override fun onPause() {
        super.onPause()
        val scanSuccess = this.scanSuccess
        val map = HashMap<String, Any?>()
        map["is_scan_success"] = if (scanSuccess) "1" else "0"
        // Paired with enterPage in onResume, so each visible period is reported with the scan
        // outcome so far.
        EventTracker.leavePage(this, null, map)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards results to AcPermission with this fragment as the target. It then calls the
        // method annotated with the matching request code.
        AcPermission.onRequestPermissionsResult(
            this, requestCode, permissions, grantResults, null,
            this
        )
    }

    override fun onResume() {
        super.onResume()
        EventTracker.enterPage(this)
    }

    override fun onStart() {
        super.onStart()
        // Asks for camera access on every start. The outcome lands in the handlers annotated with
        // REQUEST_CODE_CAMERA_READ_PERMISSION.
        AcPermission.bind(this)
            .requestCode(REQUEST_CODE_CAMERA_READ_PERMISSION)
            .permissions(Manifest.permission.CAMERA)
            .request(App.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        System.currentTimeMillis()
        val settings = scanController
        // Each flag is set on the controller and, when they exist, mirrored onto the camera
        // preview and beep player, which may still be null here.
        settings.continuousFocus = true
        val cameraSettings = settings.cameraPreview
        if (cameraSettings != null) {
            cameraSettings.continuousFocus = true
        }
        settings.exposureEnabled = true
        if (cameraSettings != null) {
            cameraSettings.exposureEnabled = true
        }
        settings.beepEnabled = true
        val beepManager = settings.beepPlayer
        if (beepManager != null) {
            beepManager.beepEnabled = true
        }
        createdView?.findViewById<View>(R.id.scanAlbumImg)?.setOnClickListener(object :
            ThrottledClickListener() {
            // ThrottledClickListener filters rapid repeat taps before this runs.
            override fun onThrottledClick(v: View?) {
                if (v != null) {
                    EventTracker.trackViewClick(v)
                }
                // Storage permission is granted at install time below Android 6.0
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    readPhotoPermissionGranded()
                } else if (this@ScanFragment.context != null) {
                    AcPermission.bind(this@ScanFragment)
                        .requestCode(REQUEST_CODE_READ_PHOTO_PERMISSION).permissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .request(App.instance)
                }
            }
        })

        createdView?.findViewById<View?>(R.id.scanBackImg)?.setOnClickListener(object :
            ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                if (v != null) {
                    EventTracker.trackViewClick(v)
                }
                scanHost?.onBackPressed()
            }
        })
    }

    /**
     * Shows the snackbar inside scanContainer. It does nothing if the view was never created.
     */
    fun showPhotoAccessError() {
        createdView?.run {
            val snackbar = SnackbarWrapper.make(
                findViewById(R.id.scanContainer)
            )
            snackbar.setMessage(AppUtils.getStringRes(R.string.scan_unable_access_photo))
            snackbar.duration = 0
            snackbar.show()
        }
    }

    /**
     * The dialog is built once. Its message and cancel button are replaced on every call, so the
     * camera flag always matches the latest request.
     */
    fun showPermissionRationale(camera: Boolean) {
        context?.let { context ->
            if (null == permissionDialog) {
                permissionDialog = MaterialAlertDialogBuilder(
                    context,
                    R.style.CommonAlertDialog
                )
                    .setCancelable(false)
                    .setPositiveButton(
                        AppUtils.getStringRes(R.string.common_dialog_enable),
                        ScanRedirectListener(this)
                    )
                    .create()
            }
            if (camera) {
                permissionDialog?.setMessage(AppUtils.getStringRes(R.string.rationale_ask_camera) + "\n")
            } else {
                permissionDialog?.setMessage(AppUtils.getStringRes(R.string.rationale_ask_photo) + "\n")
            }
            permissionDialog?.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                AppUtils.getStringRes(R.string.common_dialog_cancel),
                ScanExitListener(camera, this)
            )
            // If the dialog is already visible, it keeps showing with the updated text and cancel
            // action rather than being shown again. For example, a photo rationale arriving over a
            // camera rationale switches the text to the photo message.
            if (permissionDialog?.isShowing() == true) {
                return
            }
            permissionDialog?.show()
        }
    }

    @PermissionSuccess(REQUEST_CODE_READ_PHOTO_PERMISSION)
    fun readPhotoPermissionGranded() {
        Logger.logValueD(LOG_TAG, "readPhotoPermissionGranded")
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, REQUEST_CODE_PHOTO_READ)
        EventTracker.trackAuthSync("storage", "approve", "read")
    }

    @PermissionRationale(REQUEST_CODE_READ_PHOTO_PERMISSION)
    fun readPhotoPermissionNoShow(deniedPermissions: Array<String?>?, noShowPermissions: Array<String?>) {
        Logger.logValueD(LOG_TAG, "readPhotoPermissionNoShow")
        Logger.logValueV(LOG_TAG, "permissions:" + AppHelper.arrayToString(deniedPermissions))
        Logger.logValueV(LOG_TAG, "permissionNoshows:" + AppHelper.arrayToString(noShowPermissions))
        showPermissionRationale(false)
    }

    @PermissionFailure(REQUEST_CODE_READ_PHOTO_PERMISSION)
    fun readPhotoPermissionDined(permissions: Array<String?>) {
        Logger.logValueD(LOG_TAG, "readPhotoPermissionDined")
        Logger.logValueV(LOG_TAG, "permissions:" + AppHelper.arrayToString(permissions))
        showPhotoAccessError()
        EventTracker.trackAuthSync("storage", "reject", "read")
    }

    @PermissionSuccess(REQUEST_CODE_CAMERA_READ_PERMISSION)
    fun cameraStoragePermissionGranded() {
        Logger.logValueD("TrackingAddActivity", "cameraStoragePermissionGranded")
        EventTracker.trackAuthSync("camera", "approve", "read")
    }

    @PermissionRationale(REQUEST_CODE_CAMERA_READ_PERMISSION)
    fun cameraStoragePermissionNoShow(deniedPermissions: Array<String?>?, noShowPermissions: Array<String?>) {
        Logger.logValueD(LOG_TAG, "cameraStoragePermissionNoShow")
        Logger.logValueV(LOG_TAG, "permissions:" + AppHelper.arrayToString(deniedPermissions))
        Logger.logValueV(LOG_TAG, "permissionNoshows:" + AppHelper.arrayToString(noShowPermissions))
        showPermissionRationale(true)
    }

    @PermissionFailure(REQUEST_CODE_CAMERA_READ_PERMISSION)
    fun cameraStoragePermissionDined(permissions: Array<String?>) {
        Logger.logValueD(LOG_TAG, "cameraStoragePermissionDined")
        Logger.logValueV(LOG_TAG, "permissions:" + AppHelper.arrayToString(permissions))
        createdView?.run {
            val snackbar = SnackbarWrapper.make(
                findViewById(R.id.scanContainer)
            )
            snackbar.setMessage(AppUtils.getStringRes(R.string.scan_unable_access_photo))
            snackbar.duration = 0
            snackbar.show()
        }
        EventTracker.trackAuthSync("camera", "reject", "read")
    }

    /**
     * Shows or hides the shared loading dialog, building it first if needed. Showing twice is
     * ignored. Hiding uses cancel. Without a context, neither happens.
     */
    fun setProgressBarVisible(visible: Boolean) {
        context?.let { context ->
            if (loadingDialog == null) {
                loadingDialog =
                    MaterialAlertDialogBuilder(
                        context,
                        R.style.AlertDialog_Common
                    )
                        .setView(R.layout.layout_common_loading_dialog)
                        .setCancelable(false)
                        .create()
            }
            if (visible) {
                if (loadingDialog?.isShowing() == true) {
                    return
                }
                loadingDialog?.show()
            } else {
                loadingDialog?.cancel()
            }
        }
    }

    /**
     * The page name passed here matches getName, so scan events line up with this page's enter and
     * leave events.
     */
    fun trackScanEvent(result: String, source: String) {
        val map = mutableMapOf<String, Any?>()
        map["scan_result"] = result
        map["scan_source"] = source
        EventTracker.sendEvent("app_barcode_scan", map, "P00005")
    }

    /**
     * Page identifier that EventTracker uses for this fragment.
     */
    override fun getName(): String {
        return "P00005"
    }

    override fun getEventParams(): Map<String, Any> {
        return newParamMap(this)
    }

    /**
     * handled is the Unit from context?.run, so it is non-null only when both result and context
     * are non-null. For example, a null result leaves it null and shows the failure dialog. This
     * method returns false on every path.
     */
    override fun onScanResult(result: String?): Boolean {
        if (context == null) {
            return false
        }
        var handled: Unit? = null
        if (result != null) {
            Logger.logKVpairsD("扫描结果:$result")
            handled = context?.run {
                scanSuccess = true
                trackScanEvent("success", "camera")
                // Opens the add screen with the raw scanned text, tagged as a barcode scan, then
                // hides any loading dialog left from a photo parse.
                TrackingAddActivity.start(this, result, AddTrackingSource.SCAN_BARCODE)
                setProgressBarVisible(false)
            }
        }
        if (handled == null) {
            showScanFailed("camera")
        }

        return false
    }

    /**
     * Records the failure with the caller's source, hides the loading dialog, and shows the
     * reusable "unable to detect" dialog. It is not shown a second time while already visible.
     */
    fun showScanFailed(source: String) {
        trackScanEvent("failed", source)
        setProgressBarVisible(false)
        context?.let { context ->
            if (null == undetectedDialog) {
                undetectedDialog = MaterialAlertDialogBuilder(
                    context,
                    R.style.CommonAlertDialog
                )
                    .setCancelable(false)
                    .setMessage(AppUtils.getStringRes(R.string.scan_unable_detect_tracking_num))
                    .setPositiveButton(
                        AppUtils.getStringRes(
                            R.string.common_dialog_ok
                        ),
                        EmptyDialogListener.INSTANCE
                    )
                    .create()
            }
            if (undetectedDialog?.isShowing() == true) {
                return
            }
            undetectedDialog?.show()
        }
    }

    /**
     * Contract the host activity may implement. Only onBackPressed is called in this class.
     */
    interface ScanHost {
        fun onBackPressed()
        fun finish()
    }

    companion object {
        const val STATE_NONE = 0

        private const val LOG_TAG = "ScanFragment"
        /**
         * The three request codes must stay distinct. Permission dispatch and onActivityResult
         * tell the flows apart only by these values.
         */
        private const val REQUEST_CODE_CAMERA_READ_PERMISSION = 1
        private const val REQUEST_CODE_READ_PHOTO_PERMISSION = 2
        private const val REQUEST_CODE_PHOTO_READ = 3
    }
}
