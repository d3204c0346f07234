/*
 * A Swing action that either confirms or cancels the popup of its owning PopupViewControlImpl when
 * triggered. actionPerformed first asks a lazily linked call site for a ProtoViewModel array, and
 * the null result and the shouldPerformAction flag together decide between closeOk and cancel.
 * Each linked target is resolved once through a static bootstrap method on ModelBootstrap and
 * stored in a shared five-cell table in Linkage. A runtime failure is passed through two linked
 * exception handlers before being thrown.
 */
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.popups.ProtoViewModel
import com.jetbrains.rd.ide.model.ModelBootstrap
import java.awt.event.ActionEvent
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray
import javax.swing.AbstractAction

/**
 * shouldPerformAction is fixed at construction and only matters when the model lookup returns
 * null.
 */
class PopupViewControlImplRegisterClosePopupKeyboardActionClosure internal constructor(internal val owner: PopupViewControlImpl, internal val shouldPerformAction: Boolean) : AbstractAction() {
  override fun actionPerformed(e: ActionEvent) {
    // The same key goes to every linked call made from this method.
    val key = 60754117813571L
    val models = models(6996218240209747972L, key)
    var failure: RuntimeException? = null
    var close = false
    try {
      // Example: a null lookup result with shouldPerformAction true gives close = true, while any
      // non-null array gives false.
      close = models == null && shouldPerformAction
    }
    catch (cause: RuntimeException) {
      failure = try {
        throw caught(cause, 7159096997426307606L, key)
      }
      catch (wrapped: RuntimeException) {
        wrapped
      }
    }
    if (failure == null && close) {
      try {
        owner.myPopup.closeOk(null)
        // close can only be true when models is null, so a successful closeOk always returns here
        // and cancel is not reached.
        if (models == null) return
      }
      catch (cause: RuntimeException) {
        failure = cause
      }
    }
    // failures are routed through the linked exception handlers before being rethrown
    if (failure != null) {
      val rethrown = try {
        throw rethrow(failure, 7159096997426307606L, key)
      }
      catch (wrapped: RuntimeException) {
        wrapped
      }
      // Whatever the final handler returns is the exception thrown, not necessarily the original
      // failure.
      throw `final`(rethrown, 7159096997426307606L, key)
    }
    // Reached when the lookup returned an array or shouldPerformAction is false, and no exception
    // occurred.
    owner.myPopup.cancel(null)
  }

  /**
   * Links cell 0 on first use; later calls reuse the stored call site, or rethrow the stored
   * linkage error.
   */
  private fun models(site: Long, key: Long): Array<ProtoViewModel>? {
    var linked = Linkage.cells.get(0)
    if (linked == null) {
      linked = try {
        Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", modelsType), null)
      }
      catch (error: LinkageError) {
        Linkage.keep(0, null, error)
      }
    }
    try {
      // invokeExact requires the target type to match exactly, which Linkage.site checked against
      // modelsType when linking.
      return (linked.get() as CallSite).target.invokeExact(site, key) as Array<ProtoViewModel>?
    }
    catch (thrown: Throwable) {
      throw Linkage.pass(thrown)
    }
  }

  private fun bootstrapHandle(): MethodHandle {
    var linked = Linkage.cells.get(1)
    if (linked == null) {
      linked = try {
        // The bootstrap handle must have the standard (Lookup, String, MethodType) to CallSite
        // shape from bootstrapType.
        Linkage.keep(1, MethodHandles.lookup().findStatic(ModelBootstrap::class.java, "a", bootstrapType()), null)
      }
      catch (cause: ReflectiveOperationException) {
        // Reflection failures such as NoSuchMethodException are mapped to the matching
        // LinkageError before being stored.
        Linkage.keep(1, null, Linkage.failure(cause))
      }
      catch (cause: LinkageError) {
        Linkage.keep(1, null, cause)
      }
    }
    return linked.get() as MethodHandle
  }

  private fun bootstrapType(): MethodType = MethodType.methodType(CallSite::class.java, arrayOf<Class<*>>(MethodHandles.Lookup::class.java, String::class.java, MethodType::class.java))

  private val modelsType: MethodType
    get() = MethodType.methodType(Array<ProtoViewModel>::class.java, arrayOf<Class<*>>(Long::class.java, Long::class.java))

  private val exceptionType: MethodType
    get() = MethodType.methodType(RuntimeException::class.java, arrayOf<Class<*>>(Any::class.java, Long::class.java, Long::class.java))

