/*
 * Caller profile handed to initUser; every field may be null.
 */
package com.calridex.audiochat.onevone.models

class Person(val nickname: String?, val headPic: String?, val dvUrl: String?)
