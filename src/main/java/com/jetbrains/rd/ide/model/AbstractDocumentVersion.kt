package com.jetbrains.rd.ide.model

// The version of a document as the protocol carries it.
abstract class AbstractDocumentVersion {
  companion object : com.jetbrains.rd.framework.IAbstractDeclaration<AbstractDocumentVersion>
}
