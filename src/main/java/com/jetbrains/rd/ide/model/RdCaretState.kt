/*
 * A caret state holding nothing but the caret's offset.
 */
package com.jetbrains.rd.ide.model

data class RdCaretState(val offset: Int)
