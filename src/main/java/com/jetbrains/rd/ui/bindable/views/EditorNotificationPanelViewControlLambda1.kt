/*
 * Produces a color for an editor notification panel by looking up a key in the global editor color
 * scheme, returning the fallback color when the lookup is skipped or finds nothing. The lookup
 * runs only when a linked call site, invoked with two long arguments, returns a non-null array.
 * Runtime exceptions from that step pass through two more linked sites in turn, and the last
 * result propagates. A shared static array holds these three call sites and the bootstrap handle
 * that makes them, filled lazily and shared by all instances. A linkage failure is stored in its
 * cell just as a success is, so every later call throws the same error.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.editor.colors.ColorKey
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.util.NotNullProducer
import com.jetbrains.ide.model.popups.ProtoViewModel
import com.jetbrains.rd.ide.model.CallSiteBootstrap
import java.awt.Color
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray

internal class EditorNotificationPanelViewControlLambda1<T> : NotNullProducer<Color> {

  constructor(key: ColorKey, fallbackColor: Color) : super() {
    this.key = key
    this.fallbackColor = fallbackColor

  }

  override fun produce(): Color {
    val siteKey = 13775814663818L
    // Only whether the returned array is null is checked; its elements are never read here.
    val models = linkedModels(1936380091148098759L, siteKey)
    try {
      if (models != null) {
        val colorsManager: EditorColorsManager = EditorColorsManager.getInstance()
        // getColor returning null for this key also falls through to fallbackColor.
        var immutableColor: Color? = colorsManager.globalScheme.getColor(key)
        if (immutableColor != null)
          return immutableColor
      }
    } catch (e: RuntimeException) {
      // Failures are passed through two linked handlers before being rethrown
      try {
        // The first translator's result is thrown, then caught and passed with the same ids to the
        // second translator, whose result is what leaves produce.
        throw translateException(e, 1771957651837183459L, siteKey)
      } catch (e1: RuntimeException) {
        throw translateRethrown(e1, 1771957651837183459L, siteKey)
      }
    }
    return fallbackColor
  }

  private fun linkedModels(siteId: Long, siteKey: Long): Array<ProtoViewModel>? {
    // Cell 0 holds the models site; an unlinked cell is resolved here and stored through keep.
    var linked = linkedCells.get(0)
    if (linked == null) {
      linked = try {
        keep(0, linkSite(bootstrapHandle(), MethodHandles.lookup(), "", MethodType.methodType(Array<ProtoViewModel>::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE)), null)
      } catch (error: LinkageError) {
        keep(0, null, error)
      }
    }
    // invokeExact needs the exact (long, long) signature, which linkSite has already matched
    // against the target type.
    return (linked.get() as CallSite).target.invokeExact(siteId, siteKey) as Array<ProtoViewModel>?
  }

  private fun bootstrapHandle(): MethodHandle {
    var linked = linkedCells.get(1)
    if (linked == null) {
      linked = try {
        keep(1, MethodHandles.lookup().findStatic(CallSiteBootstrap::class.java, "", MethodType.methodType(CallSite::class.java, MethodHandles.Lookup::class.java, String::class.java, MethodType::class.java)), null)
      } catch (error: ReflectiveOperationException) {
        // Reflective failures become LinkageErrors so they can be cached and rethrown like any
        // other linkage failure.
        keep(1, null, toLinkageError(error))
      } catch (error: LinkageError) {
        keep(1, null, error)
      }
    }
    return linked.get() as MethodHandle
  }

  private fun translateException(thrown: Any, siteId: Long, siteKey: Long): RuntimeException {
    var linked = linkedCells.get(2)
    if (linked == null) {
      linked = try {
        // Cells 2 and 3 are separate sites even though both use the same exception-translating
        // type.
        keep(2, linkSite(bootstrapHandle(), MethodHandles.lookup(), "", exceptionSiteType()), null)
      } catch (error: LinkageError) {
        keep(2, null, error)
      }
    }
    return (linked.get() as CallSite).target.invokeExact(thrown, siteId, siteKey) as RuntimeException
  }

  private fun translateRethrown(thrown: Any, siteId: Long, siteKey: Long): RuntimeException {
    var linked = linkedCells.get(3)
    if (linked == null) {
      linked = try {
        keep(3, linkSite(bootstrapHandle(), MethodHandles.lookup(), "", exceptionSiteType()), null)
      } catch (error: LinkageError) {
        keep(3, null, error)
      }
    }
    return (linked.get() as CallSite).target.invokeExact(thrown, siteId, siteKey) as RuntimeException
  }

  private val key: ColorKey

  private val fallbackColor: Color

  // A linked value, or the linkage error that is thrown again on every use
  private class Linked(val value: Any?, val error: LinkageError?) {
    fun get(): Any? {
      if (error != null) throw error
      return value
    }
  }

  companion object {
    // Call sites and the bootstrap handle, each resolved once
    private val linkedCells = AtomicReferenceArray<Linked>(4)

    private fun keep(cell: Int, value: Any?, error: LinkageError?): Linked {
      // Only the first stored entry wins, so threads that race to link a cell all return the same
      // value or error.
      linkedCells.compareAndSet(cell, null, Linked(value, error))
      return linkedCells.get(cell)
    }

    private fun exceptionSiteType(): MethodType =
      MethodType.methodType(RuntimeException::class.java, Any::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE)

    private fun linkSite(bootstrap: MethodHandle, vararg arguments: Any): Any {
      try {
        val made = bootstrap.invokeWithArguments(*arguments)
        if (made !is CallSite) {
          throw ClassCastException()
        }
        // arguments[2] is the MethodType each caller passes, so a target typed (Object, long,
        // long) -> RuntimeException is rejected when the caller asked for (long, long) -> array.
        if (made.target.type() != arguments[2]) {
          throw WrongMethodTypeException()
        }
        return made
      } catch (error: Error) {
        throw error
      } catch (thrown: Throwable) {
        // Wrapping in BootstrapMethodError makes the failure a LinkageError, so callers catch and
        // cache it.
        throw BootstrapMethodError(thrown)
      }
    }

    private fun toLinkageError(thrown: ReflectiveOperationException): LinkageError {
      val cause = thrown.cause
      if (cause is LinkageError) {
        return cause
      }
      // IncompatibleClassChangeError is the default; the checks below replace it for the three
      // specific reflective exception types.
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
      // The cause is the original exception unless it already carried a cause, which is kept
      // instead.
      error.initCause(if (thrown.cause == null) thrown else thrown.cause)
      return error
    }
  }

}
