package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.rd.ui.icons.RdIconHost
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.Icon

/** The plain text of a label, or of a rich text's parts. */
val BeAbstractText.simpleText: String
    get() = when (this) {
        is BeLabel -> text.value
        is BeRichText -> text.valueOrNull?.parts?.joinToString("", transform = BeTextSettingsUtilGetSimpleTextClosure).orEmpty()
        else -> ""
    }

/** Calls [handler] with the old and the new plain text whenever the text changes while [lifetime] lives. */
fun BeAbstractText.onTextChanged(lifetime: Lifetime, handler: (String, String) -> Unit) {
    var old = simpleText
    val changed = { _: Any? -> simpleText.let { new -> if (new != old) handler(old, new).also { old = new } } }
    when (this) {
        is BeLabel -> text.change.advise(lifetime, changed)
        is BeRichText -> text.change.advise(lifetime, changed)
    }
}

/** The icon of the text as the project's icon host shows it. */
fun BeAbstractText.getIdeaIcon(project: Project): Icon? = RdIconHost.getInstance(project).toIcon(icon.value)
