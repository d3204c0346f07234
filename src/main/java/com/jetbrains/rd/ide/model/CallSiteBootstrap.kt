package com.jetbrains.rd.ide.model

// The call-site bootstrap that the view closures link through is the model's own bootstrap class.
typealias CallSiteBootstrap = ModelBootstrap
