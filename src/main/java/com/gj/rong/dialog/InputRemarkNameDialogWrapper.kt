/*
 * Shows a dialog for entering a remark name for a user id, pre-fills it from the local database,
 * and saves it through the chat repository. show() records uid and nickname, builds the dialog
 * lazily on first use, opens it, and loads the cached user on an IO thread to fill the nickname
 * label and input. Confirm passes the trimmed text to onCompleted and also calls the optional
 * block right away, without waiting for the request. A successful save publishes a
 * RemarkChangedEvent and closes the dialog through cancel(), which also clears pending loads.
 */
package com.gj.rong.dialog

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.efeizao.calridex.event.RemarkChangedEvent
import com.gj.basemodule.R
import com.gj.basemodule.common.RxBus
import com.gj.basemodule.db.AppDatabase
import com.gj.basemodule.db.model.IMUserInfo
import com.gj.basemodule.observer.BaseObserver
import com.gj.basemodule.ui.dialog.NormalDialog
import com.gj.rong.net.ChatRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import tv.zenlemex.core.log.LogUtils
import tv.zenlemex.core.network.response.HttpResponse
import tv.zenlemex.core.util.ResourceUtils
import java.lang.ref.SoftReference
import java.util.concurrent.Callable

class InputRemarkNameDialogWrapper @JvmOverloads constructor(
    ctx: Context,
    block: ((String) -> Unit)? = null
) {

    companion object {

        private const val TAG = "InputRemarkNameDialog"

    }

    /**
     * If the context has been cleared when normalDialog is first read, the lazy value stays null
     * for good and show() does nothing.
     */
    private val contextReference = SoftReference(ctx)

    private val compositeDisposable = CompositeDisposable()

    private var uid: String? = null

    private var nickname: String? = null

    /**
     * vContent and tvNickname are assigned inside this initializer, so they are usable only after
     * normalDialog has been read once; show() reads it before touching them.
     */
    private val normalDialog: NormalDialog? by lazy {
        val context = contextReference.get()
        context?.let {
            val contentView = LayoutInflater.from(it).inflate(R.layout.dialog_input_note_name, null)
            val result = NormalDialog.Builder(it).setMargin(37f).setContentView(contentView).setCancelable(false).setCanceledOnTouchOutside(false).build()
            result.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            vContent = contentView.findViewById<EditText>(R.id.vContent)
            // Swallow the enter key so the remark stays on one line
            vContent.setOnEditorActionListener(TextView.OnEditorActionListener { _, _, event ->
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            })
            tvNickname = contentView.findViewById<TextView>(R.id.tvNickname)

            contentView.findViewById<View>(R.id.vConfirm).setOnClickListener {
                val remark = vContent.text.toString().trim()
                onCompleted(remark)
                block?.invoke(remark)
            }
            contentView.findViewById<View>(R.id.vClose)?.setOnClickListener { result.cancel() }
            contentView.findViewById<View>(R.id.vCancel)?.setOnClickListener { result.cancel() }
            // Hides the keyboard and empties the field, so the next show starts blank unless a
            // stored remark is loaded.
            result.setOnDismissListener {
                val im = contentView.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        as? InputMethodManager
                im?.hideSoftInputFromWindow(contentView.windowToken, 0)
                vContent.setText("")
            }
            result
        }
    }

    private lateinit var vContent: EditText

    private lateinit var tvNickname: TextView

    // Saves the remark, broadcasts the change and closes the dialog
    private fun onCompleted(remark: String) {
        ChatRepository.getInstance().setRemarkName(uid, remark)
            .subscribe(object : BaseObserver<HttpResponse>() {

                override fun onNext(t: HttpResponse) {
                    // uid!! depends on show() having set uid before the dialog could be confirmed.
                    RxBus.getInstance().send(RemarkChangedEvent(uid!!, remark, nickname))
                    cancel()
                }

            })
    }

    fun isShowing(): Boolean {
        return normalDialog?.isShowing ?: false
    }

    fun cancel() {
        if (isShowing()) {
            normalDialog?.cancel()
        }
        // Disposes any pending database load so its callback cannot write to the views after
        // closing; the composite stays usable for later show() calls.
        compositeDisposable.clear()
    }

    @JvmOverloads
    fun show(uid: String, nickname: String? = null) {
        val dialog = normalDialog
        if (dialog != null) {
            this.uid = uid
            this.nickname = nickname
            // Calling show() while the dialog is already open updates uid and nickname and reloads
            // the views without opening it again.
            if (!dialog.isShowing()) {
                dialog.show()
                vContent.requestFocus()
            }

            // The label prefers the nickname passed in, then the stored nickname, then the uid; an
            // empty string is not null, so it does not fall through. A missing row becomes an
            // empty IMUserInfo because RxJava 2 callables may not return null.
            val disposable = Observable.fromCallable(Callable {
                AppDatabase.getAppDataBase().imUserInfoDao().queryByUid(uid) ?: IMUserInfo()
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { item: IMUserInfo? ->
                        tvNickname.setText(
                            ResourceUtils.getString(
                                R.string.user_info_nickname, nickname ?: item?.nickname ?: uid
                            )
                        )
                        // Only a non-empty stored remark replaces the field, and the cursor moves
                        // to its end.
                        val remark = item?.remark
                        if (!remark.isNullOrEmpty()) {
                            vContent.setText(remark)
                            vContent.setSelection(vContent.length())
                        }
                    }, { error: Throwable? ->
                        LogUtils.e("show", "Error$error")
                    }
                )
            compositeDisposable.add(disposable)
        }
    }

}
