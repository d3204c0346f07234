// Stand-in for the IDE platform's promise helpers: a promise that already holds its value.
package org.jetbrains.concurrency

fun <T> resolvedPromise(value: T): Promise<T> = AsyncPromise<T>().also { it.setResult(value) }
