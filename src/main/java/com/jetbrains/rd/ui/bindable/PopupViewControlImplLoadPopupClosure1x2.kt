/*
 * Adapts the owner's rightTitleToolbar model into an ActiveComponent, producing its view for the
 * owner's lifetime and project on request.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.ui.ActiveComponent
import javax.swing.JComponent

class PopupViewControlImplLoadPopupClosure1x2(private val owner: PopupViewControlImpl) :
    ActiveComponent.Adapter() {
    override fun getComponent(): JComponent {
        return owner.model.rightTitleToolbar.getView(
            owner.lifetime,
            owner.project,
        )
    }

}
