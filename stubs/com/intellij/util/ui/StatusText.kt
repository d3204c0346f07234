// Stand-in for the IDE platform's StatusText: the text a component shows while it is empty.
package com.intellij.util.ui

class StatusText {
  var text: String = ""
}
