/*
 * Shows the incoming side of a one-to-one video call, with buttons to hang up, answer with audio
 * only, or answer with video. initMembers takes the activity-scoped VideoCallViewModel, sets
 * camera defaults, calls prepareIncoming and asks for camera and microphone permission. Once both
 * are granted, isPreviewSuccess is set and the local camera preview starts, and onResume and
 * onPause restart and stop it. When the source argument is "auto", the preview is skipped, the
 * caller is shown over a blurred avatar or a looping video, and answering goes through
 * CallHelper.answerCall instead of startCallView. For users who are not female, pickUp first
 * checks a positive price against the coin balance.
 */
package com.calridex.audiochat.onevone.fragment

import android.Manifest
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.calridex.audiochat.R
import com.calridex.audiochat.onevone.beauty.BeautyCameraView
import com.calridex.audiochat.onevone.beauty.BeautyCameraViewImpl
import com.calridex.audiochat.onevone.common.CallHelper
import com.calridex.audiochat.onevone.event.CallPickedUpEvent
import com.calridex.audiochat.onevone.models.Person
import com.calridex.audiochat.onevone.viewmodel.TrtcHelper
import com.calridex.audiochat.onevone.viewmodel.VideoCallViewModel
import com.gj.basemodule.base.BaseMFragmentActivity
import com.gj.basemodule.image.ImageLoaderUtil
import com.gj.basemodule.model.UserInfoConfig
import com.gj.basemodule.ui.dialog.ConfirmDialog
import com.gj.basemodule.ui.widget.CornerImageView
import com.zenlemex.chatpay.common.ui.RechargeHelper
import com.gyf.immersionbar.ImmersionBar
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.yanzhenjie.permission.b_2
import com.yanzhenjie.permission.f_2

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation

import org.greenrobot.eventbus.EventBus

import tv.zenlemex.core.log.LogUtils
import tv.zenlemex.core.util.UIUtils

class VideoCallIncomingFragment683 : IncomingFragment() {

