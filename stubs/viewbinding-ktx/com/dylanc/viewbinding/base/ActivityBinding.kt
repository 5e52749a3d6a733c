// Stand-in for ViewBindingKTX (com.github.DylanCaiCoding.ViewBindingKTX, not served by Maven
// Central): an activity's view binding, inflated from the binding type its class declares.
package com.dylanc.viewbinding.base

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

interface ActivityBinding<VB : ViewBinding> {
    val binding: VB

    /** Inflates the binding and makes its root the activity's content view. */
    fun setContentViewWithBinding(activity: Activity)
}

class ActivityBindingDelegate<VB : ViewBinding> : ActivityBinding<VB> {
    private lateinit var _binding: VB

    override val binding: VB get() = _binding

    @Suppress("UNCHECKED_CAST")
    override fun setContentViewWithBinding(activity: Activity) {
        _binding = bindingClass(activity.javaClass).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, activity.layoutInflater) as VB
        activity.setContentView(_binding.root)
    }

    /** The ViewBinding type argument nearest to clazz in its superclasses. */
    private fun bindingClass(clazz: Class<*>): Class<*> {
        var type: Class<*>? = clazz
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                generic.actualTypeArguments.filterIsInstance<Class<*>>()
                    .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it }
            }
            type = type.superclass
        }
        throw IllegalArgumentException("${clazz.name} declares no ViewBinding type argument")
    }
}
