/*
 * Base of the patch steps that change one document, given by its id.
 */
package com.jetbrains.rd.ide.model

abstract class RdDocumentChangeBase(val documentId: RdDocumentId) : RdPatchStep()
