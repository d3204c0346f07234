/*
 * Three choices, in declared order, for the toggles demo's enum radio group.
 */
package com.jetbrains.rd.ui.bedsl.demo

enum class DemoEnum { First, Second, Third }
