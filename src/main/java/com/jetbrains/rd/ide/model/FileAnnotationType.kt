package com.jetbrains.rd.ide.model

/** The severity of a file annotation. */
enum class FileAnnotationType { ERROR, WARNING, INFORMATION }
