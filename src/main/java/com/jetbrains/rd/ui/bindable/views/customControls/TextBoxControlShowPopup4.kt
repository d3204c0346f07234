/*
 * Repacks the owner's current popup, if any, in both width and height.
 */
package com.jetbrains.rd.ui.bindable.views.customControls

internal class TextBoxControlShowPopup4 internal constructor(private val owner: TextBoxControl) : Runnable {
    override fun run() {
        owner.myCurrentPopup?.pack(true, true)
    }
}
