/*
 * Wraps a Kotlin two-argument lambda as an RxJava BiFunction, and apply forwards both arguments
 * unchanged.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.ui.activity.detail_theme

import io.reactivex.functions.BiFunction

class Function2BiFunctionAdapter<T1 : Any, T2 : Any, R : Any>(private val function: (T1, T2) -> R) : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return function(t1, t2)
    }
}
