/*
 * An EventBus message: a code such as LOGIN_OUT, with optional data.
 */
package com.ixmeren.lib_data.entity.eventbus

data class EventEntity(val code: Int, val data: Any?)
