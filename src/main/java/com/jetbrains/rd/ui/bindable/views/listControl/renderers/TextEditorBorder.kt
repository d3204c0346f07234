package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import javax.swing.border.EmptyBorder

/** The inner margin of a text box drawn in a cell. */
class TextEditorBorder : EmptyBorder(2, 4, 2, 4)
