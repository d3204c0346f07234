package com.jetbrains.rd.ui.bedsl.dsl.util

/**
 * Guards a two-way binding against re-entry: an action run while another one of the same cookie is
 * running is skipped, so a change that echoes back to its source stops there.
 */
class BeLocalCookie {
    private var executing = false

    fun Execute(action: () -> Unit) {
        if (executing) return
        executing = true
        try {
            action()
        } finally {
            executing = false
        }
    }
}
