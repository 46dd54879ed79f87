/*
 * Fragment that inflates a capture layout, finds its surface, viewfinder and torch views, builds a
 * ScanCameraState around them and registers itself as that state's result handler. Its lifecycle
 * callbacks then drive the state: prepare on activity creation, pause and resume along with the
 * fragment, and release on destroy. onCreateView must therefore run before any of them.
 */
package app.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import app.ui.fragment.base.BaseCommonFragment;

import com.normebex.NormeBex.R;
import com.normebex.common.scan.ViewfinderView;

public class ScanFragment2 extends BaseCommonFragment implements ScanResultHandler {
    public SurfaceView surfaceView;
    public View torchView;
    public ViewfinderView viewfinderView;

    public ScanCameraState scanController;
    public View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.scanController.prepareScanning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.scanController.releaser.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.scanController.pauseScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.scanController.resumeScanning();
    }

    public int getTorchViewId() {
        return R.id.ivTorch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getLayoutId();
        if (hasCustomLayout()) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        surfaceView = rootView.findViewById(R.id.surfaceView);
        viewfinderView = rootView.findViewById(R.id.viewfinderView);

        int torchViewId = getTorchViewId();
        // A subclass that returns 0 from getTorchViewId gets no torch view; otherwise the torch
        // view starts invisible.
        if (torchViewId != 0) {
            torchView = rootView.findViewById(torchViewId);
            torchView.setVisibility(View.INVISIBLE);
        }
        scanController = new ScanCameraState(getActivity(), surfaceView, viewfinderView, torchView);

        //创建二维码处理
        scanController.resultHandler = this;

        return rootView;
    }

    public int getLayoutId() {
        return R.layout.layout_default_capture;
    }

    public boolean hasCustomLayout() {
        return true;
    }


    /**
     * 解析扫描结果回调
     *
     * @param result 二维码包含的字符串内容
     */
    @Override
    public boolean onScanResult(String result) {
        // Returning false lets ScanResultRunnable hand the text back to the activity with
        // RESULT_OK and finish it; returning true keeps the activity open.
        return false;
    }
}
