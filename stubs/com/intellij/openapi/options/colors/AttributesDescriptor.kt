// Stand-in for the IDE platform's AttributesDescriptor: a text attribute key as a colour settings page lists it.
package com.intellij.openapi.options.colors

import com.intellij.openapi.editor.colors.TextAttributesKey

class AttributesDescriptor(val displayName: String, val key: TextAttributesKey)
