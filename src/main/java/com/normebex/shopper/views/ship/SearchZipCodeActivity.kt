/*
 * Lets the user type digits into a search field, passes the debounced text to
 * SearchZipCodeViewModel and lists the matching zip codes through ZipCodeAdapter. The view model's
 * state LiveData is rendered by SearchZipCodeStateHandler, and choosing an entry returns it to the
 * caller.
 */
package com.normebex.shopper.views.ship

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core2.AppUtils
import app.ship.adapter.ZipCodeAdapter
import app.ship.diff.SearchZipCodeDiffCallback
import app.ship.listeners.SearchZipCodeBackListener
import app.ship.listeners.SearchZipCodeStateHandler
import app.ship.model.SearchTextObserver
import app.ship.model.SearchZipCodeViewModel
import app.shipment.observeLiveData
import app.ui.binding.FrameWithCardBinding
import app.util2.ViewUtils
import com.jakewharton.rxbinding3.widget.textChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.shopper.views.ship.repository.entity.SearchZipCodeEntity
import java.util.concurrent.TimeUnit

class SearchZipCodeActivity : AbsCommonActivity(), ZipCodeAdapter.ZipCodeSelectListener {

    private val binding: FrameWithCardBinding by lazy {
        FrameWithCardBinding.inflate(LayoutInflater.from(this))
    }
    private val viewModel: SearchZipCodeViewModel by viewModels()
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ZipCodeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.content.root.visibility = View.VISIBLE
        binding.content.searchCountryEt.inputType = InputType.TYPE_CLASS_NUMBER
        // The field is limited to numbers and the keyboard is opened before text events are
        // subscribed. Debounce emits on RxJava's computation scheduler, so the chain switches back
        // to the main thread before SearchTextObserver receives the text.
        ViewUtils.showKeyboard(binding.content.searchCountryEt)
        // text change events without the initial one, debounced by 600 ms
        binding.content.searchCountryEt.textChangeEvents().skip(1L)
            .debounce(600L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SearchTextObserver(viewModel))
        binding.content.cancelTv.text = AppUtils.getStringRes(R.string.common_title_cancel_text)
        binding.content.cancelTv.setOnClickListener(SearchZipCodeBackListener(this))
        adapter = ZipCodeAdapter(SearchZipCodeDiffCallback()).apply {
            listener = this@SearchZipCodeActivity
        }
        binding.content.searchContactRv.layoutManager = LinearLayoutManager(this)
        binding.content.searchContactRv.adapter = adapter
        // Observes with this activity as the lifecycle owner, so state changes reach the handler
        // only while the activity is active.
        observeLiveData(this, viewModel.state, SearchZipCodeStateHandler(this))
    }

    /**
     * The selected entry goes back as the "zip_code_data" extra under result code 12, and then the
     * activity closes.
     */
    override fun onZipCodeSelected(data: SearchZipCodeEntity) {
        val intent = Intent()
        intent.putExtra("zip_code_data", data)
        setResult(12, intent)
        finish()
    }
}
