/*
 * Shows a ConfirmDialog for the given activity, with the balance_not_enough string as its content.
 */
package com.zenlemex.chatpay.common.ui

import android.app.Activity
import com.fujinyumo.ug.R
import com.gj.basemodule.ui.dialog.ConfirmDialog

class RechargeHelper {
    fun show(activity: Activity, from: Int) {
        ConfirmDialog.Builder(activity).setContent(R.string.balance_not_enough).create().show()
    }
}
