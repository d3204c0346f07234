/*
 * Connects two wrappers through LookupWrapperOwnerListener. It checks that show, prefix,
 * selection, focus degree and visible items reach the second wrapper's model, and that hiding the
 * source ends the target's lifetime. All source changes are made first, then the event queue is
 * drained before the target is read.
 */
package com.jetbrains.rd.ide.completion

import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.codeInsight.lookup.LookupFocusDegree
import com.jetbrains.rd.ide.model.LookupModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.SwingUtilities

class LookupModelWrapperTest {
    @Test
    fun `the lookup's events and visible items reach the wrapper it is listened by`() {
        val source = LookupModelWrapper(LifetimeDefinition(), LookupModel())
        val targetLifetime = LifetimeDefinition()
        val targetModel = LookupModel()
        val target = LookupModelWrapper(targetLifetime, targetModel)
        source.addListener(LookupWrapperOwnerListener(target, LookupWrapperListener.EventMask(), source))

        source.show()
        source.setPrefix("ab")
        source.setSelectedIndex(1)
        source.setLookupFocusDegree(LookupFocusDegree.SEMI_FOCUSED)
        source.setVisibleItemsAsync(listOf(LookupElementBuilder.create("abc"), LookupElementBuilder.create("abd")), 5)
        // Two empty invokeAndWait calls let the work queued on the Swing event thread run before
        // the checks read the target.
        repeat(2) { SwingUtilities.invokeAndWait {} }

        assertTrue(targetModel.isShown.value)
        assertEquals("ab", target.getPrefix())
        assertEquals(1, target.getSelectedIndex())
        assertEquals(LookupFocusDegree.SEMI_FOCUSED, target.getLookupFocusDegree())
        assertEquals(listOf("abc", "abd"), targetModel.items.value!!.lookupItems.map { it.text })
        // The count 5 is passed through as given, even though only two items are listed.
        assertEquals(5, targetModel.items.value!!.lookupItemCount)

        source.hide()
        assertFalse(targetLifetime.isAlive)
    }
}
