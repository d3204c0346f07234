package com.jetbrains.rd.ide.model

/** The version of an editor as the protocol carries it. */
abstract class RdAbstractEditorVersion {
  companion object : com.jetbrains.rd.framework.IAbstractDeclaration<RdAbstractEditorVersion>
}
