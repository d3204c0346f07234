/*
 * Forwards lookup events (prefix, selected index, focus degree, visible items, showing and hiding)
 * to a target LookupWrapper, replaying each call under the client id captured when the listener is
 * built. Every handler first checks the event mask and returns early for a masked kind, so that
 * event never reaches the target. Visible items are pushed asynchronously, with success and error
 * handlers chained on the returned promise.
 */
package com.jetbrains.rd.ide.completion

import com.intellij.codeInsight.lookup.LookupElement
import com.intellij.codeInsight.lookup.LookupFocusDegree
import com.intellij.codeWithMe.ClientId
import java.util.function.Consumer

/**
 * Only lookupWrapper receives forwarded calls in these handlers; eventMask decides which event
 * kinds are dropped.
 */
internal class LookupWrapperOwnerListener(
  internal val lookupWrapper: LookupWrapper,
  private val eventMask: LookupWrapperListener.EventMask,
  internal val wrapper: LookupWrapper
) : LookupWrapperListener {
  /**
   * The client id that was current when this listener was created; events are forwarded under it.
   */
  private val ownerId = ClientId.current

  override fun prefixChanged(prefix: String) {
    // A masked event is dropped here, before any client id switch.
    if(eventMask.ignorePrefixChange) {
      return
    }
    runWithOwnerClientId {
      lookupWrapper.setPrefix(prefix)
    }
  }

  override fun selectedIndexChanged(index: Int) {
    if(eventMask.ignoreSelectedIndexChange) {
      return
    }
    runWithOwnerClientId {
      lookupWrapper.setSelectedIndex(index)
    }
  }

  override fun focusDegreeChanged(lookupFocusDegree: LookupFocusDegree) {
    if (eventMask.ignoreFocusDegreeChange) {
      return
    }

    runWithOwnerClientId {
      lookupWrapper.setLookupFocusDegree(lookupFocusDegree)
    }
  }

  override fun visibleItemsChanged(items: List<LookupElement>, itemCount: Int) {
    if (eventMask.ignoreVisibleItemsChange) {
      return
    }

    runWithOwnerClientId {
      // This returns without waiting; completion is handled only by the callbacks chained on the
      // promise.
      val promise = lookupWrapper.setVisibleItemsAsync(items, itemCount)
      promise.onSuccess(VisibleItemsSyncLambda1(this)).onError(VisibleItemsSyncLambda2(this))
    }
  }

  override fun hidden() {
    if (eventMask.ignoreHiding) {
      return
    }

    runWithOwnerClientId {
      lookupWrapper.hide()
    }
  }

  override fun shown() {
    if (eventMask.ignoreShowing) {
      return
    }

    runWithOwnerClientId {
      lookupWrapper.show()
    }
  }

  // Runs the task with the owner's client id set; an invalid owner id is replaced with null.
  private inline fun runWithOwnerClientId(task: () -> Unit) {
    // The target sees the owner's id rather than the id of whichever client raised the event.
    ClientId.withClientId(ownerId) {
      task()
    }
  }

  private class VisibleItemsCallback(
    private val owner: LookupWrapperOwnerListener,
    private val items: List<LookupElement>,
    private val itemCount: Int
  ) : Consumer<Any?> {

    override fun accept(unused: Any?) {
    }
  }
}
