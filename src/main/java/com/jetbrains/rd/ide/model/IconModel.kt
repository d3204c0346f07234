package com.jetbrains.rd.ide.model

/** An icon as the protocol sends it; each kind of icon is a subclass. */
abstract class IconModel {
  companion object : com.jetbrains.rd.framework.IAbstractDeclaration<IconModel>
}
