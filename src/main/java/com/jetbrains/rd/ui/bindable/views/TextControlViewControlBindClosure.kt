/*
 * Pushes a string into a text field's document while guarding against re-entry. invoke first
 * fetches a model array through a lazily linked call site, and a null array clears the shared
 * cookie and stops. Otherwise the shared AtomicReference is set to true around the document write,
 * so a nested invoke that finds it true returns without writing. The companion links each call
 * site once through a bootstrap handle and caches either the result or its linkage failure in
 * Linkage.cells.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.util.DocumentUtil
import com.jetbrains.ide.model.popups.ProtoViewModel
import com.jetbrains.rd.ide.model.CallSiteBootstrap
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * localCookie is shared with whoever builds this closure: only an exact true blocks a write, so
 * null and false both mean no write is in progress.
 */
internal class TextControlViewControlBindClosure(private val localCookie: AtomicReference<Boolean?>, private val textField: TextControlViewControlBindTextField1) : Function1<String, kotlin.Unit> {
  override fun invoke(it: String) {
    val l = 50022133295541L
    // A null model array resets the cookie to false before returning, so a later call is not
    // blocked by a leftover true.
    val models = resolveModels(7917405760260353016L, l) ?: run {
      localCookie.set(false)
      return
    }

    try {
      if (localCookie.get() == true) return
    } catch (e: RuntimeException) {
      // mapped ends up as either the exception mapException returns (thrown here and caught at
      // once) or any RuntimeException mapException throws itself.
      val mapped = try {
        throw mapException(e, 8041588790319135508L, l)
      } catch (thrown: RuntimeException) {
        thrown
      }
      // The exception that leaves invoke is whatever rethrowException returns for mapped, not e
      // itself.
      throw rethrowException(mapped, 8041588790319135508L, l)
    }
    // Set before the write so that any invoke triggered while setText runs sees true and returns
    // at the check above.
    localCookie.set(true)

    // setText runs in a write action that records no undo step, so this update from the model is
    // not undoable on its own.
    DocumentUtil.writeInRunUndoTransparentAction{
      textField.document.setText(it)
    }

    localCookie.set(false)
  }

