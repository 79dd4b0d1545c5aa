/*
 * Bus event carrying a user's new remark, plus the nickname to show when the remark is empty.
 */
package com.efeizao.calridex.event

class RemarkChangedEvent(val uid: String, val remark: String, val nickname: String?)
