package com.jetbrains.rd.ui.bindable.views.utils

import com.jetbrains.ide.model.uiautomation.BeAbstractText
import java.awt.event.KeyEvent

fun BeAbstractText.getLabelText(): String = simpleText

/** The key of the text's mnemonic: the character at its shortcut index, or 0 when it has none. */
fun BeAbstractText.getLabelShortcut(): Int =
    getLabelText().getOrNull(shortcutIndex.value)?.let { KeyEvent.getExtendedKeyCodeForChar(it.code) } ?: 0

val BeAbstractText.labelText: String
    @JvmName("labelTextOf") get() = getLabelText()

val BeAbstractText.labelShortcut: Int
    @JvmName("labelShortcutOf") get() = getLabelShortcut()
