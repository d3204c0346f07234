// Stand-in for the IDE platform's AllIcons: the platform's icons, drawn here as small letters.
package com.intellij.icons

import com.intellij.util.IconUtil
import javax.swing.Icon

object AllIcons {
  object General {
    @JvmField val Reset: Icon = IconUtil.letterIcon("↺")
    @JvmField val Information: Icon = IconUtil.letterIcon("i")
    @JvmField val OpenDisk: Icon = IconUtil.letterIcon("…")
    @JvmField val GearPlain: Icon = IconUtil.letterIcon("⚙")
  }

  object Actions {
    @JvmField val Search: Icon = IconUtil.letterIcon("?")
  }
}
