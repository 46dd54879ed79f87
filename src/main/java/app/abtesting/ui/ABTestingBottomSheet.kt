/*
 * Shows the A/B testing list in a dialog-backed fragment. onCreateDialog sets the dialog's key and
 * show listeners. onCreateView inflates the sheet and builds a RecyclerLayoutBinding.
 * onViewCreated connects a vertical list to an ABTestingAdapter whose row taps go to
 * ABTestingButtonBinder. The rows come from the DebugConfig stored under the "testEntity"
 * argument. binding and listAdapter are lateinit and must not be read before onCreateView and
 * onViewCreated have assigned them.
 */
package app.abtesting.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.abtesting2.DebugConfig
import app.databinding.RecyclerLayoutBinding
import app.ui.fragment.base.BaseFragment
import app.util2.ViewUtils
import com.normebex.NormeBex.R
import com.normebex.common.widget.FixLinearLayoutManager
import java.io.Serializable

class ABTestingBottomSheet : BaseFragment() {

    companion object {

        /**
         * 默认值
         */
        const val defaultValue = 0
    }

    /**
     * viewBinding
     */
    private lateinit var binding: RecyclerLayoutBinding

    /**
     * adapter
     */
    private lateinit var listAdapter: ABTestingAdapter

    /**
     * Computed once, on first read, without locking. Its only read is in onViewCreated.
     */
    private val testEntityLazy by lazy(mode = LazyThreadSafetyMode.NONE) {
        // Copying the arguments into an Intent lets the typed getXxxExtra readers be reused. With
        // null arguments the intent has no extras, every getter returns null, and the list below
        // ends up empty.
        val intent = Intent().apply {
            replaceExtras(arguments)
        }
        // 按声明类型从参数中读取 testEntity
        val valueType = DebugConfig::class.java
        // The branch is picked by DebugConfig's class, and the first match wins in the order
        // shown. If DebugConfig is both Parcelable and Serializable, for example,
        // getParcelableExtra is used. A type matching none of the branches throws
        // IllegalArgumentException.
        val value: Any? = when {
            Bundle::class.java.isAssignableFrom(valueType) -> intent.getBundleExtra("testEntity")
            CharSequence::class.java.isAssignableFrom(valueType) -> intent.getCharSequenceExtra("testEntity")
            Parcelable::class.java.isAssignableFrom(valueType) -> intent.getParcelableExtra<Parcelable>("testEntity")
            Serializable::class.java.isAssignableFrom(valueType) -> intent.getSerializableExtra("testEntity")
            BooleanArray::class.java.isAssignableFrom(valueType) -> intent.getBooleanArrayExtra("testEntity")
            ByteArray::class.java.isAssignableFrom(valueType) -> intent.getByteArrayExtra("testEntity")
            CharArray::class.java.isAssignableFrom(valueType) -> intent.getCharArrayExtra("testEntity")
            DoubleArray::class.java.isAssignableFrom(valueType) -> intent.getDoubleArrayExtra("testEntity")
            FloatArray::class.java.isAssignableFrom(valueType) -> intent.getFloatArrayExtra("testEntity")
            IntArray::class.java.isAssignableFrom(valueType) -> intent.getIntArrayExtra("testEntity")
            LongArray::class.java.isAssignableFrom(valueType) -> intent.getLongArrayExtra("testEntity")
            ShortArray::class.java.isAssignableFrom(valueType) -> intent.getShortArrayExtra("testEntity")
            else -> throw IllegalArgumentException("Illegal value type $valueType for key \"testEntity\"")
        }
        // as? yields null instead of throwing when the extra is absent or of another type.
        value as? DebugConfig
    }

    /**
     * The dialog's key events go to NoOpKeyListener.instance. Its show event goes to
     * BottomSheetShowListener, which receives both the dialog and this fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(NoOpKeyListener.instance)
            setOnShowListener(BottomSheetShowListener(this, this@ABTestingBottomSheet))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by super is discarded; only the view inflated here is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.fragment_ab_testing_bottom_sheet, container, false)
        var missingId = R.id.anchor_view
        val anchorView = rootView.findViewById<View>(R.id.anchor_view)
        if (anchorView != null) {
            missingId = R.id.close_img
            val closeImg = rootView.findViewById<ImageView>(R.id.close_img)
            if (closeImg != null) {
                // The same root is passed twice to the binding below: once as its root and once in
                // a later slot.
                val rootLayout = rootView as RelativeLayout
                missingId = R.id.divider_view
                val dividerView = rootView.findViewById<View>(R.id.divider_view)
                if (dividerView != null) {
                    missingId = R.id.list_rv
                    val listRv = rootView.findViewById<RecyclerView>(R.id.list_rv)
                    if (listRv != null) {
                        missingId = R.id.testing_tip_tv
                        val testingTipTv = rootView.findViewById<AppCompatTextView>(R.id.testing_tip_tv)
                        if (testingTipTv != null) {
                            missingId = R.id.title_container_ll
                            val titleContainerLl = rootView.findViewById<LinearLayout>(R.id.title_container_ll)
                            if (titleContainerLl != null) {
                                // binding is assigned only on this path. If any view is missing,
                                // the method throws and onViewCreated never reads an unset
                                // binding.
                                binding = RecyclerLayoutBinding(
                                    rootLayout,
                                    anchorView,
                                    closeImg,
                                    rootLayout,
                                    dividerView,
                                    listRv,
                                    testingTipTv,
                                    titleContainerLl
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Names the first ID that was not found, following the same missingId scheme as the
        // adapter.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化列表
        binding.recyclerView.layoutManager = FixLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        ViewUtils.disableChangeAnimations(binding.recyclerView)
        listAdapter = ABTestingAdapter()
        // A new ABTestingButtonBinder per view creation handles the row button taps.
        listAdapter.itemActionListener = ABTestingButtonBinder()
        binding.recyclerView.adapter = listAdapter
        // This is the first read of testEntityLazy. If the argument is missing or of the wrong
        // type, the list is empty and the sheet shows no rows instead of failing.
        val assignedAbList = testEntityLazy?.abTestingList ?: emptyList()
        // On the first submission the adapter has no list yet, so ListAdapter inserts the rows
        // without running a diff.
        listAdapter.submitList(assignedAbList)
        // 关闭按钮点击
        binding.ic_close.setOnClickListener(CloseClickListener(this@ABTestingBottomSheet))
        // 透明按钮点击
        binding.divider.setOnClickListener(DismissClickListener(this@ABTestingBottomSheet))
    }
}