    companion object {
        /**
         * The source string is stored under "EXTRA_SOURCE", which is the key isAutoMode reads back
         * through the source property. uid and price go under the IntentKeys keys.
         */
        fun newInstance(uid: String, price: Long, source: String?): VideoCallIncomingFragment683 {
            val fragment = VideoCallIncomingFragment683()
            val bundle = Bundle()
            bundle.putString(IntentKeys.uidKey(), uid)
            bundle.putLong(IntentKeys.priceKey(), price)
            bundle.putString("EXTRA_SOURCE", source)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Lazy, so it is read only after arguments are set. A missing value is null, which makes
     * isAutoMode false.
     */
    private val source: String? by lazy { arguments?.getString("EXTRA_SOURCE") }
    /**
     * A muted, looping, autoplaying player for the caller's dvUrl in auto mode. It needs
     * requireContext, so its first access must happen while the fragment is attached.
     */
    private val videoPlayer by lazy {
        TXVodPlayer(requireContext()).apply {
            setAutoPlay(true)
            setMute(true)
            setRenderMode(1)
            setLoop(true)
        }
    }

    //等待接听提示动画
    private var animator: ValueAnimator? = null

    //视频对象
    private var senseCameraView: BeautyCameraView? = null

    /**
     * Set true only after both CAMERA and RECORD_AUDIO are granted, in handleGranted or
     * onActivityResult. It records the grant, not whether the preview actually started, because
     * startPreview's result is never checked. It gates onResume, onPause and pickUp.
     */
    private var isPreviewSuccess = false

    /**
     * lateinit and assigned in initMembers, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: VideoCallViewModel

    override fun getLayoutRes(): Int {
        return R.layout.fragment_video_call_incoming683
    }

    override fun setEventsListeners() {
        // The same auto/non-auto split, refuseAutoPhone versus hangUp, recurs in handleDenied and
        // in the cancel button of the permission dialog.
        requireView().findViewById<TextView>(R.id.ivHandUp).setOnClickListener {
            if (isAutoMode()) {
                refuseAutoPhone()
            } else {
                hangUp()
            }
        }

        // Audio-only answer: passing false clears viewModel.cameraEnabled before the rest of
        // pickUp runs. ivPickUp below uses the default, true.
        requireView().findViewById<LinearLayout>(R.id.layoutAudioPickUp).setOnClickListener {
            pickUp(false)
        }

        requireView().findViewById<LinearLayout>(R.id.ivPickUp).setOnClickListener {
            pickUp()
        }
        viewModel.callState.observe(this, Observer { })
    }


    override fun initMembers() {
        super.initMembers()
        // Scoped to the activity, so cameraEnabled and isFrontCamera are shared with anything else
        // in the activity that gets the same ViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(VideoCallViewModel::class.java)
        viewModel.cameraEnabled = true
        viewModel.isFrontCamera = true
        CallHelper.getInstance().prepareIncoming()
        initImmersion()
        //申请摄像头和录音权限
        requestCameraAndAudioPermission()
    }


    private fun showCallIncomeTips(person: Person) {
        requireView().findViewById<LinearLayout>(R.id.llCallIncomeTips).visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tvNickname2)?.text = person.nickname
        view?.findViewById<CornerImageView>(R.id.ivAvatar2)?.let {
            ImageLoaderUtil.getInstance().loadImage(context, it, person.headPic)
        }
        val text = UIUtils.getString(
            R.string.waiting_you_to_pickup2
        )
        // Values run from 0 to 4 over 800 ms and repeat forever, and each update appends that many
        // dots to the hint. For example, value 3 shows the text followed by "...", and value 0
        // shows the bare text.
        animator = ValueAnimator.ofInt(0, 4).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val dotCount = it.animatedValue as Int
                // requireView throws once the view is gone, which is why onDestroyView cancels
                // this animator.
                val view = requireView().findViewById<TextView>(R.id.tvHintText2)
                val builder = StringBuilder(text)
                for (i in 1..dotCount) {
                    builder.append(".")
                }
                view.text = builder.toString()
            }
        }
        animator?.start()
    }



    override fun onPause() {
        super.onPause()
        // A preview runs only after permission was granted. Any exception from stopping is logged
        // and swallowed so that onPause still completes.
        if (isPreviewSuccess) {
            try {
                stopPreview()
            } catch (e: Exception) {
                LogUtils.e(TAG, "senseCameraView onPause error")
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Only users who are not female see a price label. A price above 0 is formatted into
        // call_handup_male_new, and 0 or less shows call_answer_free.
        if (!UserInfoConfig.getInstance().isFemale) {
            requireView().findViewById<TextView>(R.id.tvPrice).apply {
                text = if (price > 0) getString(
                        R.string.call_handup_male_new,
                        price
                )
                else getString(R.string.call_answer_free)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Restarts the preview that onPause stopped. In auto mode startPreview returns false
        // without doing anything.
        if (isPreviewSuccess) {
            startPreview()
        }
    }

    private fun pickUp(isOpenCamera: Boolean = true) {
        if (isOpenCamera.not()) {
            viewModel.cameraEnabled = false //不开摄像头接听
        }
        EventBus.getDefault().post(CallPickedUpEvent())
        if (!UserInfoConfig.getInstance().isFemale) {
            if (price > 0) {
                // Coin stays 0 when the string cannot be parsed. For example, "abc" leaves coin at
                // 0, so any positive price opens the recharge dialog. With coin "50" and price
                // 100, pickUp shows the recharge dialog and returns without answering.
                var coin = 0L
                try {
                    val coinStr: String = UserInfoConfig.getInstance().coin
                    coinStr.toLongOrNull()?.let { coin = it }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (coin < price) {  //余额不足
                    (mActivity as? BaseMFragmentActivity)?.let {
                        RechargeHelper().show(it, 2)
                    }
                    return
                }
            }
        }
        // 预览失败
        if (!isPreviewSuccess) {
            requestCameraAndAudioPermission()
        } else {
            // Auto mode answers directly through CallHelper with uid, 0 and true. Otherwise
            // startCallView takes over the answer.
            if (isAutoMode()) {
                CallHelper.getInstance()
                    .answerCall(
                        activity,
                        uid,
                        0,
                        true
                    )
            } else {
                startCallView()
            }
        }
    }

    fun initImmersion() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.white)
            .titleBar(R.id.topView, false)
            .transparentStatusBar()
            .init()
    }
    private fun requestCameraAndAudioPermission() {
        // The b callback routes to handleGranted and the c callback to handleDenied. The f_2
        // lambda calls executor.execute() right away, with no UI of its own.
        b_2.a(mActivity)
                .a()
                .a(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .b { handleGranted(it) }
                .c { handleDenied(it) }
                .a(f_2 { _, _, executor -> executor.execute() })
                .a("需要获取您的相机和录音权限，以正常使用视频聊天功能")
                .M_()
    }

    private fun handleGranted(data: List<String>) {
        //权限回调
        if (data.contains(Manifest.permission.CAMERA) && data.contains(Manifest.permission.RECORD_AUDIO)) {
            isPreviewSuccess = true
            startPreview()
        }
    }

    private fun handleDenied(data: List<String>) {
        // 权限回调
        if (b_2.a(mActivity, data)) {
            showPermissionDeniedDialog()
        } else {
            if (isAutoMode()) {
                refuseAutoPhone()
            } else {
                hangUp()
            }
        }
    }

    private fun showPermissionDeniedDialog() {
        // Not cancelable, so the user must either go to settings or end the call through the
        // cancel button.
        ConfirmDialog.Builder(mActivity)
                .setCancelable(false)
                .setContent(R.string.no_camera_and_audio_permissions)
                .setConfirmText(R.string.go_to_settings)
                .setConfirmListener(View.OnClickListener { openAppSettings() })
                .setCancelListener(View.OnClickListener {
                    if (isAutoMode()) {
                        refuseAutoPhone()
                    } else {
                        hangUp()
                    }
                }).create()
                .show()
    }

    private fun switchCamera() {
        // The flipped flag is stored in the ViewModel first, so later startPreview calls use the
        // new facing.
        viewModel.isFrontCamera = !viewModel.isFrontCamera
        senseCameraView?.setFront(viewModel.isFrontCamera)
        if (viewModel.isFrontCamera) {
            UIUtils.showToast(R.string.turn_to_front_camera)
        } else {
            UIUtils.showToast(R.string.turn_to_back_camera)
        }
    }

    private fun enableCamera() {
        // Toggles the camera, starts or stops the preview to match, and covers the view with
        // coverBig while the camera is off.
        viewModel.cameraEnabled = !viewModel.cameraEnabled
        if (viewModel.cameraEnabled) {
            startPreview()
        } else {
            stopPreview()
        }
        showBlackCover(!viewModel.cameraEnabled)
    }

    private fun showBlackCover(show: Boolean) {
        requireView().findViewById<View>(R.id.coverBig).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     *
     * 开启摄像头预览
     */
    private fun startPreview(): Boolean {
        // Auto mode never shows a local camera preview.
        if (isAutoMode()) {
            return false
        }
        var success = false
        try {
            // The camera view is created on the first successful call and cached in
            // senseCameraView, so later calls reuse it.
            val cameraView = senseCameraView
                ?: BeautyCameraViewImpl(mActivity).also {
                    senseCameraView = it
                }
            // Adding a view that already has a parent throws IllegalStateException, so the view is
            // attached to the host only once.
            if (cameraView.view.parent == null) {
                requireView().findViewById<FrameLayout>(R.id.vCameraViewHost)
                    .addView(cameraView.view)
            }
            // Starts the camera on the shared TRTC cloud instance with the facing currently stored
            // in the ViewModel.
            cameraView.start(TrtcHelper.getTrtcCloud(), viewModel.isFrontCamera)
            success = true
        } catch (e: Exception) {
        }
        return success
    }

    override fun callTimeout() {
        // In auto mode the call is refused first. The activity finishes in both modes.
        if (isAutoMode()) {
            refuseAutoPhone()
        }
        mActivity.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the camera and stops the player. Cancelling the animator keeps its update
        // listener from calling requireView after the view is destroyed.
        senseCameraView?.release()
        videoPlayer.stopPlay(true)
        animator?.cancel()
    }

    override fun refuseAutoPhoneResult() {
        mActivity.finish()
    }

    /**
     * 停止摄像头预览
     */
    private fun stopPreview() {
        senseCameraView?.stop()
    }

    override fun initUser(person: Person) {
        view?.findViewById<CornerImageView>(R.id.ivAvatar)?.let {
            ImageLoaderUtil.getInstance().loadImage(context, it, person.headPic)
        }
        view?.findViewById<TextView>(R.id.tvNickname)?.text = person.nickname
        // Outside auto mode only the avatar and nickname are set. Auto mode hides the normal
        // header and shows the tips banner with a full-screen background instead.
        if (isAutoMode()) {
            view?.findViewById<CornerImageView>(R.id.ivAvatar)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvNickname)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tvHintText)?.visibility = View.GONE
            view?.findViewById<View>(R.id.userBackground)?.visibility = View.GONE
            showCallIncomeTips(person)
            // The transformations apply in order: center crop, then blur, then color filter. This
            // gives the darkened blurred backdrop behind ivBigHead.
            val multi = MultiTransformation<Bitmap>(
                    CenterCrop(),
                    BlurTransformation(25, 1),
                    ColorFilterTransformation(0x33000000)
            )
            val options = RequestOptions.bitmapTransform(multi)
                .placeholder(R.drawable.bg_head_default)
                .error(R.drawable.bg_head_default)
            view?.findViewById<ImageView>(R.id.ivBigHeadBlur)?.let {
                Glide.with(mActivity).load(person.headPic).apply(options).into(it)
            }
            view?.findViewById<ImageView>(R.id.ivBigHead)?.let {
                val options = RequestOptions()
                    .placeholder(R.drawable.bg_head_default)
                    .error(R.drawable.bg_head_default)
                Glide.with(mActivity).load(person.headPic).apply(options).into(it)
            }
            // A non-empty dvUrl plays in vTXCloudVideoView, and both avatar images are hidden.
            // Otherwise the two images are shown and the video view is hidden.
            if(person.dvUrl.isNullOrEmpty().not()) {
                videoPlayer.setPlayerView(view?.findViewById<TXCloudVideoView>(R.id.vTXCloudVideoView))
                videoPlayer.startPlay(person.dvUrl)
                view?.findViewById<TXCloudVideoView>(R.id.vTXCloudVideoView)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.ivBigHeadBlur)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.ivBigHead)?.visibility = View.GONE
            }else {
                view?.findViewById<ImageView>(R.id.ivBigHead)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.ivBigHeadBlur)?.visibility = View.VISIBLE
                view?.findViewById<TXCloudVideoView>(R.id.vTXCloudVideoView)?.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 170, permissions are re-checked directly. If granted, the flag is set
        // and the preview starts. If not, the request is made again, which repeats until the user
        // grants it or the denied path ends the call.
        if (requestCode == 170) {
            // 权限
            val hasPermission = b_2.b(
                    mActivity,
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
            )
            if (hasPermission) {
                isPreviewSuccess = true

                startPreview()
            } else {
                requestCameraAndAudioPermission()
            }
        }
    }

    private fun isAutoMode(): Boolean {
        // An exact, case-sensitive match. TextUtils.equals returns false for a null source instead
        // of throwing.
        return TextUtils.equals("auto", source)
    }

    override fun isVideoCall(): Boolean {
        return true
    }

}
