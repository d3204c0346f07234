/*
 * Reacts to a Boolean selection change by selecting the given tree node in the table through
 * selectNode. Before selecting, it resolves a call site that takes two long values and returns a
 * nullable array of view models, using a bootstrap method found on ModelBootstrap. If that array
 * exists and the flag is false, nothing is selected. Each linked handle is stored once in its own
 * slot of CallSiteLinkage.cells and reused by later calls: 0 for the models, 1 for the bootstrap,
 * and 2 and 3 for the two error handlers.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import com.jetbrains.ide.model.popups.ProtoViewModel
import com.jetbrains.rd.ide.model.ModelBootstrap
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import javax.swing.JComponent
import javax.swing.tree.DefaultMutableTreeNode

internal class BeTreeOrTableBindSelectionClosure2(private val table: BeTreeOrTable, private val node: DefaultMutableTreeNode, private val component: JComponent) : Function1<Boolean, Unit> {
  override fun invoke(isSelected: Boolean) {
    table.selectionUpdateFromUi.ignoreOnReentrancy(node) {
      // The first call links the call site and caches it in cell 0. If linking failed, the stored
      // LinkageError is thrown here on this call and on every later one.
      val models = linkModels(-3755100865449603534L, 11286877163406L)
      try {
        // Example: a non-null array with isSelected false skips selection, while a null array or
        // isSelected true both fall through to selectNode.
        if (models != null && !isSelected) return@ignoreOnReentrancy
      } catch (e: RuntimeException) {
        // failures are routed through the dynamically linked error handlers
        try { throw wrapError(e, -3905041081702266575L, 11286877163406L) } catch (wrapped: RuntimeException) { throw rethrowError(wrapped, -3905041081702266575L, 11286877163406L) }
      }
      table.selectNode(component, node, decodedText)
    }
  }
  companion object {
    private val decodedText: String = ""
    private fun passThrough(prev: RuntimeException): RuntimeException = prev
    private fun linkModels(arg0: Long, arg1: Long): Array<ProtoViewModel>? {
      // cells[0] is read without a lock, so two threads may both link. keep's compareAndSet lets
      // only the first outcome stay, and both threads then use that one.
      val linked = CallSiteLinkage.cells[0] ?: try { CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrap(), MethodHandles.lookup(), "", modelsType()), null) } catch (error: LinkageError) { CallSiteLinkage.keep(0, null, error) }
      try { return (linked.get() as CallSite).target.invokeExact(arg0, arg1) as Array<ProtoViewModel>? } catch (thrown: Throwable) { throw CallSiteLinkage.pass(thrown) }
    }
    private fun bootstrap(): MethodHandle {
      // A missing or inaccessible bootstrap method is turned into the matching LinkageError by
      // failure and cached, so the lookup is not retried.
      val linked = CallSiteLinkage.cells[1] ?: try { CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(ModelBootstrap::class.java, "", bootstrapType()), null) } catch (error: ReflectiveOperationException) { CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error)) } catch (error: LinkageError) { CallSiteLinkage.keep(1, null, error) }
      return linked.get() as MethodHandle
    }
    private fun bootstrapType(): MethodType = MethodType.methodType(CallSite::class.java, MethodHandles.Lookup::class.java, String::class.java, MethodType::class.java)
    private fun modelsType(): MethodType = MethodType.methodType(Array<ProtoViewModel>::class.java, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!)
    private fun wrapError(arg0: Any?, arg1: Long, arg2: Long): RuntimeException {
      val linked = CallSiteLinkage.cells[2] ?: try { CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrap(), MethodHandles.lookup(), "", errorType()), null) } catch (error: LinkageError) { CallSiteLinkage.keep(2, null, error) }
      try { return (linked.get() as CallSite).target.invokeExact(arg0, arg1, arg2) as RuntimeException } catch (thrown: Throwable) { throw CallSiteLinkage.pass(thrown) }
    }
    private fun errorType(): MethodType = MethodType.methodType(RuntimeException::class.java, Any::class.java, Long::class.javaPrimitiveType!!, Long::class.javaPrimitiveType!!)
    private fun rethrowError(arg0: Any?, arg1: Long, arg2: Long): RuntimeException {
      val linked = CallSiteLinkage.cells[3] ?: try { CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrap(), MethodHandles.lookup(), "", errorType()), null) } catch (error: LinkageError) { CallSiteLinkage.keep(3, null, error) }
      try { return (linked.get() as CallSite).target.invokeExact(arg0, arg1, arg2) as RuntimeException } catch (thrown: Throwable) { throw CallSiteLinkage.pass(thrown) }
    }
  }
}
