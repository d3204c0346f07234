// Stand-in for the IDE platform's JBEmptyBorder: a plain EmptyBorder.
package com.intellij.util.ui

import javax.swing.border.EmptyBorder

class JBEmptyBorder(top: Int, left: Int, bottom: Int, right: Int) : EmptyBorder(top, left, bottom, right) {
  constructor(offset: Int) : this(offset, offset, offset, offset)
}
