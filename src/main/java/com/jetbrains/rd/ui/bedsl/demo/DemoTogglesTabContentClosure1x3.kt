/*
 * When called, builds the radio groups tab control from the tab and lifetime held by outer.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl

internal class DemoTogglesTabContentClosure1x3(private val outer: ContentLambda) : () -> BeControl {
    override fun invoke() : BeControl = outer.tab.radioGroupsTab(outer.lifetime)
  }
