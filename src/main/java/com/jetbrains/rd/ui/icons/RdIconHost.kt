package com.jetbrains.rd.ui.icons

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.IconModel
import java.util.WeakHashMap
import javax.swing.Icon

/** The icons of a project's models; no kind of icon model is known here, so cells show their text alone. */
class RdIconHost private constructor() {
  @Suppress("UNUSED_PARAMETER")
  fun toIcon(model: IconModel?): Icon? = null

  companion object {
    private val instances = WeakHashMap<Project, RdIconHost>()

    fun getInstance(project: Project): RdIconHost = synchronized(instances) { instances.getOrPut(project) { RdIconHost() } }
  }
}
