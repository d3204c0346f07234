// Stand-in for the IDE platform's ClientId: the id of the client an action runs for, kept per thread.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    @PublishedApi
    internal val local = ThreadLocal.withInitial<ClientId?> { null }

    val current: ClientId? get() = local.get()

    inline fun <T> withClientId(clientId: ClientId?, action: () -> T): T {
      val old = local.get()
      local.set(clientId)
      try {
        return action()
      } finally {
        local.set(old)
      }
    }
  }
}
