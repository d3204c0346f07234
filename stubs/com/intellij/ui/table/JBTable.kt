// Stand-in for the IDE platform's JBTable: a Swing table.
package com.intellij.ui.table

import javax.swing.JTable

open class JBTable : JTable()
