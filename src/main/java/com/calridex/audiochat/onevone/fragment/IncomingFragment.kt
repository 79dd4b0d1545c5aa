/*
 * Base for incoming call screens. On view creation it reads uid and price from the arguments, lets
 * the subclass wire its listeners, then loads the caller profile off the main thread for initUser
 * while a sixty-second timer finishes the activity if nobody acts. Answering, hanging up and
 * refusing all go through CallHelper; hangUp also finishes the activity, while refusing leaves
 * that to refuseAutoPhoneResult. Destroying the view cancels the timer and the profile request.
 */
package com.calridex.audiochat.onevone.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calridex.audiochat.onevone.common.CallHelper
import com.calridex.audiochat.onevone.models.Person
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import tv.zenlemex.core.log.LogUtils
import tv.zenlemex.core.network.Api

/**
 * 60_000 ms is 60 s of ringing before callTimeout runs.
 */
private const val CALL_TIMEOUT_MS = 60_000L

abstract class IncomingFragment : Fragment() {
    protected val TAG: String = javaClass.simpleName
    protected lateinit var mActivity: Activity
    protected var uid = ""
    protected var price = 0L
    private val disposables = CompositeDisposable()
    /**
     * Kept as one instance so onDestroyView can remove exactly the callback posted in initData.
     */
    private val timeout = Runnable { callTimeout() }

    abstract fun getLayoutRes(): Int

    abstract fun setEventsListeners()

    abstract fun initUser(person: Person)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set here, so methods that use mActivity only work once the view exists.
        mActivity = requireActivity()
        initMembers()
        setEventsListeners()
        initData(savedInstanceState)
    }

    open fun initMembers() {
        // Missing arguments give an empty uid and a price of 0.
        uid = requireArguments().getString(IntentKeys.uidKey(), "")
        price = requireArguments().getLong(IntentKeys.priceKey())
    }

    open fun initData(savedInstanceState: Bundle?) {
        // Errors are only logged, so initUser never runs when the profile request fails.
        disposables.add(Api.INSTANCE.person(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ initUser(it) }, { LogUtils.e(TAG, it.toString()) }))
        requireView().postDelayed(timeout, CALL_TIMEOUT_MS)
    }

    open fun callTimeout() {
        mActivity.finish()
    }

    open fun refuseAutoPhoneResult() {}

    open fun isVideoCall() = false

    protected fun hangUp() {
        CallHelper.getInstance().hangUp()
        mActivity.finish()
    }

    protected fun refuseAutoPhone() {
        CallHelper.getInstance().hangUp()
        refuseAutoPhoneResult()
    }

    protected fun startCallView() {
        CallHelper.getInstance().answerCall(mActivity, uid, price, isVideoCall())
    }

    protected fun openAppSettings() {
        // The settings screen's result returns to onActivityResult under request code 170.
        startActivityForResult(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mActivity.packageName, null)), 170)
    }

    override fun onDestroyView() {
        // Removing the pending timeout keeps a closed screen from finishing its activity later.
        requireView().removeCallbacks(timeout)
        // clear rather than dispose leaves the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
