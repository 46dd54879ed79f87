/*
 * Opens a web chat screen. It reads a LiveChatEntity from the launching intent and builds a chat
 * embed URL from a base chosen by pickByEnvironment, the user's email when there is one, and the
 * device id. It then hands the entity and the URL to a WebFileChooserFragment aimed at
 * fragment_container_fl. The extra and the layout binding are both created lazily on first use in
 * onCreate.
 */
package com.normebex.shopper.views.feedback

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import app.shipment.getDeviceUniqueId
import app.shipment.pickByEnvironment
import app.ui.binding.FrameWrapperBinding
import app.util.helper.AppHelper
import app.webchat.WebFileChooserFragment
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.shopper.views.feedback.entity.LiveChatEntity
import java.io.Serializable
import java.util.Objects

class LiveChatActivity : AbsCommonActivity() {

  // Reads the extra with the getter that matches the entity's type
  private val liveChatEntity: LiveChatEntity? by lazy(LazyThreadSafetyMode.NONE) {
    val intent = getIntent()
    val type: Class<*> = LiveChatEntity::class.java
    val key = "live_chat_entity"
    // LiveChatEntity is Parcelable but neither a Bundle nor a CharSequence, so the third branch is
    // the one taken and getParcelableExtra reads it.
    val extra: Any? = when {
      Bundle::class.java.isAssignableFrom(type) -> intent.getBundleExtra(key)
      CharSequence::class.java.isAssignableFrom(type) -> intent.getCharSequenceExtra(key)
      Parcelable::class.java.isAssignableFrom(type) -> intent.getParcelableExtra<Parcelable>(key)
      Serializable::class.java.isAssignableFrom(type) -> intent.getSerializableExtra(key)
      BooleanArray::class.java.isAssignableFrom(type) -> intent.getBooleanArrayExtra(key)
      ByteArray::class.java.isAssignableFrom(type) -> intent.getByteArrayExtra(key)
      CharArray::class.java.isAssignableFrom(type) -> intent.getCharArrayExtra(key)
      DoubleArray::class.java.isAssignableFrom(type) -> intent.getDoubleArrayExtra(key)
      FloatArray::class.java.isAssignableFrom(type) -> intent.getFloatArrayExtra(key)
      IntArray::class.java.isAssignableFrom(type) -> intent.getIntArrayExtra(key)
      LongArray::class.java.isAssignableFrom(type) -> intent.getLongArrayExtra(key)
      ShortArray::class.java.isAssignableFrom(type) -> intent.getShortArrayExtra(key)
      else -> throw IllegalArgumentException("Illegal value type $type for key \"$key\"")
    }
    // A missing extra, or one of another class, gives null here, and onCreate turns that into an
    // IllegalArgumentException.
    extra as? LiveChatEntity
  }
  private val binding by lazy {
    val view = layoutInflater.inflate(R.layout.activity_live_chat, null, false)
    Objects.requireNonNull(view, "rootView")
    // The cast throws ClassCastException unless the layout root is a FrameLayout, and the same
    // view is passed as both binding arguments.
    val layout = view as FrameLayout
    FrameWrapperBinding(layout, layout)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)

    liveChatEntity?.let { entity ->
      if (AppHelper.findStackFragment(supportFragmentManager, null, false) == null) {
        val fragmentManager = supportFragmentManager
        val isSignedIn =
          entity.email.isNotEmpty()
        val baseCrispUrl: String = pickByEnvironment(
          "https://go.crisp.chat/chat/embed/?website_id=CRISP_WEBSITE_ID_1",
          "https://go.crisp.chat/chat/embed/?website_id=CRISP_WEBSITE_ID_1",
          "https://go.crisp.chat/chat/embed/?website_id=CRISP_WEBSITE_ID_2",
          "https://go.crisp.chat/chat/embed/?website_id=CRISP_WEBSITE_ID_2"
        )
        val initialUrl =
          "${if (isSignedIn) "$baseCrispUrl&user_email=${Uri.encode(entity.email, "@")}" else baseCrispUrl}&token_id=${getDeviceUniqueId()}"

        val liveChatFg = WebFileChooserFragment()
        liveChatFg.arguments = bundleOf("live_chat_entity" to entity, "KEY_initial_Url" to initialUrl)

        val transaction = fragmentManager.beginTransaction()
        // arguments was set just above, so the args_* keys go into the same bundle as the entity
        // and URL.
        val args = liveChatFg.arguments ?: Bundle().also { liveChatFg.arguments = it }
        args.putInt("args_id", R.id.fragment_container_fl)
        args.putBoolean("args_is_hide", false)
        args.putBoolean("args_is_add_stack", false)
        args.putString("args_tag", null)
        AppHelper.performTransaction(16, fragmentManager, transaction, null, liveChatFg)
      }
    } ?: run {
      throw IllegalArgumentException("liveChatEntity must be not null")
    }
  }
}
