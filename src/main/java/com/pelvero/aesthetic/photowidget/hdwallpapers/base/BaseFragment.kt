/*
 * Gives fragments the same set-up order as the screens. onCreateView inflates the binding and
 * returns its root, and onViewCreated then calls initView and registerEvent, so both can reach the
 * views.
 */
package com.pelvero.aesthetic.photowidget.hdwallpapers.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** Base of every fragment: it inflates the binding, then calls [initView] and [registerEvent] once the view exists. */
abstract class BaseFragment<V : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws, and it is replaced each time the view is
     * made again.
     */
    lateinit var binding: V

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): V

    abstract fun initView(savedInstanceState: Bundle?)

    open fun registerEvent() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        registerEvent()
    }
}
