/*
 * Hosts an email list screen: the activity puts a list fragment into container_fl, built from its
 * intent extras, opens a web detail fragment when an email is picked, and forwards text action
 * modes to that detail fragment. onNewIntent checks the address and platform, then refreshes the
 * live list fragment or builds a new one. onRestart reloads the list with the current search text
 * once the fragment is resumed, unless the presenter flags reauth. The static start method
 * supplies the two extras the screen reads.
 */
package com.normebex.shopper.views.tracking.email

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.util.helper.AppHelper
import app.log.Logger
import app.shipment.isViewLifecycleCreated
import app.tracking.add.email.EmailListBackStackListener
import app.email.list.fragment.EmailListFragment
import app.tracking.add.sheet.EmailDetailWebFragment
import app.tracking.add.sheet.EmailLongPressTask
import app.picker.EditTextBinder
import com.normebex.NormeBex.R
import com.normebex.common.mvp.base.abs.AbsCommonActivity
import com.normebex.shopper.views.tracking.email.presenter.EmailListPresenter

class EmailListActivity : AbsCommonActivity(), EmailListFragment.EmailSelectListener {

    /**
     * Returns the list fragment only when it is attached and has a view lifecycle, so callers can
     * use its view-bound state; a missing fragment, a fragment of another type under the tag, or
     * one without a view all give null.
     */
    fun findListFragment(): EmailListFragment? {
        val tag = EmailListFragment.TAG

        val fragment: Fragment? = supportFragmentManager.findFragmentByTag(tag)
        val listFragment: EmailListFragment? = fragment as? EmailListFragment ?: return null
        return listFragment?.takeIf { it.isAdded && it.isViewLifecycleCreated }
    }

    fun showListFragment() {
        // If AppHelper.findStackFragment returns any fragment, the method exits without touching
        // the list fragment.
        var stack = AppHelper.findStackFragment(supportFragmentManager, null, false)
        if (stack != null) {
            return
        }

        // Remove the existing list fragment before adding a new one with the current intent's extras.
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val tag = EmailListFragment.TAG
        val fragment = fm.findFragmentByTag(tag)
        if (fragment != null && fragment.isAdded) {
            ft.remove(fragment)
        }

        // Missing extras become an empty bundle, so the new fragment always gets non-null
        // arguments.
        val extras: Bundle? = intent.extras
        val newFragment = EmailListFragment().also {
            it.arguments = extras ?: Bundle.EMPTY
        }
        ft.add(R.id.container_fl, newFragment, tag)
        // commit only schedules the transaction, so a findListFragment call made before it runs
        // still returns null.
        ft.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_email_list_activity)

        // Runs on every creation, including recreation with saved state, so unless the stack check
        // exits early, a restored list fragment is swapped for one built from the current extras.
        showListFragment()

        val listener = EmailListBackStackListener(this)
        supportFragmentManager.addOnBackStackChangedListener(listener)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Null intent, missing extras and empty values all collapse to an empty string and take
        // the same reject branch.
        val emailAddress: String = intent?.extras?.getString("email_address") ?: ""
        val emailPlatform: String = intent?.extras?.getString("email_platform") ?: ""
        if (emailAddress.isEmpty() || emailPlatform.isEmpty()) {
            // Params is empty or invalid, just ignore!
            Logger.logError("EmailListActivity onNewIntent fail: args is invalid")
            return
        }

        // The intent is replaced before any rebuild because showListFragment reads intent.extras;
        // without this the new fragment would get the old launch extras.
        setIntent(intent)

        val listFragment = findListFragment()
        if (listFragment != null) {
            // Refresh the exist fragment.
            listFragment.refreshEmail(emailAddress, emailPlatform)
        } else {
            // List fragment is not created, or is being destroyed, recreate a new fragment.
            showListFragment()
        }
    }

    /**
     * The detail fragment goes into the same container as the list, and its arguments carry the
     * chosen message id together with the address and platform passed in.
     */
    override fun onEmailSelected(messageId: String, emailAddress: String, emailPlatform: String) {
        val fragment = EmailDetailWebFragment()
        fragment.arguments = bundleOf(
            "message_id" to messageId,
            "emailAddress" to emailAddress,
            "email_platform" to emailPlatform,
        )

        val manager = supportFragmentManager
        AppHelper.addFragmentWithOptions(manager, fragment, R.id.container_fl, null, false, true)
    }

    /**
     * The detail fragment is looked up by its canonical class name; when none is found nothing
     * happens, and when one is found the task waits until that fragment is at least started.
     */
    override fun onActionModeStarted(mode: android.view.ActionMode?) {
        super.onActionModeStarted(mode)

        // Send action to detail fragment.
        val canonicalName = EmailDetailWebFragment::class.java.canonicalName
        val fragment = AppHelper.findFragment(supportFragmentManager, canonicalName ?: "")
                as? EmailDetailWebFragment?
        fragment?.also { f ->
            f.lifecycleScope.launchWhenStarted { EmailLongPressTask().run() }
        }
    }

    override fun onRestart() {
        super.onRestart()

        // No reload is scheduled when the list fragment is detached or has no view.
        val listFragment = findListFragment() ?: return
        // The reload only runs once the list fragment is resumed.
        listFragment.lifecycleScope.launchWhenResumed {
            // The cast assumes the fragment's presenter is an EmailListPresenter; any other type
            // throws ClassCastException.
            val presenter = listFragment.presenter as EmailListPresenter
            if (presenter.needsReauth) {
                // Do NOT reload emails if current state needs to reauth.
                return@launchWhenResumed
            }

            // Reload emails with latest search query.
            val query = EditTextBinder.readText(listFragment.inputWatcher)
            listFragment.loadEmails(query)
        }
    }

    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun start(activity: Activity?, emailAddress: String?, emailPlatform: String?) {
            // Both values must be non-empty, and they are checked before the activity, so bad
            // parameters are logged even when no activity is given.
            if (emailAddress.isNullOrEmpty() || emailPlatform.isNullOrEmpty()) {
                Logger.logKVpairsW("EmailListActivity start fail: params invalid")
                return
            }

            if (activity == null) return
            Intent(activity, EmailListActivity::class.java).also { intent ->
                intent.apply {
                    putExtra("email_address", emailAddress)
                    putExtra("email_platform", emailPlatform)
                }
                activity?.startActivity(intent)
            }
        }
    }

}
