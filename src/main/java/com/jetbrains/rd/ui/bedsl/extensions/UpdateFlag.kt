package com.jetbrains.rd.ui.bedsl.extensions

/** Tells whether an update is under way, so that its echo can be told apart from a change of its own. */
class UpdateFlag {
    var happening: Boolean = false
        private set

    internal fun run(action: () -> Unit) {
        val before = happening
        happening = true
        try {
            action()
        } finally {
            happening = before
        }
    }
}

/** Runs [action] with [flag] raised. */
fun execute(flag: UpdateFlag, action: () -> Unit) = flag.run(action)
