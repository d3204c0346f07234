/*
 * Wraps a list-line presenter so that each node's `selected` flag and one shared result property
 * stay in step, giving single selection. Each call registers three things on the node's lifetime
 * and then delegates to `presentLine`: a termination handler, a listener on `selected` changes,
 * and a view of the result property. Both update paths go through the same
 * `BeLocalCookie.Execute`.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.ui.bedsl.dsl.util.BeLocalCookie
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.onTermination
import com.jetbrains.rd.util.reactive.IProperty

internal class BeDslCustomTreeGridSingleSelectionTableListPresentationClosure<E : Any>(private val resultProperty: IProperty<E?>,
                                                                                       private val presentLine: (Lifetime, E, ListNodeProperties) -> List<*>) : (Lifetime, E, ListNodeProperties) -> List<*> {
    override fun invoke(lt: Lifetime, e: E, c: ListNodeProperties): List<*> {

        val ck = BeLocalCookie()
        // When the line's lifetime ends and `site0` returns null, a node that is not selected
        // returns early and leaves the result alone. A selected node clears the result, so the
        // result does not keep this element after its line is gone.
        lt.onTermination {
            val flow = CallSiteLinker.site0(-1014848052900316222, 96053524952571)
            // a non-null linked result resets the node's own property instead of the result
            val target: IProperty<*> = try {
                if (flow != null) c.selected
                else if (!c.selected.value) return@onTermination
                else resultProperty
            }
            catch (ex: RuntimeException) {
                // If `site1` itself throws, that exception takes the place of its result. `site2`
                // is then applied to whichever exception was kept, and its return value is thrown.
                val rethrown = try { CallSiteLinker.site1(ex, -866719018393566701, 96053524952571) } catch (ex2: RuntimeException) { ex2 }
                throw CallSiteLinker.site2(rethrown, -866719018393566701, 96053524952571)
            }
            @Suppress("UNCHECKED_CAST")
            val settable = target as IProperty<Any?>
            settable.value = null
        }
        // Selecting this node publishes its element as the result. A deselection with a null
        // `site0` result leaves the result unchanged.
        c.selected.change.advise(lt) { isSelected ->
            ck.Execute {
                val flow = CallSiteLinker.site0(-5318244039768507367, 21404122133024)
                if (flow != null || isSelected) {
                    resultProperty.value = e
                }
            }
        }

        // The view fires for the current value and for each later change, and it marks a node
        // selected only when its element equals the result. For example, if the result becomes B,
        // node B is set true and node A is set false.
        resultProperty.view(lt) { _, value ->
            ck.Execute {
                c.selected.value = e == value
            }
        }

        return presentLine.invoke(lt, e, c)
    }
}
