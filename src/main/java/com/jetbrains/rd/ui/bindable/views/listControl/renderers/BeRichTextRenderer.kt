/*
 * Draws a rich-text cell by turning each part into plain text with a shared closure and joining
 * the results with no separator. The drawing itself is done by BeLabelRenderer.resetLabel, so
 * text, tooltip and background work as for labels. This renderer sets no foreground colour of its
 * own. Only text changes ask for a redraw.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.intellij.ui.SimpleColoredComponent
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTextSettings
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RichTextModel
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.utils.BeTextSettingsUtilGetSimpleTextClosure
import com.jetbrains.rd.ui.icons.RdIconHost
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/** Draws a rich-text cell: the text of its parts. */
class BeRichTextRenderer : RdMultiRenderer<SimpleColoredComponent, BeRichText>() {
  override fun isEditable(): Boolean = false

  override fun containsEditor(model: BeRichText): Boolean = false

  override fun getNewInstance(isEditor: Boolean, model: BeRichText) = SimpleColoredComponent()

  override fun addUpdate(element: BeRichText, lifetime: Lifetime, update: () -> Unit) = element.text.change.advise(lifetime, BeRichTextRendererAddUpdate1(update))

  override fun reset(component: JComponent?, value: BeRichText, settings: RdCellSettings): JComponent =
    getElement(settings.isEditor, value).also {
      // valueOrNull is used because the text may not be set yet; a missing text is drawn as an
      // empty string.
      resetRichText(it, value.text.valueOrNull, value.icon.value, settings, null, value.settings, value.tooltip.value)
    }

  companion object {
    @Suppress("UNUSED_PARAMETER")
    fun resetRichText(element: SimpleColoredComponent, text: RichTextModel?, icon: IconModel?, settings: RdCellSettings, iconHost: RdIconHost?, textSettings: BeTextSettings, tooltip: String?) {
      // Parts are joined with no separator, so two parts that become "Foo" and "Bar" draw as
      // "FooBar".
      BeLabelRenderer.resetLabel(element, text?.parts?.joinToString("", transform = BeTextSettingsUtilGetSimpleTextClosure).orEmpty(), icon, settings, iconHost, textSettings, tooltip)
    }
  }
}
