/*
 * Event with no fields; its type alone signals that a call was picked up.
 */
package com.calridex.audiochat.onevone.event

class CallPickedUpEvent
