/*
 * Gson-mapped hybrid payload carrying one nullable string under the key text.
 */
package com.normebex.shopper.views.hybrid.model

import app.hybrid.state.HybridData
import com.google.gson.annotations.SerializedName

class SelectAndCopyData(@SerializedName("text") val text: String?) : HybridData
