/*
 * Returns the given component as a JComponent, or null, but only when a lazily linked call first
 * yields a non-null string array. Each call goes through a call site that a static bootstrap
 * method on ModelBootstrap creates once. That method is looked up once too. Every link outcome,
 * site or error, is cached in a static atomic array, so later calls reuse it. A RuntimeException
 * raised while computing the result is passed through two more linked sites, and the exception
 * they build is what finally gets thrown.
 */
package com.jetbrains.rd.ui.bindable.views.listControl.renderers

import com.jetbrains.rd.ide.model.ModelBootstrap
import java.awt.Component
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray
import javax.swing.JComponent

internal object RdCellEditorCheckIsEditableClosure : (Component) -> JComponent? {
  
  override fun invoke(component: Component): JComponent? {
    val l = 41861371244566L
    // A null array makes invoke return null even for a JComponent; the two long values go to the
    // linked target unchanged.
    val name = site0(-5457864733448347994L, l)
    val result: Component? = try {
      if (name != null) if (component is JComponent) component else null else null
    } catch (e: java.lang.RuntimeException) {
      try {
        // The exception site1 returns is thrown inside this try, so it is caught just below and
        // handed to site2. An exception therefore travels original, site1, site2, caller.
        throw site1(e, -5306357020668849736L, l)
      } catch (e1: java.lang.RuntimeException) {
        throw site2(e1, -5306357020668849736L, l)
      }
    }
    return result as JComponent?
  }
  
  private fun passThrough(e: java.lang.RuntimeException): java.lang.RuntimeException  = e
  
  private fun site0(p0: Long, p1: Long): Array<String>? {
    // Slot 0 is linked once and its outcome is stored, so a failed link is rethrown on every later
    // call rather than retried.
    val linked = CallSiteLinkage.cells.get(0) ?: try {
      CallSiteLinkage.keep(0, CallSiteLinkage.site(handle0(),MethodHandles.lookup(),"", type1()),null)
    } catch (error: LinkageError) {
      CallSiteLinkage.keep(0, null, error)
    }
    try  {
      // invokeExact needs the call's types to match type1 exactly: two longs in, a String array
      // out. site checked this against the target when linking.
      return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>?
    } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown)
    }
  }
  
  private fun handle0(): java.lang.invoke.MethodHandle {
    val linked = CallSiteLinkage.cells.get(1) ?: try {
      // Looks up a static method with the usual bootstrap shape, (Lookup, String, MethodType)
      // returning CallSite. The handle cached in slot 1 serves all three sites.
      CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(ModelBootstrap::class.java,"", type0()),null)
    } catch (error: ReflectiveOperationException) {
      // A reflective failure is turned into a LinkageError before caching, so get only ever throws
      // errors.
      CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error))
    } catch (error: LinkageError) {
      CallSiteLinkage.keep(1, null, error)
    }
    return linked.get() as MethodHandle
  }
  
  private fun type0(): java.lang.invoke.MethodType  = MethodType.methodType(CallSite::class.java,arrayOf<Class<*>>(MethodHandles.Lookup::class.java, String::class.java, MethodType::class.java))
  
  private fun type1(): java.lang.invoke.MethodType  = MethodType.methodType(Array<String>::class.java,arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE))
  
  private fun site1(p0: Any?, p1: Long, p2: Long): java.lang.RuntimeException {
    val linked = CallSiteLinkage.cells.get(2) ?: try {
      CallSiteLinkage.keep(2, CallSiteLinkage.site(handle0(),MethodHandles.lookup(),"", type2()),null)
    } catch (error: LinkageError) {
      CallSiteLinkage.keep(2, null, error)
    }
    try  {
      return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as java.lang.RuntimeException
    } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown)
    }
  }
  
  private fun type2(): java.lang.invoke.MethodType  = MethodType.methodType(java.lang.RuntimeException::class.java,arrayOf<Class<*>>(Any::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE))
  
  private fun site2(p0: Any?, p1: Long, p2: Long): java.lang.RuntimeException {
    val linked = CallSiteLinkage.cells.get(3) ?: try {
      CallSiteLinkage.keep(3, CallSiteLinkage.site(handle0(),MethodHandles.lookup(),"", type2()),null)
    } catch (error: LinkageError) {
      CallSiteLinkage.keep(3, null, error)
    }
    try  {
      return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as java.lang.RuntimeException
    } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown)
    }
  }
  
  // Holds a linked call site or method handle, or the error that linking it raised.
  private class CallSiteLinkage(val value: Any?, val error: LinkageError?) {
    fun get(): Any? {
      if (error != null) {
        throw error
      }
      return value
    }
    
    companion object {
      /**
       * Slot 0 holds site0, 1 the bootstrap handle, 2 site1 and 3 site2. Each slot starts null and
       * is filled once.
       */
      val cells = AtomicReferenceArray<CallSiteLinkage?>(4)
      
      fun keep(cell: Int, value: Any?, error: LinkageError?): CallSiteLinkage {
        // compareAndSet only succeeds on an empty slot, so under a race the first stored linkage
        // wins and all threads return it.
        cells.compareAndSet(cell, null, CallSiteLinkage(value, error))
        return cells.get(cell)!!
      }
      
      fun site(bootstrap: MethodHandle, vararg arguments: Any?): Any {
        try {
          val made = bootstrap.invokeWithArguments(*arguments)
          if (made !is CallSite) {
            throw ClassCastException()
          }
          // The third argument is the requested type. A target of any other type would make the
          // caller's invokeExact fail, so it is rejected here.
          if (made.target.type() != arguments[2]) {
            throw WrongMethodTypeException()
          }
          return made
        } catch (error: Error) {
          // Other throwables, including the two thrown above, become BootstrapMethodError. site
          // therefore fails only with a LinkageError that callers can cache.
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
      
      fun failure(thrown: ReflectiveOperationException): LinkageError {
        val cause = thrown.cause
        // For example, a NoSuchMethodException without a cause becomes a NoSuchMethodError whose
        // cause is that exception. An unmatched type becomes IncompatibleClassChangeError.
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
       * Always rethrows its argument unchanged. The return type only lets callers write throw
       * pass(...).
       */
      fun pass(thrown: Throwable): java.lang.RuntimeException = throw thrown
    }
  }
}