  // Dynamically linked call sites, resolved once through the bootstrap method and cached per cell.
  private companion object {
    private fun passThrough(e: RuntimeException): RuntimeException {
      return e
    }

    /**
     * Cell 0 holds the (long, long) -> Array<ProtoViewModel> site. If linking throws a
     * LinkageError, that error is cached, and every later call rethrows it from get() instead of
     * retrying.
     */
    fun resolveModels(key: Long, seed: Long): Array<ProtoViewModel>? {
      var linked = Linkage.cells.get(0)
      if (linked == null) {
        linked = try {
          Linkage.keep(0, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", modelsType()), null)
        } catch (error: LinkageError) {
          Linkage.keep(0, null, error)
        }
      }
      try {
        return (linked.get() as CallSite).target.invokeExact(key, seed) as Array<ProtoViewModel>?
      } catch (thrown: Throwable) {
        // pass rethrows the target's throwable unchanged, so callers see it without wrapping.
        throw Linkage.pass(thrown)
      }
    }

    /**
     * Cell 1 caches the static bootstrap handle on CallSiteBootstrap with type (Lookup, String,
     * MethodType) -> CallSite. Reflective lookup failures become the matching LinkageError through
     * Linkage.failure and are cached like any other failure.
     */
    fun bootstrapHandle(): MethodHandle {
      var linked = Linkage.cells.get(1)
      if (linked == null) {
        linked = try {
          Linkage.keep(1, MethodHandles.lookup().findStatic(CallSiteBootstrap::class.java, "", bootstrapType()), null)
        } catch (error: ReflectiveOperationException) {
          Linkage.keep(1, null, Linkage.failure(error))
        } catch (error: LinkageError) {
          Linkage.keep(1, null, error)
        }
      }
      return linked.get() as MethodHandle
    }

    fun bootstrapType(): MethodType {
      val parameters = arrayOf<Class<*>>(MethodHandles.Lookup::class.java, String::class.java, MethodType::class.java)
      return MethodType.methodType(CallSite::class.java, parameters)
    }

    fun modelsType(): MethodType {
      val parameters = arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE)
      return MethodType.methodType(Array<ProtoViewModel>::class.java, parameters)
    }

    /**
     * Cell 2 links a (Any, long, long) -> RuntimeException site. Cells 2 and 3 share
     * exceptionType() but are linked and cached separately.
     */
    fun mapException(exception: Any, key: Long, seed: Long): RuntimeException {
      var linked = Linkage.cells.get(2)
      if (linked == null) {
        linked = try {
          Linkage.keep(2, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", exceptionType()), null)
        } catch (error: LinkageError) {
          Linkage.keep(2, null, error)
        }
      }
      try {
        return (linked.get() as CallSite).target.invokeExact(exception, key, seed) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }

    fun exceptionType(): MethodType {
      val parameters = arrayOf<Class<*>>(Any::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE)
      return MethodType.methodType(RuntimeException::class.java, parameters)
    }

    fun rethrowException(exception: Any, key: Long, seed: Long): RuntimeException {
      var linked = Linkage.cells.get(3)
      if (linked == null) {
        linked = try {
          Linkage.keep(3, Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "", exceptionType()), null)
        } catch (error: LinkageError) {
          Linkage.keep(3, null, error)
        }
      }
      try {
        return (linked.get() as CallSite).target.invokeExact(exception, key, seed) as RuntimeException
      } catch (thrown: Throwable) {
        throw Linkage.pass(thrown)
      }
    }
  }

  /**
   * get() throws the stored error when there is one and otherwise returns the value, which may be
   * null.
   */
  private class Linkage(val value: Any?, val error: LinkageError?) {
    fun get(): Any? {
      if (error != null) {
        throw error
      }
      return value
    }

    companion object {
      /**
       * Cell 0 holds the models site, 1 the bootstrap handle, 2 the mapping site and 3 the rethrow
       * site. A null cell is not yet linked.
       */
      val cells = AtomicReferenceArray<Linkage>(4)

      /**
       * compareAndSet stores only into an empty cell, so when two threads link at once, the first
       * Linkage stored wins and both get it back.
       */
      fun keep(cell: Int, value: Any?, error: LinkageError?): Linkage {
        cells.compareAndSet(cell, null, Linkage(value, error))
        return cells.get(cell)
      }

      /**
       * arguments are (lookup, name, type), and arguments[2] is the expected MethodType. A
       * non-CallSite result or a mismatched target type throws a RuntimeException, which surfaces
       * wrapped as BootstrapMethodError. Errors pass through unchanged.
       */
      fun site(bootstrap: MethodHandle, vararg arguments: Any?): Any? {
        try {
          val made = bootstrap.invokeWithArguments(*arguments)
          if (made !is CallSite) {
            throw ClassCastException()
          }
          if (made.target.type() != arguments[2]) {
            throw WrongMethodTypeException()
          }
          return made
        } catch (error: Error) {
          throw error
        } catch (thrown: Throwable) {
          throw BootstrapMethodError(thrown)
        }
      }

      fun constant(bootstrap: MethodHandle, vararg arguments: Any?): Any? {
        try {
          if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup::class.java) {
            throw BootstrapMethodError()
          }
          return MethodHandles.identity(arguments[2] as Class<*>).invoke(bootstrap.invokeWithArguments(*arguments))
        } catch (error: Error) {
          throw error
        } catch (thrown: Throwable) {
          throw BootstrapMethodError(thrown)
        }
      }

      /**
       * A cause that is already a LinkageError is returned as is. IllegalAccessException,
       * NoSuchMethodException and NoSuchFieldException map to their matching Error, and anything
       * else becomes IncompatibleClassChangeError. For example, a missing method gives
       * NoSuchMethodError with the same message.
       */
      fun failure(thrown: ReflectiveOperationException): LinkageError {
        val cause = thrown.cause
        if (cause is LinkageError) {
          return cause
        }
        var error: LinkageError = IncompatibleClassChangeError(thrown.message)
        if (thrown is IllegalAccessException) {
          error = IllegalAccessError(thrown.message)
        }
        if (thrown is NoSuchMethodException) {
          error = NoSuchMethodError(thrown.message)
        }
        if (thrown is NoSuchFieldException) {
          error = NoSuchFieldError(thrown.message)
        }
        error.initCause(thrown.cause ?: thrown)
        return error
      }

      /**
       * Always throws. The RuntimeException return type only lets callers write throw pass(x).
       */
      fun pass(thrown: Throwable): RuntimeException {
        throw thrown
      }
    }
  }
}
