/*
 * Inflates the view binding before BaseActivity's onCreate, sets its root as content afterwards,
 * then calls init, initObserver, onDataReady and onContentReady in that order.
 */
package ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<Binding : ViewBinding> : BaseActivity() {
    lateinit var mViewBinding: Binding
    val binding: Binding get() = mViewBinding
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> binding(): T = mViewBinding as T
    abstract fun inflateBinding(inflater: LayoutInflater): Binding
    open fun initObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewBinding = inflateBinding(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(mViewBinding.root)
        init()
        initObserver()
        onDataReady()
        onContentReady()
    }
}
