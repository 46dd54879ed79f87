/*
 * A screen that lets the user edit either a package's weight or its dimensions, depending on the
 * navigation arguments. onCreateView inflates the layout and wraps it by hand in a toolbar
 * binding. onViewCreated reads the package entity and type, wires the toolbar's back and done
 * actions, adds the matching input view to the content container, and registers a keyboard
 * observer tied to the view lifecycle. While the keyboard moves, the observer calls onProgress,
 * which lifts the active input view above the keyboard; onFinish puts it back. The type and
 * input-view fields are lateinit, so getName, onProgress and onFinish rely on onViewCreated having
 * run first.
 */
package com.normebex.shopper.views.ship.fragment

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.core2.AppUtils
import app.ui.fragment.base.BaseCommonFragment
import app.ship.checkout.InputValidStateHandler
import app.ship.checkout.InputValidStateHandler2
import app.ship.checkout.PackageInfoBackClickListener
import app.ship.checkout.PackageInfoDoneClickListener
import app.ship.checkout.ShipPackageInfoFragmentArgs
import app.ship.checkout.input.DimensionInputView
import app.ship.checkout.input.WeightInputView
import app.ship.model.ShipShareViewModel
import app.analytics.EventPayloadSource
import app.analytics.EventTracker
import app.http.listener.ProgressListener
import app.ui.binding.ContentToolbarBinding
import com.normebex.NormeBex.R
import com.normebex.ui.helper.KeyboardHelper.KeyboardLifecycleObserver
import com.normebex.shopper.views.ship.state.PackageInfoType
import com.normebex.shopper.views.ship.state.PackageInfoViewEntity

class ShipPackageInfoFragment : BaseCommonFragment(), ProgressListener,EventPayloadSource {

    lateinit var viewBinding: ContentToolbarBinding

    /**
     * Set from the navigation arguments in onViewCreated; supplies the starting weight or
     * dimension handed to the input view.
     */
    lateinit var packageInfoEntity:PackageInfoViewEntity

    /**
     * Selects which input view is built and which one onProgress and onFinish move.
     */
    lateinit var packageInfoType: PackageInfoType

    /**
     * Only the view matching packageInfoType is ever assigned; reading the other one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weightView: WeightInputView

    lateinit var dimensionView: DimensionInputView

    val navController by lazy { findNavController() }

    val isWeightType: Boolean
        get() = packageInfoType == PackageInfoType.WEIGHT


    /**
     * Scoped to the hosting activity, so the analytics parameters come from state shared with the
     * activity's other screens.
     */
    val viewModel: ShipShareViewModel by activityViewModels()


    /**
     * The analytics page name differs between weight mode and dimension mode.
     */
    override fun getName(): String = if (isWeightType) "P00030" else "P00031"

    /**
     * Shifts the input view up by how far the keyboard overlaps the focused field: with a screen
     * height of 2000, a field bottom at 1500 and an 800 px keyboard, padding is 800 - 500 = 300
     * and the view moves up 300 px. A field bottom at 1000 gives -200, so nothing moves; a shift
     * is only undone in onFinish.
     */
    override fun onProgress(keyboardHeight: Int, total: Int, current: Int) {
        val currentFocus = activity?.currentFocus
        val context = currentFocus?.context ?: return
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val realSize = Point()
        // The real size includes the system bars, matching the screen coordinates that
        // getLocationOnScreen returns.
        windowManager.defaultDisplay.getRealSize(realSize)

        val screenHeight = realSize.y
        val location = IntArray(2)
        currentFocus.getLocationOnScreen(location)

        val focusBottom = location[1] + currentFocus.height

        val padding = keyboardHeight - (screenHeight - focusBottom)
        if (padding > 0) {
            when (packageInfoType) {
                PackageInfoType.WEIGHT -> weightView.translationY = -padding.toFloat()
                PackageInfoType.DIMENSION -> dimensionView.translationY = -padding.toFloat()
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the root must be a RelativeLayout and must contain the
        // container and toolbar ids, or the cast and !! throw.
        val rootView = inflater.inflate(R.layout.layout_ship_package_info_fragment, null, false)
        viewBinding = ContentToolbarBinding(rootView as android.widget.RelativeLayout, rootView, rootView.findViewById<android.widget.FrameLayout>(R.id.package_info_container_fl)!!, app.ui.binding.CommonToolbarBinding.bind(rootView.findViewById(R.id.package_info_toolbar)))
        return viewBinding.root
    }


    override fun onStop() {
        super.onStop()
        // Clears focus and hides the keyboard so it does not stay open after the screen stops;
        // nothing happens when no view has focus.
        val currentFocus = activity?.currentFocus ?: return
        val inputMethodManager = currentFocus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus.clearFocus()
        if (inputMethodManager.isActive) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When arguments are null the lateinit fields stay unset and the when below throws.
        arguments?.let {
            val fragmentArgs = ShipPackageInfoFragmentArgs.fromBundle(it)
            packageInfoEntity = fragmentArgs.packageInfo
            packageInfoType = fragmentArgs.packinfoType
        }

        val toolbarBinding = viewBinding.toolbarBinding
        //back
        toolbarBinding.backImage.setOnClickListener(PackageInfoBackClickListener(this))
        //done
        toolbarBinding.rightMenuText.visibility = View.VISIBLE
        // Done starts disabled; this method never enables it.
        toolbarBinding.rightMenuText.isEnabled = false
        toolbarBinding.rightMenuText.text = AppUtils.getStringRes(R.string.common_title_done_text)
        toolbarBinding.rightMenuText.setOnClickListener(PackageInfoDoneClickListener(this))


        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)

        when(packageInfoType){
            PackageInfoType.WEIGHT -> {
                toolbarBinding.titleText.text = AppUtils.getStringRes(R.string.edit_weight_title_text)
                weightView = WeightInputView(requireContext(),weight = packageInfoEntity.weight)
                weightView.onInputValidStateChanged = InputValidStateHandler(this)
                viewBinding.contentContainer.addView(weightView,layoutParams)
            }
            PackageInfoType.DIMENSION -> {
                toolbarBinding.titleText.text = AppUtils.getStringRes(R.string.edit_dimension_title_text)
                dimensionView = DimensionInputView(requireContext(), null, 0, packageInfoEntity.dimension)
                dimensionView.onInputValidStateChanged = InputValidStateHandler2(this)
                viewBinding.contentContainer.addView(dimensionView,layoutParams)
            }
        }
        requireActivity().run {
            val rootView = findViewById<View>(android.R.id.content)!!
            // Bound to the view lifecycle, so the observer goes away with the view; it watches the
            // activity's content root and reports to this fragment as its ProgressListener.
            this@ShipPackageInfoFragment.viewLifecycleOwner.lifecycle.addObserver(KeyboardLifecycleObserver(rootView,this@ShipPackageInfoFragment))
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Visible sends an enter-page event; hidden sends a leave-page event, both with the shared
        // view model's parameters.
        if(visible){
            EventTracker.enterPage(this, null, viewModel.buildAnalyticsParams())
            return
        }
        EventTracker.leavePage(this, null, viewModel.buildAnalyticsParams())
    }

    /**
     * Called when the keyboard movement ends; resets the shift applied in onProgress.
     */
    override fun onFinish() {
        when(packageInfoType){
            PackageInfoType.WEIGHT -> weightView.translationY = 0f
            PackageInfoType.DIMENSION -> dimensionView.translationY = 0f
        }
    }

    companion object{
        const val INITIAL_INDEX = 0;
    }
}
