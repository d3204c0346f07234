package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeCommonBehavior

/** The predefined behaviour (icon, shortcut) of the button made for an enum constant; read by reflection from the constant's field. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class CommonBehavior(val behavior: BeCommonBehavior)
