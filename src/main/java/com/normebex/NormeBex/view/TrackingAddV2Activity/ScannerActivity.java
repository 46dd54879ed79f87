/*
 * Runs a barcode scan and returns the result to the activity that started it for a result.
 * onCreate adds a scanner view with a custom viewfinder to the layout. onResume registers this
 * activity as the view's result handler before calling a(), and onPause calls b(). handleResult
 * ends the screen with the scanned text and format, or with result code 1 when the text is empty.
 */
package com.normebex.NormeBex.view.TrackingAddV2Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.ViewGroup;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;

import com.normebex.NormeBex.R;
import com.normebex.NormeBex.utility.Logger;
import com.google.zxing.Result;

public class ScannerActivity extends AppCompatActivity
        implements me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler {

    // Scanner
    private me.dm7.barcodescanner.zxing.ZXingScannerView barcodeView;

    @Override
    public void handleResult(Result result) {
        // TextUtils.isEmpty treats null and "" alike, so both lead to result code 1 with no data.
        if (!TextUtils.isEmpty(result.getText())) {
            Intent intent = new Intent(); // 新建Intent对象
            intent.putExtra("SCAN_RESULT", result.getText());
            // The format's toString form goes back with the text, so the caller receives the
            // barcode kind as well as its content.
            intent.putExtra("SCAN_RESULT_TYPE", result.getBarcodeFormat().toString());
            setResult(Activity.RESULT_OK, intent); // 设置resultCode和返回的intent
            finish();
        } else {
            // 扫码结果为空
            setResult(1);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_scanner);

        ViewGroup contentFrame = (ViewGroup) this.findViewById(R.id.activity_scanner_content_frame);

        // The anonymous subclass changes only one thing: it draws ViewfinderOverlay over the
        // camera preview in place of the default viewfinder.
        this.barcodeView = new me.dm7.barcodescanner.zxing.ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new ViewfinderOverlay(context);
            }
        };
        contentFrame.addView(this.barcodeView);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("ScannerActivity", "onPause()");
        this.barcodeView.b();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("ScannerActivity", "onResume()");
        // The handler is set on every resume before a(), so results reach this activity; the flash
        // is switched off each time.
        this.barcodeView.setResultHandler(this);
        this.barcodeView.a();
        this.barcodeView.setFlash(false);
    }

    private static class ViewfinderOverlay extends ViewFinderView {

        public ViewfinderOverlay(Context context) {
            super(context);
            this.initPaint();
        }

        /**
         * Field initializers run after super(context) returns and before the constructor body, so
         * paint already exists when initPaint runs.
         */
        public final Paint paint = new Paint();

        private void initPaint() {
            paint.setColor(Color.BLACK);
            paint.setAntiAlias(true);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }
    }
}
