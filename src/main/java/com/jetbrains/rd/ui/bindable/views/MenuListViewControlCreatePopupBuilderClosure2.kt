/*
 * Fires the signal of a BeTreeGridLine control handed to this consumer, but only when a call site
 * returns a non-null ProtoViewModel array and the line and its signal are both non-null. Call
 * sites are linked lazily through a bootstrap handle looked up on CallSiteBootstrap. Each site is
 * cached in its own slot of an atomic array, together with any linkage error, so a failed link is
 * rethrown on every later call. A RuntimeException from the cast, the signal read or the fire is
 * passed to other sites, and the exception they return is thrown in its place.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.util.Consumer
import com.jetbrains.ide.model.popups.ProtoViewModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.rd.ide.model.CallSiteBootstrap
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray

internal object MenuListViewControlCreatePopupBuilderClosure2 : Consumer<BeControl> {
    override fun consume(it: BeControl) {
        val key = 54614620287376L
        val models = protoViewModels(-5348769741298863139L, key)
        // The array is only tested for null. When it is null, or the control is not a
        // BeTreeGridLine, line is null and the next step returns without firing.
        val line = try {
            if (models != null) it as? BeTreeGridLine else null
        } catch (e: RuntimeException) {
            // The exception from cell 2 is thrown and caught at once. Whether that site returns or
            // throws a RuntimeException, the result becomes the input of cell 3, and cell 3's
            // result is what leaves the method.
            val passed = try {
                throw exceptionSite(2, e, -5209747336103487781L, key)
            } catch (e1: RuntimeException) {
                e1
            }
            throw exceptionSite(3, passed, -5209747336103487781L, key)
        }
        val signal = try {
            // Returns quietly when either the line or its signal is null.
            line?.signal ?: return
        } catch (e: RuntimeException) {
            val passed = try {
                throw exceptionSite(4, e, -5209747336103487781L, key)
            } catch (e1: RuntimeException) {
                e1
            }
            throw exceptionSite(5, passed, -5209747336103487781L, key)
        }
        try {
            signal.fire(Unit)
        } catch (e: RuntimeException) {
            // This reuses cell 5, the same cell as the second step above; both calls share one
            // call type, so one linked site serves both.
            throw exceptionSite(5, e, -5209747336103487781L, key)
        }
    }

    private fun passThrough(e: RuntimeException): RuntimeException = e

    // Each cell caches a linked call site (or bootstrap handle) together with any linkage failure.
    private val cells = AtomicReferenceArray<Linked>(6)

    /**
     * Holds either a result or the LinkageError met while producing it; get rethrows the stored
     * error on every call.
     */
    private class Linked(val value: Any?, val error: LinkageError?) {
        fun get(): Any? {
            if (error != null) {
                throw error
            }
            return value
        }
    }

    /**
     * Only the first stored entry for a slot survives because compareAndSet expects null. A thread
     * that loses a race reads back and uses the winner's entry, not its own.
     */
    private fun keep(cell: Int, value: Any?, error: LinkageError?): Linked {
        cells.compareAndSet(cell, null, Linked(value, error))
        return cells.get(cell)
    }

    private fun bootstrap(): MethodHandle {
        // Finds the static method "a" with the bootstrap shape (Lookup, String, MethodType)
        // returning CallSite. A reflective failure is turned into a LinkageError and cached, so
        // later calls fail the same way without another lookup.
        val linked = cells.get(1) ?: try {
            keep(
                1,
                MethodHandles.lookup().findStatic(
                    CallSiteBootstrap::class.java,
                    "a",
                    MethodType.methodType(
                        CallSite::class.java,
                        MethodHandles.Lookup::class.java,
                        String::class.java,
                        MethodType::class.java
                    )
                ),
                null
            )
        } catch (error: ReflectiveOperationException) {
            keep(1, null, failure(error))
        } catch (error: LinkageError) {
            keep(1, null, error)
        }
        return linked.get() as MethodHandle
    }

    private fun site(cell: Int, type: MethodType): CallSite {
        // A LinkageError from link, or a cached one rethrown by bootstrap(), is stored in this
        // slot too. Errors of other kinds propagate without being cached.
        val linked = cells.get(cell) ?: try {
            keep(cell, link(bootstrap(), MethodHandles.lookup(), type), null)
        } catch (error: LinkageError) {
            keep(cell, null, error)
        }
        return linked.get() as CallSite
    }

    private fun link(bootstrap: MethodHandle, lookup: MethodHandles.Lookup, type: MethodType): Any {
        try {
            // The result must be a CallSite whose target type equals the requested type exactly.
            // Errors pass through unchanged, and any other throwable is wrapped in
            // BootstrapMethodError, so callers only see LinkageError from a failed link.
            val made = bootstrap.invokeWithArguments(lookup, "\u00db", type)
            if (made !is CallSite) {
                throw ClassCastException()
            }
            if (made.target.type() != type) {
                throw WrongMethodTypeException()
            }
            return made
        } catch (error: Error) {
            throw error
        } catch (thrown: Throwable) {
            throw BootstrapMethodError(thrown)
        }
    }

    /**
     * A cause that is already a LinkageError is returned as is. Otherwise the error type follows
     * the exception, with IncompatibleClassChangeError as the default. For example, a
     * NoSuchMethodException with no cause becomes a NoSuchMethodError whose cause is that
     * exception.
     */
    private fun failure(thrown: ReflectiveOperationException): LinkageError {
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
        error.initCause(cause ?: thrown)
        return error
    }

    /**
     * Uses slot 0 with type (long, long) returning ProtoViewModel[]; a null result is allowed
     * through the cast.
     */
    private fun protoViewModels(p0: Long, p1: Long): Array<ProtoViewModel>? =
        site(
            0,
            MethodType.methodType(
                Array<ProtoViewModel>::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType
            )
        ).target.invokeWithArguments(p0, p1) as Array<ProtoViewModel>?

    private fun exceptionSite(cell: Int, p0: Any, p1: Long, p2: Long): RuntimeException =
        site(
            cell,
            MethodType.methodType(
                RuntimeException::class.java,
                Any::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType
            )
        ).target.invokeWithArguments(p0, p1, p2) as RuntimeException
}
