/*
 * Cancels the popup held in a shared AtomicReference when the action runs, provided a linked call
 * site first returns a non-null ProtoViewModel array and the reference is not empty. Its companion
 * object links call sites through a bootstrap handle on CallSiteBootstrap and caches each one, or
 * its LinkageError, in an atomic array shared by every instance. A RuntimeException from reading
 * the reference or from cancel is handed to exception sites, and the RuntimeException they return
 * is thrown instead.
 */
package com.jetbrains.rd.ui.bindable.views

import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.ide.model.popups.ProtoViewModel
import com.jetbrains.rd.ide.model.CallSiteBootstrap
import java.awt.event.ActionEvent
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceArray
import javax.swing.AbstractAction

/**
 * The reference is read at action time, so whoever shares it decides which popup, if any, gets
 * cancelled.
 */
class MenuListViewControlShowChildPopupClosure1x1 internal constructor(
    private val childPopup: AtomicReference<JBPopup?>
) : AbstractAction() {
    override fun actionPerformed(e: ActionEvent) {
        val key = 85624019784787L
        val models = protoViewModels(-8068719667125430754L, key)
        val element = try {
            // A null array ends the action without touching the popup.
            if (models == null) {
                return
            }
            // An empty reference also ends the action quietly.
            childPopup.get() ?: return
        } catch (e2: RuntimeException) {
            // Cell 2's returned or thrown RuntimeException is caught and fed to cell 3, whose
            // result is what the caller sees.
            val passed = try {
                throw exceptionSite(2, e2, -7894639104158794578L, key)
            } catch (e3: RuntimeException) {
                e3
            }
            throw exceptionSite(3, passed, -7894639104158794578L, key)
        }
        try {
            element.cancel()
        } catch (e2: RuntimeException) {
            // Failures from cancel skip cell 2 and go straight to cell 3.
            throw exceptionSite(3, e2, -7894639104158794578L, key)
        }
    }

    /**
     * The cells live here, so linking happens once per class rather than once per action instance.
     */
    private companion object {
        fun passThrough(e: RuntimeException): RuntimeException = e

        // Each cell caches a linked call site (or bootstrap handle) together with any linkage failure.
        private val cells = AtomicReferenceArray<Linked>(4)

        /**
         * An entry holds either a linked value or the LinkageError that replaced it, and get
         * rethrows that error on each use.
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
         * compareAndSet against null keeps the first entry written to a slot. A racing thread gets
         * that entry back instead of its own.
         */
        private fun keep(cell: Int, value: Any?, error: LinkageError?): Linked {
            cells.compareAndSet(cell, null, Linked(value, error))
            return cells.get(cell)
        }

        private fun bootstrap(): MethodHandle {
            // Slot 1 caches the bootstrap handle or the error met while finding it, so a missing
            // method fails the same way on every later call.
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
            // LinkageErrors raised while linking, including one rethrown from a cached bootstrap
            // failure, are stored in the slot; other Errors are not stored.
            val linked = cells.get(cell) ?: try {
                keep(cell, link(bootstrap(), MethodHandles.lookup(), type), null)
            } catch (error: LinkageError) {
                keep(cell, null, error)
            }
            return linked.get() as CallSite
        }

        private fun link(bootstrap: MethodHandle, lookup: MethodHandles.Lookup, type: MethodType): Any {
            try {
                // The bootstrap result is rejected unless it is a CallSite whose target type
                // equals the request. Non-Error throwables are wrapped in BootstrapMethodError.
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
         * Reuses a LinkageError cause when there is one. Otherwise IllegalAccessException maps to
         * IllegalAccessError, NoSuchFieldException to NoSuchFieldError, and NoSuchMethodException
         * to NoSuchMethodError, with IncompatibleClassChangeError as the default.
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
         * Slot 0, type (long, long) returning ProtoViewModel[]; the caller only checks the result
         * for null.
         */
        fun protoViewModels(p0: Long, p1: Long): Array<ProtoViewModel>? =
            site(
                0,
                MethodType.methodType(
                    Array<ProtoViewModel>::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType
                )
            ).target.invokeWithArguments(p0, p1) as Array<ProtoViewModel>?

        fun exceptionSite(cell: Int, p0: Any, p1: Long, p2: Long): RuntimeException =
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
}
