package com.jetbrains.rd.ui.bedsl.dsl.util

/** The text shown for an enum constant, e.g. a table action's tooltip; read by reflection from the constant's field. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Description(val description: String)
