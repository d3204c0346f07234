// Stand-in for the rd library's LifetimeDefinition: the owner's handle on a lifetime, which it may terminate.
package com.jetbrains.rd.util.lifetime

class LifetimeDefinition : Lifetime(false) {
  val lifetime: Lifetime get() = this

  fun terminate() = terminateAll()
}
