// Stand-in for the IDE platform's ProcessCanceledException: thrown when a running process is cancelled.
package com.intellij.openapi.progress

class ProcessCanceledException : RuntimeException()
