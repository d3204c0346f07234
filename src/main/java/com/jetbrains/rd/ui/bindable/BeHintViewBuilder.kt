/*
 * Builds an editor hint from a BeHint model. The constructor renders the model's content into a
 * Swing view, hides its action buttons and wraps it in a LightweightHint. The model's component
 * context, when present, supplies the position, display flags and timeout. Callers may chain
 * setOnHintHiddenCallback before calling show. show ties hiding to the model's onHidden signal,
 * picks a text background from the view and hands everything to HintManagerImpl.
 */
package com.jetbrains.rd.ui.bindable

import com.intellij.codeInsight.hint.HintManagerImpl
import com.intellij.codeInsight.hint.HintUtil
import com.intellij.openapi.actionSystem.impl.ActionButton
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.ui.HintHint
import com.intellij.ui.LightweightHint
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeHint
import com.jetbrains.ide.model.uiautomation.BeHintComponentContext
import com.jetbrains.ide.model.uiautomation.BeHintDisplayFlags
import com.jetbrains.ide.model.uiautomation.BePosition
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.adviseOnce
import java.awt.Container
import java.awt.Point
import java.util.EnumSet
import javax.swing.JComponent

class BeHintViewBuilder(
  private val beHint: BeHint,
  private val lifetime: Lifetime,
  private val editor: Editor,
  project: Project,
) {
  val lightweightHint: LightweightHint

  /**
   * Numeric placement code passed to HintManagerImpl; stays 1 when there is no context or its
   * position matches no listed case.
   */
  private var position: Short = 1
  private var point: Point? = null
  /**
   * Bit set built by decodeFlags; 0 means no display flags are requested.
   */
  private var flags: Int = 0
  private var timeout: Int = 0

  init {
    val view: JComponent = beHint.content.getView(lifetime, project)
    // Runs before lightweightHint is assigned, which works because setContext only writes the
    // decoded fields. A context of any other type becomes null after the safe cast, so the
    // defaults stay.
    setContext(beHint.context as? BeHintComponentContext)
    hideAllActionButtons(view)
    lightweightHint = LightweightHint(view)
  }

  fun setContext(context: BeHintComponentContext?): BeHintViewBuilder {
    context ?: return this
    position = decodePosition(context.position)
    flags = decodeFlags(context.flags)
    timeout = context.timeout
    return this
  }

  private fun decodePosition(position: BePosition?): Short = when(position) {
    BePosition.ABOVE -> 1
    BePosition.RIGHT -> 2
    BePosition.RIGHT_UNDER -> 4
    BePosition.UNDER -> 3
    else -> 1
  }

  /**
   * Each flag ORs in its own power of two, so {HIDE_BY_ANY_KEY, HIDE_BY_SCROLLING} gives 1 or 8 =
   * 9, and an empty set gives 0.
   */
  private fun decodeFlags(flagsEnum: EnumSet<BeHintDisplayFlags>): Int {
    var flags = 0

    for (flagEnum in flagsEnum.iterator()) {
      flags = flags or when (flagEnum) {
        BeHintDisplayFlags.HIDE_BY_ANY_KEY ->  1
        BeHintDisplayFlags.HIDE_BY_TEXT_CHANGE ->  2
        BeHintDisplayFlags.HIDE_BY_OTHER_HINT ->  4
        BeHintDisplayFlags.HIDE_BY_SCROLLING ->  8
        BeHintDisplayFlags.UPDATE_BY_SCROLLING ->  16
        BeHintDisplayFlags.EXCLUSIVE ->  32
        BeHintDisplayFlags.HIDE_IF_OUT_OF_EDITOR ->  64
        BeHintDisplayFlags.PREFER_LOOK_ASIDE ->  128
        BeHintDisplayFlags.SHOW_IMMEDIATELY ->  256
        BeHintDisplayFlags.ANIMATED ->  512
        BeHintDisplayFlags.CONSUME_SPACES_UP_DOWN_IN_ACTION_HINT ->  1024
      }
    }

    return flags
  }

  private var onHintHiddenCallback: (() -> Unit)? = null
  /**
   * Must be called before show, because show reads the callback only once, when it adds the hint
   * listener.
   */
  fun setOnHintHiddenCallback(block: () -> Unit): BeHintViewBuilder = apply {
    onHintHiddenCallback = block
  }

  fun show() {
    // Closes the hint once when the model signals hiding; the subscription ends with lifetime.
    beHint.onHidden.adviseOnce(lifetime) {
      lightweightHint.hide()
    }

    // Without a set point, the position comes from the caret's logical position and the decoded
    // placement code.
    val hintPosition = point ?: HintManagerImpl.getHintPosition(lightweightHint, editor, editor.caretModel.logicalPosition, position)

    val hintHint: HintHint = HintManagerImpl.createHintHint(editor, hintPosition, lightweightHint, position)
      .setShowImmediately(true)

    // set textBg
    val lightweightHintComponent = lightweightHint.component
    if (lightweightHintComponent is HintUtil.HintLabel) {
      hintHint.setTextBg(lightweightHintComponent.background)
    }
    else {
      val hintLabel: HintUtil.HintLabel? = UIUtil.findComponentOfType(lightweightHintComponent, HintUtil.HintLabel::class.java)
      if (hintLabel == null) {
        // No label anywhere in the view, so the standard information color is used.
        hintHint.setTextBg(HintUtil.getInformationColor())
      }
      else {
        // propagate the label background up to the hint component
        var o: Container = hintLabel
        // Walks up from the label, which lies inside the hint component because it was found in
        // that component's tree. The loop therefore stops there, and every container on the way
        // takes the label's background, so textBg matches it.
        while (true) {
          o = o.parent
          o.background=hintLabel.background
          if (o == lightweightHintComponent) break
        }
        hintHint.setTextBg(lightweightHintComponent.background)
      }
    }

    onHintHiddenCallback?.let { onHintHiddenCallback ->
      lightweightHint.addHintListener(BeHintViewBuilderShowInlinedLetLambda1(onHintHiddenCallback, this))
    }

    val hintManager = HintManagerImpl.getInstanceImpl()
    // Shows the hint using the decoded flags and timeout.
    hintManager.showEditorHint(lightweightHint, editor, hintPosition, flags, timeout, false, hintHint)
  }

  private fun hideAllActionButtons(component: JComponent) {
    // Every ActionButton in the view tree is disabled and made invisible, but left in place.
    UIUtil.findComponentsOfType(component, ActionButton::class.java).forEach {
      it.isEnabled = false
      it.isVisible = false
    }
  }
}
