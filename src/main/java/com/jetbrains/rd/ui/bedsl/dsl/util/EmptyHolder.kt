/*
 * Declares an empty class with no fields, methods or state.
 */
package com.jetbrains.rd.ui.bedsl.dsl.util

class EmptyHolder
