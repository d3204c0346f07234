/*
 * Caches, in four shared atomic slots, either a linked handle or call site or the LinkageError
 * that stopped linking, with helpers that perform and check the linking. get rethrows a stored
 * error on every use.
 */
package com.jetbrains.rd.ui.bindable.views.listControl

import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray

internal class CallSiteLinkage(private val value: Any?, private val error: LinkageError?) {
  fun get(): Any? { if (error != null) throw error; return value }
  companion object {
    val cells: AtomicReferenceArray<CallSiteLinkage> = AtomicReferenceArray(4)
    /**
     * compareAndSet fills only an empty slot, so after a race each caller gets the first stored
     * outcome, not necessarily its own.
     */
    fun keep(cell: Int, value: Any?, error: LinkageError?): CallSiteLinkage { cells.compareAndSet(cell, null, CallSiteLinkage(value, error)); return cells.get(cell) }
    /**
     * Rejects a result that is not a CallSite or whose target type differs from arguments[2].
     * Errors pass through unchanged, and any other Throwable becomes a BootstrapMethodError.
     */
    fun site(bootstrap: MethodHandle, vararg arguments: Any?): Any? { try { val made = bootstrap.invokeWithArguments(*arguments); if (made !is CallSite) throw ClassCastException(); if (made.target.type() != arguments[2]) throw WrongMethodTypeException(); return made } catch (error: Error) { throw error } catch (thrown: Throwable) { throw BootstrapMethodError(thrown) } }
    fun constant(bootstrap: MethodHandle, vararg arguments: Any?): Any? { try { if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup::class.java) throw BootstrapMethodError(); return MethodHandles.identity(arguments[2] as Class<*>).invoke(bootstrap.invokeWithArguments(*arguments)) } catch (error: Error) { throw error } catch (thrown: Throwable) { throw BootstrapMethodError(thrown) } }
    /**
     * Example: a NoSuchMethodException with no cause becomes a NoSuchMethodError caused by that
     * exception.
     */
    fun failure(thrown: ReflectiveOperationException): LinkageError { if (thrown.cause is LinkageError) return thrown.cause as LinkageError; var error: LinkageError = IncompatibleClassChangeError(thrown.message); if (thrown is IllegalAccessException) error = IllegalAccessError(thrown.message); if (thrown is NoSuchMethodException) error = NoSuchMethodError(thrown.message); if (thrown is NoSuchFieldException) error = NoSuchFieldError(thrown.message); error.initCause(thrown.cause ?: thrown); return error }
    fun pass(thrown: Throwable): RuntimeException { throw thrown }
  }
}
