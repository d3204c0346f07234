// Stand-in for the IDE platform's ColorSettingsPage: a page of colour settings, registered as an extension, listing its keys.
package com.intellij.openapi.options.colors

import com.intellij.openapi.extensions.ExtensionPointName

interface ColorSettingsPage {
  val attributeDescriptors: Array<AttributesDescriptor>

  companion object {
    val EP_NAME = ExtensionPointName.create<ColorSettingsPage>("com.intellij.colorSettingsPage")
  }
}
