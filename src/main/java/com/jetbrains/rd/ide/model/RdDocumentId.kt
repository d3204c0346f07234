/*
 * A document known by its moniker; the companion lets it be read polymorphically.
 */
package com.jetbrains.rd.ide.model

data class RdDocumentId(val moniker: String) {
  companion object : com.jetbrains.rd.framework.IAbstractDeclaration<RdDocumentId>
}
