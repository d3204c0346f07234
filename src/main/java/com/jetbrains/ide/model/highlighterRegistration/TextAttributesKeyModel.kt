package com.jetbrains.ide.model.highlighterRegistration

// A text attribute key as the protocol sends it, known by its external name
abstract class TextAttributesKeyModel(val externalName: String) {
  companion object : com.jetbrains.rd.framework.IAbstractDeclaration<TextAttributesKeyModel>
}
