/*
 * Asks each registered backend thread dumper for a thread dump.
 */
package com.jetbrains.rd.platform.diagnostics

object ThreadDumpUtil {
  /**
   * Read once at object initialization, with nulls dropped.
   */
  private val backendThreadDumpers: List<BackendThreadDumper> = BackendThreadDumper.EP_NAME.extensionList.filterNotNull()

  fun requestBackendThreadDumps() {
    for (dumper in backendThreadDumpers) {
      dumper.requestBackendThreadDump()
    }
  }
}
