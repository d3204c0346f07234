/*
 * Draws a link control as a read-only HTML pane holding one anchor around the link's escaped
 * label. reset also sets the enabled state, background and tooltip. As an editor with a known
 * owner, it adds a hyperlink listener and a mouse listener, each built from the model, the
 * settings and the owner.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.ui.bindable.views.listControl.RdCellSettings
import com.jetbrains.rd.ui.bindable.views.listControl.utils.BeGridUI
import com.jetbrains.rd.ui.bindable.views.utils.labelText
import javax.swing.JComponent
import javax.swing.JEditorPane

class BeLinkRenderer : RdMultiRenderer<JEditorPane, BeLink>() {
  override fun isEditable(): Boolean = true

  override fun containsEditor(model: BeLink): Boolean = true

  override fun getNewInstance(isEditor: Boolean, model: BeLink): JEditorPane = JEditorPane("text/html", "").apply {
    // Read-only, so the pane shows the link and never takes typed text.
    isEditable = false
    isOpaque = true
  }

  override fun reset(component: JComponent?, value: BeLink, settings: RdCellSettings): JComponent {
    val element = getElement(settings.isEditor, value)
    val label = value.content.labelText
    // The href is a placeholder; link clicks are handled by the listeners added below.
    element.text = "<html><body><a href=\"#\">" + escapeHtml(label) + "</a></body></html>"
    element.isEnabled = value.enabled.value
    element.background = BeGridUI.getBackground(settings.isSelected, settings.hasFocus)
    element.toolTipText = value.tooltip.value
    if (settings.isEditor && component != null) {
      element.addHyperlinkListener(BeLinkRendererReset1(value, settings, component))
      element.addMouseListener(BeLinkRendererReset2(value, settings, component))
    }
    return element
  }

  /**
   * & is replaced first so the entities made for < and > are not escaped again; "a<b&c" becomes
   * "a&lt;b&amp;c".
   */
  private fun escapeHtml(text: String): String = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
