/*
 * Takes the shared text from the launching intent and, if present, passes it to
 * ShipmentHelper.copyToClipboard. It then posts a ClipboardTextEvent on the default EventBus and
 * closes right away.
 */
package com.normebex.shopper.views.share

import android.content.Intent
import android.os.Bundle
import app.activity.util.ShipmentHelper
import app.model.ClipboardTextEvent
import com.normebex.shopper.views.base.BaseActivity
import org.greenrobot.eventbus.EventBus

class ClipBoardActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val trackingNumber: String? = intent?.getStringExtra(Intent.EXTRA_TEXT)
        if (trackingNumber != null) {
            ShipmentHelper.copyToClipboard(trackingNumber)
        }
        // Posted even when no text arrived, so subscribers hear about every launch.
        EventBus.getDefault().post(ClipboardTextEvent())
        finish()
    }
}
