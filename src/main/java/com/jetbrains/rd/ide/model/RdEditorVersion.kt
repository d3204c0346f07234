/*
 * An editor version that is a plain int value.
 */
package com.jetbrains.rd.ide.model

data class RdEditorVersion(val value: Int) : RdAbstractEditorVersion()
