/*
 * Lazily links and caches four slots of `cs`. Slot 1 holds a bootstrap method handle found on
 * `ModelBootstrap`. Slots 0, 2 and 3 hold call sites made by invoking that handle with `type1` or
 * `type2`. Each slot is filled once through compare-and-set, and a linkage failure is cached the
 * same way, so later calls rethrow the identical error from `get`. `site0`, `site1` and `site2`
 * link their slot on first use and then invoke its target with their arguments.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.rd.ide.model.ModelBootstrap
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Holds either a linked value or the `LinkageError` raised while linking it, never both.
 */
internal class CallSiteLinker private constructor(
    private val v : Any?,
    private val e : LinkageError?
) {
    fun get(): Any? {
        // A cached failure is rethrown on every call, so a slot never retries linking.
        e?.let { throw it }
        return v
    }

    companion object {

        /**
         * Slot 0 serves `site0`, slot 1 the bootstrap handle, slot 2 `site1` and slot 3 `site2`.
         */
        private val cs = AtomicReferenceArray<CallSiteLinker>(4)

        @JvmStatic
        private fun keep(id: Int, v : Any?, e : LinkageError?) : CallSiteLinker {
            // Only the first `keep` for a slot wins. A thread that loses the race reads back the
            // winner's entry, so all callers see the same value or error.
            cs.compareAndSet(id, null, CallSiteLinker(v, e))
            return cs[id]
        }

        @JvmStatic
        private fun site(
            bsm: MethodHandle,
            vararg parameters: Any?
        ): Any? {
            try {
                val result = bsm.invokeWithArguments(*parameters)
                // `ClassCastException` and `WrongMethodTypeException` are not `Error`s, so the
                // `Throwable` catch below wraps them in `BootstrapMethodError`.
                if (result !is CallSite)
                    throw ClassCastException()
                // `parameters[2]` is the requested `MethodType`. A call site whose target type
                // differs from it is rejected.
                if (result.target.type() != parameters[2])
                    throw WrongMethodTypeException()
                return result
            }
            catch (rethrow: Error) {
                throw rethrow
            }
            catch (any: Throwable) {
                // `BootstrapMethodError` is a `LinkageError`, which lets callers cache it in their
                // slot.
                throw BootstrapMethodError(any)
            }
        }

        @JvmStatic
        private fun constant(
            bsm: MethodHandle,
            vararg parameters: Any?
        ): Any? {
            try {
                // The bootstrap must take at least two parameters, with a `Lookup` first.
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup::class.java)
                    throw BootstrapMethodError()
                // `identity` of the class in `parameters[2]` casts the bootstrap result to that
                // class. A mismatch throws and is wrapped as `BootstrapMethodError`.
                return MethodHandles.identity(parameters[2] as Class<*>).invoke(bsm.invokeWithArguments(*parameters))
            }
            catch (rethrow: Error) {
                throw rethrow
            }
            catch (any: Throwable) {
                throw BootstrapMethodError(any)
            }
        }

        @JvmStatic
        private fun failure(any: ReflectiveOperationException): LinkageError {
            // A cause that is already a `LinkageError` is returned as is. Otherwise the cause is
            // the original cause, or the exception itself when there is none.
            val cause = any.cause
            if (cause is LinkageError)
                return cause
            var result: LinkageError = IncompatibleClassChangeError(any.message)
            if (any is IllegalAccessException)
                result = IllegalAccessError(any.message)
            if (any is NoSuchMethodException)
                result = NoSuchMethodError(any.message)
            if (any is NoSuchFieldException)
                result = NoSuchFieldError(any.message)
            result.initCause(cause ?: any)
            return result
        }

        @JvmStatic
        private fun pass(any: Throwable): Throwable {
            // Returns the throwable unchanged, so the `site` methods rethrow whatever the target
            // threw without wrapping it.
            return any
        }

        @JvmStatic
        private fun type0(): MethodType {
            // Bootstrap signature: (`Lookup`, `String`, `MethodType`) returning `CallSite`.
            return MethodType.methodType(CallSite::class.java, MethodHandles.Lookup::class.java, String::class.java, MethodType::class.java)
        }

        @JvmStatic
        private fun type1(): MethodType {
            // Target type for `site0`: two longs returning a `String` array.
            return MethodType.methodType(Array<String>::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
        }

        @JvmStatic
        private fun type2(): MethodType {
            // Target type shared by `site1` and `site2`: an object and two longs returning a
            // `RuntimeException`.
            return MethodType.methodType(RuntimeException::class.java, Any::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
        }

        @JvmStatic
        private fun handle0(): MethodHandle {
            // A reflective failure is converted by `failure`, and a `LinkageError` is stored
            // directly. Either one is then thrown by `get` on this call and on every later one.
            val storage = cs[1] ?: try {
                keep(1, MethodHandles.lookup().findStatic(ModelBootstrap::class.java, "", type0()), null)
            }
            catch (any: ReflectiveOperationException) {
                keep(1, null, failure(any))
            }
            catch (any: LinkageError) {
                keep(1, null, any)
            }
            return storage.get() as MethodHandle
        }

        @JvmStatic
        internal fun site0(p0: Long, p1: Long): Array<String>? {
            val storage = cs[0] ?: try {
                // If `handle0` throws its cached `LinkageError`, that error is caught and cached
                // for slot 0 as well.
                this.keep(0, this.site(this.handle0(), MethodHandles.lookup(), "", type1()), null)
            }
            catch (any: LinkageError) {
                this.keep(0, null, any)
            }
            try {
                // The target type was checked against `type1` during linking, which matches these
                // two long arguments.
                return (storage.get() as CallSite).target.invokeExact(p0, p1) as Array<String>?
            }
            catch (e: Throwable) {
                throw this.pass(e)
            }
        }

        @JvmStatic
        internal fun site1(p0: Any?, p1: Long, p2: Long): RuntimeException {
            val storage = cs[2] ?: try {
                // Same linking pattern as `site0`, but with `type2` and slot 2.
                this.keep(2, this.site(this.handle0(), MethodHandles.lookup(), "", type2()), null)
            }
            catch (any: LinkageError) {
                this.keep(2, null, any)
            }
            try {
                return (storage.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
            }
            catch (e: Throwable) {
                throw this.pass(e)
            }
        }

        @JvmStatic
        internal fun site2(p0: Any?, p1: Long, p2: Long): RuntimeException {
            val storage = cs[3] ?: try {
                // Same as `site1`, with a separately linked call site in slot 3.
                this.keep(3, this.site(this.handle0(), MethodHandles.lookup(), "", type2()), null)
            }
            catch (any: LinkageError) {
                this.keep(3, null, any)
            }
            try {
                return (storage.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
            }
            catch (e: Throwable) {
                throw this.pass(e)
            }
        }

    }
}
