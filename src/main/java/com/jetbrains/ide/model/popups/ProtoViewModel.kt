package com.jetbrains.ide.model.popups

/** A view model handed over by the protocol; linked call sites answer with arrays of them. */
open class ProtoViewModel