  /**
   * caught, rethrow and final link the same name and type, but each keeps its own cell (2, 3, 4)
   * and so its own call site.
   */
  private fun caught(caught: Any, site: Long, key: Long): RuntimeException {
    var linked = Linkage.cells.get(2)
    if (linked == null) {
      linked = try {
        Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType), null)
      }
      catch (error: LinkageError) {
        Linkage.keep(2, null, error)
      }
    }
    try {
      return (linked.get() as CallSite).target.invokeExact(caught, site, key) as RuntimeException
    }
    catch (thrown: Throwable) {
      throw Linkage.pass(thrown)
    }
  }

  private fun rethrow(caught: Any, site: Long, key: Long): RuntimeException {
    var linked = Linkage.cells.get(3)
    if (linked == null) {
      linked = try {
        Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType), null)
      }
      catch (error: LinkageError) {
        Linkage.keep(3, null, error)
      }
    }
    try {
      return (linked.get() as CallSite).target.invokeExact(caught, site, key) as RuntimeException
    }
    catch (thrown: Throwable) {
      throw Linkage.pass(thrown)
    }
  }

  private fun `final`(caught: Any, site: Long, key: Long): RuntimeException {
    var linked = Linkage.cells.get(4)
    if (linked == null) {
      linked = try {
        Linkage.keep(4, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionType), null)
      }
      catch (error: LinkageError) {
        Linkage.keep(4, null, error)
      }
    }
    try {
      return (linked.get() as CallSite).target.invokeExact(caught, site, key) as RuntimeException
    }
    catch (thrown: Throwable) {
      throw Linkage.pass(thrown)
    }
  }

  companion object {
    private fun passThrough(e: RuntimeException): RuntimeException = e
  }

  /**
   * Holds either a linked value or the error from linking; get rethrows that error on every call.
   */
  private class Linkage(val value: Any?, val error: LinkageError?) {
    fun get(): Any? {
      if (error != null) throw error

      return value
    }

    companion object {
      /**
       * Cells: 0 models site, 1 bootstrap handle, 2 to 4 the exception handler sites.
       */
      val cells: AtomicReferenceArray<Linkage?> = AtomicReferenceArray(5)

      fun keep(cell: Int, value: Any?, error: LinkageError?): Linkage {
        // Only the first writer wins; losers of a race return the already stored entry, so all
        // callers share one result.
        cells.compareAndSet(cell, null, Linkage(value, error))
        return cells.get(cell)!!
      }

      fun site(bootstrap: MethodHandle, vararg arguments: Any?): Any {
        try {
          val made: Any? = bootstrap.invokeWithArguments(*arguments)
          if (made !is CallSite) throw ClassCastException()

          // arguments[2] is the requested MethodType; a call site of any other type is rejected.
          if (made.target.type() != arguments[2]) throw WrongMethodTypeException()

          return made
        }
        catch (error: Error) {
          throw error
        }
        catch (cause: Throwable) {
          // Errors propagate unchanged; any other Throwable is wrapped in BootstrapMethodError.
          throw BootstrapMethodError(cause)
        }
      }

      fun constant(bootstrap: MethodHandle, vararg arguments: Any?): Any? {
        try {
          // Requires a handle whose first parameter is a Lookup and that takes at least two
          // parameters.
          if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup::class.java) throw BootstrapMethodError()

          // Passing the result through an identity handle for the class in arguments[2] casts it
          // to that type.
          return MethodHandles.identity(arguments[2] as Class<*>).invoke(bootstrap.invokeWithArguments(*arguments))
        }
        catch (error: Error) {
          throw error
        }
        catch (cause: Throwable) {
          throw BootstrapMethodError(cause)
        }
      }

      fun failure(cause: ReflectiveOperationException): LinkageError {
        val direct: Throwable? = cause.cause
        if (direct !is LinkageError) {
          var mapped: LinkageError = IncompatibleClassChangeError(cause.message)
          mapped = if (cause is IllegalAccessException) IllegalAccessError(cause.message) else mapped
          // Later checks override earlier ones; a NoSuchMethodException ends as NoSuchMethodError,
          // an unmatched subtype as IncompatibleClassChangeError.
          mapped = if (cause is NoSuchMethodException) NoSuchMethodError(cause.message) else mapped
          mapped = if (cause is NoSuchFieldException) NoSuchFieldError(cause.message) else mapped
          mapped.initCause(if (cause.cause == null) cause else cause.cause)
          return mapped
        }
        else {
          return direct
        }
      }

      fun pass(thrown: Throwable): RuntimeException {
        // Throws directly; the return type only lets callers write throw pass(...), and Kotlin
        // lets checked exceptions escape unchanged.
        throw thrown
      }
    }
  }
}
