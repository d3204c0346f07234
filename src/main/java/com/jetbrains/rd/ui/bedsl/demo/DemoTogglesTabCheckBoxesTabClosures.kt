/*
 * Builds the rows of the check box demo. Each row is a closure that holds the outer closure, which
 * supplies its lifetime, and the one Boolean property shared by every row; four rows build check
 * boxes over the property and the last builds a label from it.
 */
package com.jetbrains.rd.ui.bedsl.demo

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.checkBox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.reactive.Property

// The five check box rows share one property: each shows it its own way.

internal class DemoTogglesTabCheckBoxesTabClosure1x1(private val outer: DemoTogglesTabCheckBoxesTabClosure, private val useEs6: Property<Boolean>) : () -> BeControl {
    /**
     * The outer closure's lifetime is passed, so this binding has the same lifetime as every other
     * row.
     */
    override fun invoke(): BeControl = checkBox(useEs6, outer.lifetime, "Use ES6")
}

internal class DemoTogglesTabCheckBoxesTabClosure1x2(private val outer: DemoTogglesTabCheckBoxesTabClosure, private val useEs6: Property<Boolean>) : () -> BeControl {
    /**
     * This is a second box over the same property, so toggling either box shows in both.
     */
    override fun invoke(): BeControl = checkBox(useEs6, outer.lifetime, "Use ES6 (the same setting)")
}

internal class DemoTogglesTabCheckBoxesTabClosure1x3(private val outer: DemoTogglesTabCheckBoxesTabClosure, private val useEs6: Property<Boolean>) : () -> BeControl {
    /**
     * The extra list, here holding one label, is passed to checkBox after the text.
     */
    override fun invoke(): BeControl = checkBox(useEs6, outer.lifetime, "Use ES6 with", listOf(label("modules")))
}

internal class DemoTogglesTabCheckBoxesTabClosure1x4(private val outer: DemoTogglesTabCheckBoxesTabClosure, private val useEs6: Property<Boolean>) : () -> BeControl {
    /**
     * enabled is set to false after the box is built, so the box still shows the shared value but
     * is not enabled.
     */
    override fun invoke(): BeControl = checkBox(useEs6, outer.lifetime, "Use ES6 (disabled)").apply { enabled.set(false) }
}

internal class DemoTogglesTabCheckBoxesTabClosure1x5(private val outer: DemoTogglesTabCheckBoxesTabClosure, private val useEs6: Property<Boolean>) : () -> BeControl {
    /**
     * The last row builds a label from the property and the lifetime, not a check box.
     */
    override fun invoke(): BeControl = label(useEs6, outer.lifetime)
}
