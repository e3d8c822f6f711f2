/*
 * Event object holding one integer id; the test posts one with id 1.
 */
package com.scrb.baselib.entity

class MessageEvent(val id: Int)
