/*
 * Builds rich-text labels from strings and appends controls to grids through reactive properties.
 * Labels hold the text as one attributed run, are made visible, and subscribe to text changes only
 * when a lifetime is given; grid appends write back a whole new item list.
 */
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeGridElement
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeUnitSize
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ide.model.RichAttributedStringModel
import com.jetbrains.rd.ide.model.RichTextModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.hasValue

/**
 * Passes capitalize as false, so the text keeps its case.
 */
fun String.getBeLabel(lifetime: Lifetime? = null): BeRichText {

  return getBeLabelWithShortCut(lifetime, false)
}

fun String.getBeLabelWithShortCut(lifetime: Lifetime? = null, capitalize: Boolean = true): BeRichText {

  var description = this.replaceFirst("", "")
  if (capitalize) description = description.capitalize()

  val textControl = BeRichText(false)
  textControl.text.set(RichTextModel(listOf(RichAttributedStringModel(description))))
  var textChangeCookie = false
  if (lifetime != null) {
    // The subscription ends with the given lifetime.
    textControl.text.change.advise(lifetime) {
      // a change arriving while the cookie is set is ignored
      if (textChangeCookie) {
        return@advise
      }
      textChangeCookie = true
      textChangeCookie = false
    }
  }
  textControl.visible.set(ControlVisibility.Visible)
  return textControl
}

private fun getShortcut(description: String): Char {

  // The character after the first underscore is returned, or a space when there is none or it is
  // last: "Sa_ve" gives 'v', "Save_" gives ' '.
  var shortCutChar = description.indexOf('_', 0)
  return when {
    shortCutChar < 0 -> ' '
    shortCutChar + 1 >= description.length -> ' '
    else -> description[shortCutChar + 1]
  }
}

fun BeGrid.addElement(control: BeControl, size: BeSizingType = BeSizingType.Fit): BeGrid {

  val beGridElement = BeUnitSize(size, 1).let {
    BeGridElement(control, it)
  }

  // Copies existing items, or starts empty, so the new element goes last.
  val newList = if (items.hasValue) {
    items.valueOrNull?.toMutableList() ?: mutableListOf()
  }
  else {
    mutableListOf()
  }
  newList.addAll(listOf(beGridElement))
  items.set(newList)

  // Returns the grid so calls chain.
  return this
}
