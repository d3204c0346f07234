package com.jetbrains.rdclient.ui.bindableUi.views.utils

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithEditableText

/** Whether the view of [control] draws its own focus border (so its cell needs no room for one). */
fun contentHasFocusBorder(control: BeControl): Boolean =
    control is BeControlWithEditableText || control is BeComboBox || control is BeButton
