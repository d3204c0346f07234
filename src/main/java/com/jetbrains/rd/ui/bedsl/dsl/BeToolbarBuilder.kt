/*
 * Adds list-editing buttons to a BeToolbar and links lazily created method-handle call sites. The
 * add, clone, remove and move buttons read TreeGridActionData attached to the toolbar. A click
 * changes data.collection and data.selectedElement, and a Property<Boolean> ties each button's
 * enabled state to the selected index. Tooltip text and predefined behavior come from @Description
 * and @CommonBehavior annotations on the action's enum constant field, with a fallback string from
 * decodeString. The other helpers get their call sites from a bootstrap method looked up on
 * ModelBootstrap, and CallSiteLinkage.cells keeps each linked site or its linkage error in one
 * cell so later calls reuse it.
 */
package com.jetbrains.rd.ui.bedsl.dsl

import com.intellij.openapi.actionSystem.AnAction
import com.jetbrains.ide.model.uiautomation.BeAbstractButton
import com.jetbrains.ide.model.uiautomation.BeButtonStyle
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.rd.ide.model.ModelBootstrap
import com.jetbrains.rd.ui.bedsl.actionButton as bedslActionButton
import com.jetbrains.rd.ui.bedsl.dsl.util.CommonBehavior
import com.jetbrains.rd.ui.bedsl.dsl.util.Description
import com.jetbrains.rd.ui.bedsl.extensions.getExtended
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import java.lang.annotation.Annotation
import java.lang.invoke.CallSite
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.lang.invoke.WrongMethodTypeException
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.jvm.internal.Ref

/**
 * Wraps one toolbar. Its only instance state is that reference. Each public builder appends to
 * toolbar.leftItems and returns the same toolbar, so calls can be chained. Per-button state lives
 * in the Property and the closures that each builder creates for that button.
 */
@Suppress("unused")
class BeToolbarBuilder(private val toolbar: BeToolbar) {

    /**
     * Builds an add or clone button. getNewElement receives the index of the element that is
     * selected at click time, or -1 when that element is not in the collection. If it returns
     * null, onCreate and onCopy leave the collection unchanged. canExecute maps the same kind of
     * index to the button's enabled state.
     */
    fun <T> buttonWithAction(
        action: BeTableAddAction,
        getNewElement: (Int) -> T,
        canExecute: (Int) -> Boolean = ButtonWithActionEnabled,
        id: String = "",
        style: BeButtonStyle = BeButtonStyle.ICON,
        customTooltip: String = ""
    ): BeToolbar {
        // The data is looked up under a key that decodeString computes from three constants that
        // must stay exactly as written, because any change selects a different table entry. The
        // elvis return makes an absent attachment a silent no-op: no button is added and the
        // toolbar comes back unchanged.
        val item = toolbar.getExtended<TreeGridActionData<T>>(decodeString(-146758001, 146756973, -146758262))
            ?: return toolbar
        // Only CLONE also recomputes enablement on collection changes, because onCopy does nothing
        // unless the selected element is still in the list. For ADD and ADD_AFTER_SELECTED, only
        // selection changes drive the enabled state.
        val disableWhenEmpty = action == BeTableAddAction.CLONE
        // Starts enabled. The selection listener and, for CLONE, the collection listener overwrite
        // it. The flowInto call further down copies it into button.enabled.
        val disposableToggle = Property(true)
        // Picks the click handler. ADD and ADD_AFTER_SELECTED both get onCreate, CLONE gets
        // onCopy, and any other constant keeps the no-op default. Because both ADD variants share
        // onCreate, they differ here only through their annotations, which supply the tooltip and
        // the behavior.
        val function0 = initOnClick(item, action, getNewElement)
        // Subscribes to the selection for the lifetime of the data. disableWhenEmpty decides
        // whether a collection-change listener is added as well. Both listeners write into
        // disposableToggle, which holds the last value written.
        initActions(item, canExecute, disableWhenEmpty, disposableToggle)
        // getField looks up the public static field that backs the enum constant, by the
        // constant's name. For a field, declaredAnnotations and annotations return the same set,
        // because field annotations are not inherited. If the constant has no @Description, the
        // description falls back to a decoded table string.
        val description = BeTableAddAction::class.java.getField(action.name).declaredAnnotations
            .filterIsInstance<Description>()
            .firstOrNull()?.description
            ?: decodeString(-146758013, 146761061, -146758262)
        // A non-empty customTooltip replaces the annotation text. The empty default keeps the
        // description. For example, customTooltip "Clone row" wins, while customTooltip "" gives
        // the @Description text.
        val tootip = if (customTooltip.isEmpty()) description else customTooltip
        // labelWithShortcut builds the label from the chosen text. Its getText() result is what
        // the ICON branch copies into the tooltip, so the tooltip shows the label's final text
        // rather than the raw description.
        val label = labelWithShortcut(tootip)
        // The button, its click handler's data and its enabled binding all live for the grid
        // data's lifetime, not for a lifetime the caller passes in.
        val lifetime = item.lifetime
        // Reflects the same field a second time, this time for @CommonBehavior.
        // BeCommonBehavior.NONE is used when the constant carries no such annotation.
        val commonBehavior = BeTableAddAction::class.java.getField(action.name).declaredAnnotations
            .filterIsInstance<CommonBehavior>()
            .firstOrNull()?.behavior
            ?: BeCommonBehavior.NONE
        // The button receives the click callback built by initOnClick. It reaches the toolbar only
        // when addItem appends it at the end of this method.
        val button = predefinedBehaviorButton(label, lifetime, commonBehavior, style, id, function0)
        // Icon-only buttons show their text as a tooltip
        if (style == BeButtonStyle.ICON) {
            button.tooltip.value = label.getText()
        }
        // From here on, button.enabled follows disposableToggle until item.lifetime ends. So
        // canExecute, through the listeners in initActions, controls whether the button can be
        // pressed.
        disposableToggle.flowInto(item.lifetime, button.enabled)
        return addItem(button)
    }

    private inline fun <reified E : Enum<E>> shortcut(action: Enum<E>): BeCommonBehavior {
        val annotations = E::class.java.getField(action.name).annotations
        val behavior = annotations.filterIsInstance<CommonBehavior>().firstOrNull()
        return behavior?.behavior ?: BeCommonBehavior.NONE
    }

    /**
     * Public, so callers can append any control. Every builder ends here, so all controls go to
     * leftItems in the order the calls are made.
     */
    fun addItem(control : BeControl) : BeToolbar{
        toolbar.leftItems.add(control)
        return toolbar
    }

    /**
     * Builds a remove, move-up or move-down button. onExecute is called with the index the
     * selected element had before the collection is changed. canExecute maps the selected index,
     * or -1 when the selection is not in the collection, to the button's enabled state.
     */
    fun <T : Any> buttonWithAction(
        action : BeTableAction,
        onExecute : (Int) -> Unit = ButtonWithActionOnAction,
        canExecute: (Int) -> Boolean = ButtonWithActionVisible,
        id : String = "",
        style: BeButtonStyle = BeButtonStyle.ICON,
        customTooltip : String = ""
    ) : BeToolbar {
        // Without the action data attached to the toolbar no button is added.
        val data = toolbar.getExtended<TreeGridActionData<T>>(
            decodeString(-1803654270 - 30319, 1803654270 + (-14130).toChar().code, 75585325757956L.toInt())
        ) ?: return toolbar

        // Starts true. After initActions subscribes, it is overwritten with canExecute of the
        // selected index.
        val enabledProperty = Property(true)
        // REMOVE gets onRemove, and MOVE_UP or MOVE_DOWN get onMove with a step of -1 or +1. Any
        // other BeTableAction constant keeps the no-op default.
        val toExecute = initOnClick(data, action, onExecute)
        // Uses annotations rather than declaredAnnotations; on a field both give the same result.
        // If @Description is absent, the description falls back to a decoded table string.
        val description = BeTableAction::class.java.getField(action.name).annotations.filterIsInstance<Description>().firstOrNull()?.description
            ?: decodeString(-1803654270 - 30321, -1803654270 - (-8514).toChar().code, 75585325757956L.toInt())
        // takeIf yields the description only when customTooltip is empty. Otherwise it yields null
        // and the elvis picks customTooltip. For example, customTooltip "Delete row" gives "Delete
        // row", while customTooltip "" gives the description.
        val tooltip = description.takeIf { customTooltip.isEmpty() } ?: customTooltip
        val label = labelWithShortcut(tooltip)
        // The behavior argument repeats the @CommonBehavior lookup inline and defaults to
        // BeCommonBehavior.NONE.
        val button =
            predefinedBehaviorButton(
                label, data.lifetime, BeTableAction::class.java.getField(action.name).annotations.filterIsInstance<CommonBehavior>().firstOrNull()?.behavior ?: BeCommonBehavior.NONE,
                style, id, toExecute
            )

        // Icon buttons show their label text as a tooltip.
        if (style == BeButtonStyle.ICON) {
            button.tooltip.value = label.getText()
        }

        // Bound before initActions subscribes, so the value that initActions writes into
        // enabledProperty reaches the button through this binding.
        enabledProperty.flowInto(data.lifetime, button.enabled)
        // disableWhenEmpty is always true for these actions, so enablement is also recomputed on
        // every collection change. For example, after a remove shrinks the list, canExecute is
        // asked again with the selection's new index.
        initActions(data, canExecute, true, enabledProperty)

        return addItem(button)
    }



    /**
     * Builds a button from annotations on any enum E without adding it to the toolbar, so the
     * caller must append the result itself, for example through addItem. The caller supplies the
     * click callback, which defaults to GetButtonNoOp, and the enabled property, which is bound
     * for data.lifetime.
     */
    private inline fun <T, reified E : Enum<E>> getButton(
        action: Enum<E>,
        id: String?,
        style: BeButtonStyle,
        customTooltip: String,
        data: TreeGridActionData<T>,
        noinline onClick: () -> Unit = GetButtonNoOp,
        enabledProperty: Property<Boolean>
    ): BeAbstractButton{
        // Tooltip and behavior come from annotations on the enum constant's field
        var tooltip = E::class.java.getField(action.name).annotations.filterIsInstance<Description>().firstOrNull()?.description
            ?: decodeString(1442294280 - 476, 1442294280 + 10225, 86257270500153L.toInt())

        // Same rule as the public builders: a non-empty customTooltip overwrites the annotation
        // text.
        if (customTooltip.isNotEmpty()) {
            tooltip = customTooltip
        }

        val label = labelWithShortcut(tooltip)
        val button = predefinedBehaviorButton(
            label,
            data.lifetime,
            E::class.java.getField(action.name).annotations.filterIsInstance<CommonBehavior>().firstOrNull()?.behavior
                ?: BeCommonBehavior.NONE,
            style,
            id,
            onClick
        )

        if (style == BeButtonStyle.ICON) {
            button.tooltip.value = label.getText()
        }

        // Nothing in this method writes to enabledProperty. The caller has to drive it, for
        // instance through initActions.
        enabledProperty.flowInto(data.lifetime, button.enabled)

        return button
    }




    /**
     * Keeps enabledProperty tracking canExecute of the selected index. The selection view goes to
     * ToolbarActionEnabledUpdater together with data, enabledProperty and canExecute. When
     * disableWhenEmpty is true, a collection-change listener recomputes the same value, so adds
     * and removes that leave the selection unchanged still update the button. Both subscriptions
     * end with data.lifetime.
     */
    private fun <T> initActions(data: TreeGridActionData<T>, canExecute: (Int) -> Boolean = InitActionsEnabled, disableWhenEmpty: Boolean, enabledProperty: Property<Boolean>) {
        data.selectedElement.view(data.lifetime, ToolbarActionEnabledUpdater(data, enabledProperty, canExecute))

        // Without the flag, only selection changes update enabledProperty.
        if (!disableWhenEmpty) return

        data.collection.change.advise(data.lifetime) {
            // indexOf returns -1 when nothing is selected or when the selected element is no
            // longer in the collection, so canExecute must accept -1. For example, while a handler
            // has cleared the selection, a collection change calls canExecute(-1).
            enabledProperty.set(canExecute(data.collection.indexOf(data.selectedElement.value)))
        }
    }

    /**
     * Adds the element built by getNewElement and selects it. getNewElement receives the old
     * selection's position, or -1 when nothing was selected.
     */
    private fun <T> onCreate(data: TreeGridActionData<T>, getNewElement: (insertIndex: Int) -> T?) {
        val cur = data.selectedElement.value
        // The selection is cleared before the collection changes, so it is null while the list is
        // edited. If getNewElement returns null, it stays null.
        data.selectedElement.value = null

        val index = data.collection.indexOf(cur)
        val newElement = getNewElement(index) ?: return
        // Called without a position. The index computed above only informs getNewElement and plays
        // no part in placement here.
        data.collection.add(newElement)
        data.selectedElement.value = newElement
    }

    /**
     * Inserts the new element directly after the selected one and selects it. For example, with
     * five elements and index 2 selected, the copy lands at index 3, and the former elements 3 and
     * 4 move to 4 and 5.
     */
    private fun <T> onCopy(data: TreeGridActionData<T>, getNewElement: (insertIndex: Int) -> T?) {
        val selectedElement = data.selectedElement.value
        data.selectedElement.value = null

        val index = data.collection.indexOf(selectedElement)
        // With nothing selected, or with the selected element absent from the list, this returns
        // with the collection untouched and the selection already cleared.
        if (index < 0) return
        val newElement = getNewElement(index) ?: return
        data.collection.add(index + 1, newElement)
        data.selectedElement.value = newElement
    }

    /**
     * Moves the selected element one step, since movePosition is -1 or +1, and keeps it selected
     * at its new index.
     */
    private fun <T> onMove(data: TreeGridActionData<T>, movePosition: Int, onExecute: (Int) -> Unit = ToolbarMoveNoOp) {
        // With nothing selected, this returns before the selection is cleared, so nothing changes.
        val element = data.selectedElement.value ?: return
        data.selectedElement.value = null
        val index = data.collection.indexOf(element)
        //try to move inside
        if (index + movePosition < 0)
            return
        // For example, in a list of size 5, index 4 with +1 gives 5, which is not below the size,
        // so moving the last element down does nothing. Index 0 with -1 stops at the check above.
        // In both cases the selection stays cleared.
        if (index + movePosition >= data.collection.size)
            return
        // onExecute sees the index the element had before it is removed.
        onExecute(index)
        // Removing first and then inserting at index + movePosition works in both directions.
        // Moving c (index 2) down in [a, b, c, d] gives [a, b, d] after the remove and [a, b, d,
        // c] after inserting at 3. Moving it up inserts at 1 and gives [a, c, b, d].
        data.collection.remove(element)
        data.collection.add(index + movePosition, element)
        data.selectedElement.value = element
    }


    /**
     * Removes the selected element and moves the selection to the element now at the removed
     * position, or to the last one. For example, removing index 2 from three elements leaves two,
     * so size 2 is not greater than 2 and the last element, at index 1, is selected. Removing the
     * only element selects null.
     */
    private fun <T> onRemove(data: TreeGridActionData<T>, onExecute: (Int) -> Unit = ToolbarRemoveNoOp) {
        val value = data.selectedElement.value
        data.selectedElement.value = null
        val index = data.collection.indexOf(value)
        // Nothing selected, or a selected element that is no longer in the list, ends here with
        // the selection cleared and onExecute not called.
        if (index < 0) {
            return
        } else {
            // onExecute is told the index before the element is removed, while the collection
            // still has its old size.
            onExecute(index)
            data.collection.remove(value)
            // select the element now at the removed position, or the last one
            data.selectedElement.value = if (data.collection.size > index) data.collection.get(index) else data.collection.lastOrNull()
        }
    }

    /**
     * Returns the callback the button runs on click. The local onClick starts as the no-op and is
     * replaced for the matching actions. The final choice is boxed in a Ref.ObjectRef and passed
     * with data to ToolbarClickAction3, which produces the returned function.
     */
    private fun <T> initOnClick(data: TreeGridActionData<T>, action: BeTableAddAction, getNewElement: (Int) -> T): () -> Unit {
        var onClick: () -> Unit = OnClickNoOpFirst
        if (action == BeTableAddAction.ADD || action == BeTableAddAction.ADD_AFTER_SELECTED) {
            onClick = {
                onCreate(data, getNewElement)
            }
        }
        if (action == BeTableAddAction.CLONE) {
            onClick = {
                onCopy(data, getNewElement)
            }
        }
        return ToolbarClickAction3(Ref.ObjectRef<() -> Unit>().apply { element = onClick }, data)
    }

    /**
     * Same scheme for remove and move actions. The chosen handler is boxed in a Ref.ObjectRef and
     * passed with data to ToolbarClickAction6.
     */
    private fun <T> initOnClick(data: TreeGridActionData<T>, action: BeTableAction, onExecute: (Int) -> Unit): () -> Unit {
        var onClick: () -> Unit = OnClickNoOpSecond
        if (action == BeTableAction.REMOVE) {
            onClick = {
                onRemove(data, onExecute)
            }
        }
        if (action == BeTableAction.MOVE_UP || action == BeTableAction.MOVE_DOWN) {
            // MOVE_UP steps one position toward index 0, and MOVE_DOWN one toward the end. onMove
            // ignores a step that would leave the list.
            val movePosition = if (action == BeTableAction.MOVE_UP) -1 else +1
            onClick = {
                onMove(data, movePosition, onExecute)
            }
        }

        return ToolbarClickAction6(Ref.ObjectRef<() -> Unit>().apply { element = onClick }, data)
    }

    /**
     * Both overloads add a button for a platform action with the given lifetime, one from an
     * AnAction instance and one from an action id, and return the toolbar for chaining.
     */
    fun actionButton(action: AnAction, lifetime: Lifetime): BeToolbar = addItem(bedslActionButton(action, lifetime))
    fun actionButton(actionId: String, lifetime: Lifetime): BeToolbar = addItem(bedslActionButton(actionId, lifetime))

  private fun stringsSite82(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(83)
  	if (linked == null) {
  		try {
  			// site() asks the bootstrap handle for a CallSite and checks that its target type is
  			// stringsSiteType(). A LinkageError from either step is caught below and kept in place
  			// of the site.
  			linked = CallSiteLinkage.keep(83, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			// A kept error is permanent. keep never overwrites a filled cell, so every later call
  			// rethrows this same error from get(), and linking is not retried.
  			linked = CallSiteLinkage.keep(83, null, thrown)
  		}
  	}
  	try {
  		// get() either returns the CallSite or throws the kept error. invokeExact needs both
  		// arguments as primitive longs and the result cast to Array<String>, matching
  		// stringsSiteType() exactly.
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		// Whatever the target or get() throws, checked exceptions included, leaves through pass
  		// unchanged.
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Produces a RuntimeException from the site in cell 84. The type is exceptionSiteType(): an Any?
   * and two Long values in, a RuntimeException out. The exception is returned as a value and is
   * not thrown here.
   */
  private fun exceptionSite83(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(84)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(84, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			// Only LinkageError is caught. site() wraps other failures in BootstrapMethodError,
  			// which is itself a LinkageError, so those are kept in the cell too.
  			linked = CallSiteLinkage.keep(84, null, thrown)
  		}
  	}
  	try {
  		// When the cell holds an error, get() throws it inside this try, and pass then rethrows it
  		// as it is.
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Uses cell 85. The number appears three times, in the get and in both keep calls, and all three
   * must change together, or the helper would read one cell and fill another.
   */
  private fun exceptionSite84(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(85)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(85, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(85, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * The strings helpers take no leading Any argument, because stringsSiteType() has just the two
   * long parameters.
   */
  private fun stringsSite85(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(86)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(86, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(86, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * If two threads find cell 87 empty at once, both link. keep's compareAndSet stores only the
   * first entry, and both threads then use the entry read back from cell 87, so they share one
   * site.
   */
  private fun exceptionSite86(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(87)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(87, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(87, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * bootstrapHandle() runs on each link attempt but reads cell 1 first. After the first successful
   * lookup, the handle comes from that cell without another findStatic.
   */
  private fun exceptionSite87(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(88)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(88, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(88, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * MethodHandles.lookup() is evaluated in this class, so the bootstrap receives a lookup with
   * this class's access rights.
   */
  private fun exceptionSite88(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(89)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(89, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(89, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Every call re-reads the cell. AtomicReferenceArray.get has volatile read semantics, so an
   * entry that one thread keeps is visible to the others.
   */
  private fun exceptionSite89(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(90)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(90, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(90, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Passes its two Long values in the order received. The target sees them in that order, as the
   * first and second long parameters.
   */
  private fun stringsSite90(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(91)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(91, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(91, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * An index outside 0..114 would make AtomicReferenceArray.get throw IndexOutOfBoundsException
   * before any linking. Cell 92 lies inside the 115 cells.
   */
  private fun exceptionSite91(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(92)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(92, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(92, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * If the bootstrap returns a site whose target type differs from exceptionSiteType(), site()
   * raises WrongMethodTypeException wrapped in BootstrapMethodError, and that is what this cell
   * keeps.
   */
  private fun exceptionSite92(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(93)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(93, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(93, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Linking is lazy: nothing for cell 94 is bootstrapped until this helper is first called.
   */
  private fun exceptionSite93(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(94)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(94, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(94, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * get() is called on every invocation. For a linked cell, target is read from the CallSite each
   * time, so the current target is the one invoked.
   */
  private fun exceptionSite94(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(95)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(95, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(95, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * exceptionSiteType() builds a new MethodType on every call. MethodType equality is by value, so
   * the type check in site() still matches.
   */
  private fun exceptionSite95(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(96)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(96, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(96, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite96(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(97)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(97, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(97, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Each helper's type must agree with its invokeExact call. A strings helper linked with
   * exceptionSiteType() would fail the type check in site() at link time rather than at the call.
   */
  private fun stringsSite97(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(98)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(98, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(98, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * If bootstrapHandle() throws its kept error, that error is a LinkageError too, so this cell
   * keeps it as well. A failed handle lookup therefore spreads into each cell as that cell is
   * first used.
   */
  private fun exceptionSite98(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(99)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(99, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(99, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite99(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(100)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(100, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(100, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite100(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(101)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(101, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(101, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Cell 102 holds a strings site. The cast to Array<String> is the return part of the exact call
   * type, so it must stay that array type.
   */
  private fun stringsSite101(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(102)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(102, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(102, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Kotlin Long parameters are primitive longs here, so the values go to the exact call without
   * boxing, matching the long slots of exceptionSiteType().
   */
  private fun exceptionSite102(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(103)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(103, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(103, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite103(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(104)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(104, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(104, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite104(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(105)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(105, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(105, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite105(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(106)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(106, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(106, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite106(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(107)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(107, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(107, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Cell 108 holds a strings site and follows the same link-once-then-reuse steps as the other
   * strings helpers.
   */
  private fun stringsSite107(p0: Long, p1: Long): Array<String> {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(108)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(108, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(108, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1) as Array<String>
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite108(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(109)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(109, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(109, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite109(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(110)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(110, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(110, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite110(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(111)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(111, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(111, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite111(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(112)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(112, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(112, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  private fun exceptionSite112(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(113)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(113, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(113, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  /**
   * Uses cell 114, the last of the 115 cells. A helper that needs a new cell must also raise the
   * size given to cells.
   */
  private fun exceptionSite113(p0: Any?, p1: Long, p2: Long): RuntimeException {
  	var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(114)
  	if (linked == null) {
  		try {
  			linked = CallSiteLinkage.keep(114, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
  		} catch (thrown: LinkageError) {
  			linked = CallSiteLinkage.keep(114, null, thrown)
  		}
  	}
  	try {
  		return (linked.get() as CallSite).target.invokeExact(p0, p1, p2) as RuntimeException
  	} catch (thrown: Throwable) {
  		throw CallSiteLinkage.pass(thrown)
  	}
  }

  // Holds a linked call site, or the error its linking raised, one cell per site.
  private class CallSiteLinkage(val value: Any?, val error: LinkageError?) {
  	/**
  	 * cells is shared by every helper in this class. Its 115 slots cover cells 0 through 114: cell
  	 * 1 holds the bootstrap handle and every other cell one site. A slot changes only once, from
  	 * null to a kept entry.
  	 */
  	companion object {
  		val cells = AtomicReferenceArray<CallSiteLinkage?>(115)

  		/**
  		 * compareAndSet writes only while the slot is still null, so the first entry wins. The
  		 * method then returns whatever the slot holds, which may be another thread's entry. The !!
  		 * holds because the slot is non-null after either outcome.
  		 */
  		fun keep(cell: Int, value: Any?, error: LinkageError?): CallSiteLinkage {
  			cells.compareAndSet(cell, null, CallSiteLinkage(value, error))
  			return cells.get(cell)!!
  		}

  		/**
  		 * Invokes the bootstrap with the lookup, name and type, then checks the result.
  		 * arguments[2] is the requested MethodType, so the check compares the target's type with
  		 * the type the helper will use for invokeExact.
  		 */
  		fun site(bootstrap: MethodHandle, vararg arguments: Any?): Any {
  			try {
  				val made = bootstrap.invokeWithArguments(*arguments)
  				if (made !is CallSite) {
  					// ClassCastException is not an Error, so the catch below wraps it in
  					// BootstrapMethodError.
  					throw ClassCastException()
  				}
  				if (made.target.type() != arguments[2]) {
  					// A target with another type would make invokeExact fail on every call. This
  					// turns the mismatch into a linkage failure that is kept once.
  					throw WrongMethodTypeException()
  				}
  				return made
  			} catch (thrown: Error) {
  				// Errors, LinkageError included, pass unchanged. Any other throwable, such as an
  				// exception from the bootstrap, becomes a BootstrapMethodError, which callers
  				// catch as a LinkageError.
  				throw thrown
  			} catch (thrown: Throwable) {
  				throw BootstrapMethodError(thrown)
  			}
  		}

  		/**
  		 * Produces a constant instead of a call site. The bootstrap must take at least two
  		 * parameters with Lookup first. Its result goes through an identity handle for the Class
  		 * in arguments[2], which converts the value to that type and unboxes it for a primitive
  		 * class. Any other failure becomes a BootstrapMethodError.
  		 */
  		fun constant(bootstrap: MethodHandle, vararg arguments: Any?): Any? {
  			try {
  				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup::class.java) {
  					throw BootstrapMethodError()
  				}
  				return MethodHandles.identity(arguments[2] as Class<*>).invoke(bootstrap.invokeWithArguments(*arguments))
  			} catch (thrown: Error) {
  				throw thrown
  			} catch (thrown: Throwable) {
  				throw BootstrapMethodError(thrown)
  			}
  		}

  		/**
  		 * Maps a reflective lookup failure to the matching LinkageError. A cause that is already a
  		 * LinkageError is returned as is. For example, a NoSuchMethodException without a cause
  		 * becomes a NoSuchMethodError. An IllegalAccessException becomes an IllegalAccessError,
  		 * and any other kind becomes an IncompatibleClassChangeError.
  		 */
  		fun failure(thrown: ReflectiveOperationException): LinkageError {
  			if (thrown.cause is LinkageError) {
  				return thrown.cause as LinkageError
  			}
  			var error: LinkageError = IncompatibleClassChangeError(thrown.message)
  			if (thrown is IllegalAccessException) {
  				error = IllegalAccessError(thrown.message)
  			}
  			if (thrown is NoSuchMethodException) {
  				error = NoSuchMethodError(thrown.message)
  			}
  			if (thrown is NoSuchFieldException) {
  				error = NoSuchFieldError(thrown.message)
  			}
  			// Sets the new error's cause to the exception's own cause when it has one, otherwise
  			// to the exception itself, so the reflective failure stays attached to the error.
  			error.initCause(if (thrown.cause == null) thrown else thrown.cause)
  			return error
  		}

  		// Rethrows the given throwable unchanged; the return type only lets callers write "throw pass(...)".
  		fun pass(thrown: Throwable): RuntimeException {
  			throw thrown
  		}
  	}

  	/**
  	 * Throws the kept error each time it is read, so a failed link fails every later call to its
  	 * helper in the same way. Otherwise it returns the kept value: a CallSite, or the MethodHandle
  	 * in cell 1.
  	 */
  	fun get(): Any? {
  		if (error != null) {
  			throw error
  		} else {
  			return value
  		}
  	}
  }


// Each helper links the call site kept in its cell on first use, then invokes the linked target.
private fun exceptionAtCell47(subject: Any?, begin: Long, end: Long): RuntimeException {
   // This read only decides whether linking is needed. keep never returns null, so the !! on
   // linked further down always holds.
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(47)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(47, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(47, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Same linking steps as the exception helpers, but with the site name "z" and
 * annotationsType(). The cast to Array<Annotation> is part of the exact call type, so it must
 * match that site type's return.
 */
private fun annotationsAtCell51(subject: Any?, begin: Long, end: Long): Array<Annotation> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(51)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(51, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(51, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as Array<Annotation>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * These helpers follow neither name nor cell order, but each function still pairs with exactly one
 * cell, the one in its name.
 */
private fun exceptionAtCell56(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(56)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(56, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(56, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell60(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(60)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(60, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(60, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell59(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(59)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(59, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(59, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell53(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(53)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(53, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(53, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell68(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(68)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(68, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(68, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell69(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(69)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(69, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(69, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun annotationsAtCell58(subject: Any?, begin: Long, end: Long): Array<Annotation> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(58)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(58, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(58, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as Array<Annotation>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Cell 65 holds a strings site taking just the two Long values. No subject argument is passed.
 */
private fun stringsAtCell65(begin: Long, end: Long): Array<String> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(65)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(65, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(65, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(begin, end) as Array<String>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell66(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(66)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(66, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(66, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun annotationsAtCell67(subject: Any?, begin: Long, end: Long): Array<Annotation> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(67)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(67, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(67, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as Array<Annotation>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell57(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(57)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(57, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(57, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell64(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(64)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(64, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(64, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell63(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(63)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(63, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(63, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Runs a site typed by runSiteType(): a Boolean and two Long values in, nothing out. It calls
 * invoke rather than invokeExact, so the arguments are adapted to the target's type instead of
 * having to match it exactly.
 */
private fun runAtCell72(flag: Boolean, begin: Long, end: Long) {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(72)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(72, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", runSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(72, null, ex)
      }
   }

   try {
      (linked!!.get() as CallSite).target.invoke(flag, begin, end);
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Void.TYPE as the return type means the target returns nothing. java.lang.Boolean.TYPE and
 * java.lang.Long.TYPE are the primitive boolean and long classes, not their boxed forms.
 */
private fun runSiteType(): MethodType = MethodType.methodType(
      Void.TYPE, arrayOf<Class<*>>(java.lang.Boolean.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
   )

private fun exceptionAtCell73(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(73)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(73, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(73, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun annotationsAtCell76(subject: Any?, begin: Long, end: Long): Array<Annotation> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(76)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(76, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(76, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as Array<Annotation>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell75(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(75)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(75, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(75, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * A (long, long) to boolean type, used by checkAtCell70 when linking and checked by site() against
 * the returned target.
 */
private fun checkSiteType(): MethodType = MethodType.methodType(
      java.lang.Boolean.TYPE, arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE)
   )

private fun exceptionAtCell81(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(81)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(81, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(81, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell78(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(78)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(78, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(78, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell77(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(77)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(77, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(77, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell54(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(54)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(54, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(54, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell55(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(55)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(55, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(55, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Cell 52 holds a strings site and needs exactly the two Long values, in the order given, for its
 * exact call.
 */
private fun stringsAtCell52(begin: Long, end: Long): Array<String> {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(52)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(52, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(52, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(begin, end) as Array<String>;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell74(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(74)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(74, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(74, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell71(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(71)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(71, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(71, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Cell 82 is the highest cell in this group. The helpers named by site number use cells 83 and
 * above, so the two groups never share a cell.
 */
private fun exceptionAtCell82(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(82)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(82, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(82, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell49(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(49)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(49, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(49, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell80(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(80)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(80, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(80, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Returns the boolean that the site in cell 70 computes from two Long values. The Boolean cast
 * sets the return part of the exact call type to match checkSiteType().
 */
private fun checkAtCell70(begin: Long, end: Long): Boolean {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(70)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(70, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", checkSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(70, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(begin, end) as Boolean;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell61(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(61)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(61, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(61, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell50(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(50)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(50, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(50, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell62(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(62)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(62, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(62, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

private fun exceptionAtCell48(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(48)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(48, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(48, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

/**
 * Another exception helper in this group. Its cell, 79, lies within the 47 to 82 range that these
 * helpers use.
 */
private fun exceptionAtCell79(subject: Any?, begin: Long, end: Long): RuntimeException {
   var linked: CallSiteLinkage? = CallSiteLinkage.cells.get(79)
   if (linked == null) {
      try {
         linked = CallSiteLinkage.keep(79, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
      } catch (ex: LinkageError) {
         linked = CallSiteLinkage.keep(79, null, ex)
      }
   }

   try {
      return (linked!!.get() as CallSite).target.invokeExact(subject, begin, end) as RuntimeException;
   } catch (thrown: Throwable) {
      throw CallSiteLinkage.pass(thrown);
   }
}

    companion object {
    /**
     * decodeString reads the encoded table by resourceIndex. decodedStringCache holds the decoded,
     * interned strings at the same indices, and an entry stays null until it is first decoded.
     */
    private val decodedStrings: Array<String> = emptyArray()
    private val decodedStringCache: Array<String?> = emptyArray()
    
    // Decodes an entry of the string table once and caches the interned result.
    private fun decodeString(rootSeed: Int, index: Int, mappingSeed: Int): String {
      // Keeps only the low 16 bits of the xor, so resourceIndex lies in 0..65535 whatever the
      // signs of the seeds. For example, rootSeed 5 and mappingSeed 3 give 6, then 6 xor 0x303 is
      // 0x305, which is index 773.
      val resourceIndex = (rootSeed xor mappingSeed xor 0x303) and 0xFFFF
      // Decodes each index once. Later calls skip straight to the cached string.
      if (decodedStringCache [resourceIndex] == null) {
        val encoded = decodedStrings[resourceIndex].toCharArray()
        // The key comes from the low byte of the first raw character, looked up in the fixed table
        // below. That byte is in 0..255, so only 255 reaches the else branch.
        val key = when (encoded[0].code and 0xFF) {
          0 -> 22
          1 -> 27
          2 -> 110
          3 -> 144
          4 -> 166
          5 -> 118
          6 -> 8
          7 -> 193
          8 -> 212
          9 -> 173
          10 -> 43
          11 -> 89
          12 -> 109
          13 -> 253
          14 -> 18
          15 -> 240
          16 -> 154
          17 -> 249
          18 -> 86
          19 -> 215
          20 -> 1
          21 -> 232
          22 -> 104
          23 -> 59
          24 -> 19
          25 -> 167
          26 -> 71
          27 -> 137
          28 -> 70
          29 -> 214
          30 -> 51
          31 -> 6
          32 -> 242
          33 -> 34
          34 -> 14
          35 -> 254
          36 -> 81
          37 -> 241
          38 -> 219
          39 -> 151
          40 -> 3
          41 -> 203
          42 -> 152
          43 -> 148
          44 -> 61
          45 -> 115
          46 -> 67
          47 -> 41
          48 -> 25
          49 -> 178
          50 -> 122
          51 -> 119
          52 -> 198
          53 -> 231
          54 -> 171
          55 -> 26
          56 -> 182
          57 -> 217
          58 -> 181
          59 -> 157
          60 -> 205
          61 -> 140
          62 -> 114
          63 -> 60
          64 -> 207
          65 -> 124
          66 -> 146
          67 -> 101
          68 -> 197
          69 -> 150
          70 -> 58
          71 -> 251
          72 -> 201
          73 -> 183
          74 -> 30
          75 -> 96
          76 -> 229
          77 -> 56
          78 -> 145
          79 -> 179
          80 -> 164
          81 -> 84
          82 -> 123
          83 -> 147
          84 -> 82
          85 -> 174
          86 -> 149
          87 -> 209
          88 -> 185
          89 -> 105
          90 -> 184
          91 -> 139
          92 -> 87
          93 -> 176
          94 -> 47
          95 -> 39
          96 -> 20
          97 -> 0
          98 -> 196
          99 -> 125
          100 -> 233
          101 -> 246
          102 -> 93
          103 -> 111
          104 -> 28
          105 -> 206
          106 -> 66
          107 -> 190
          108 -> 221
          109 -> 10
          110 -> 216
          111 -> 54
          112 -> 202
          113 -> 136
          114 -> 102
          115 -> 127
          116 -> 255
          117 -> 208
          118 -> 98
          119 -> 64
          120 -> 225
          121 -> 11
          122 -> 36
          123 -> 134
          124 -> 88
          125 -> 50
          126 -> 91
          127 -> 129
          128 -> 4
          129 -> 247
          130 -> 250
          131 -> 177
          132 -> 153
          133 -> 175
          134 -> 2
          135 -> 172
          136 -> 228
          137 -> 133
          138 -> 65
          139 -> 94
          140 -> 42
          141 -> 46
          142 -> 237
          143 -> 12
          144 -> 95
          145 -> 92
          146 -> 49
          147 -> 230
          148 -> 195
          149 -> 213
          150 -> 9
          151 -> 135
          152 -> 248
          153 -> 199
          154 -> 126
          155 -> 189
          156 -> 5
          157 -> 106
          158 -> 186
          159 -> 62
          160 -> 128
          161 -> 24
          162 -> 121
          163 -> 45
          164 -> 158
          165 -> 75
          166 -> 116
          167 -> 160
          168 -> 252
          169 -> 245
          170 -> 79
          171 -> 223
          172 -> 220
          173 -> 40
          174 -> 222
          175 -> 103
          176 -> 7
          177 -> 204
          178 -> 218
          179 -> 238
          180 -> 72
          181 -> 53
          182 -> 194
          183 -> 55
          184 -> 226
          185 -> 17
          186 -> 52
          187 -> 239
          188 -> 210
          189 -> 32
          190 -> 132
          191 -> 141
          192 -> 78
          193 -> 16
          194 -> 90
          195 -> 200
          196 -> 165
          197 -> 85
          198 -> 76
          199 -> 113
          200 -> 227
          201 -> 31
          202 -> 191
          203 -> 156
          204 -> 83
          205 -> 117
          206 -> 130
          207 -> 100
          208 -> 131
          209 -> 235
          210 -> 169
          211 -> 99
          212 -> 73
          213 -> 161
          214 -> 170
          215 -> 107
          216 -> 188
          217 -> 13
          218 -> 143
          219 -> 21
          220 -> 38
          221 -> 120
          222 -> 35
          223 -> 163
          224 -> 211
          225 -> 44
          226 -> 162
          227 -> 243
          228 -> 97
          229 -> 74
          230 -> 138
          231 -> 180
          232 -> 187
          233 -> 159
          234 -> 77
          235 -> 69
          236 -> 244
          237 -> 224
          238 -> 57
          239 -> 15
          240 -> 112
          241 -> 33
          242 -> 108
          243 -> 68
          244 -> 37
          245 -> 80
          246 -> 142
          247 -> 192
          248 -> 168
          249 -> 23
          250 -> 29
          251 -> 236
          252 -> 63
          253 -> 155
          254 -> 234
          else -> 48
        }
        // Combines the index argument with mappingSeed. The low byte of the result seeds the key
        // for even positions, and the second byte seeds the key for odd positions.
        val seed = index xor mappingSeed
        // Subtracting the key can go negative, and the loop adds 256 until it is not. For example,
        // a low byte of 16 with key 40 gives -24, which becomes 232. Both values are in 0..255, so
        // one pass is enough.
        var evenIndexKey = (seed and 0xFF) - key
        while (evenIndexKey < 0) evenIndexKey += 0x100
        var oddIndexKey = ((seed and 0xFFFF) ushr 8) - key
        while (oddIndexKey < 0) oddIndexKey += 0x100
        // Even and odd positions use separate running keys, and the first character is decoded
        // too, after its raw value chose the key. After each character, the key becomes the
        // decoded character xor a one-byte rotation of the old key: (k shl 5) or (k ushr 3),
        // masked to 0xFF. For example, k = 1 gives 0x20, and k = 0x80 gives 0x10.
        for(i in encoded.indices) if (i%2 == 0) {
            encoded[i] = (encoded[i].code xor evenIndexKey).toChar()
            evenIndexKey = (encoded[i].code xor ((evenIndexKey shl 5) or (evenIndexKey ushr 3))) and 0xFF
        } else {
            encoded[i] = (encoded[i].code xor oddIndexKey).toChar()
            oddIndexKey = (encoded[i].code xor ((oddIndexKey shl 5) or (oddIndexKey ushr 3))) and 0xFF
        }
        // Interning makes equal decoded strings one instance. If two threads decode the same index
        // at once, both store equal strings.
        decodedStringCache[resourceIndex] = String(encoded).intern()
      }
      return decodedStringCache[resourceIndex]!!
    }
    
    /**
     * Throws any Throwable, checked or not, without wrapping it. T is erased at run time, so the
     * cast never fails. The RuntimeException return type only lets callers write throw
     * rethrow(...).
     */
    @Suppress("UNCHECKED_CAST") 
    private fun <T : Throwable> rethrow(throwable: Throwable): RuntimeException {
      throw (throwable as T)
    }
    
    // Call sites below are linked lazily through the bootstrap method and cached in CallSiteLinkage.cells.
    @JvmStatic
    private fun stringTable(key0: Long, key1: Long): Array<String> {
      // Each call site owns a fixed slot in CallSiteLinkage.cells. Slot 1 holds the bootstrap handle, so
      // site slots must stay distinct from it and from each other.
      var linked = CallSiteLinkage.cells.get(0)
      // Cell 0 is this method's own site slot. Linking it calls bootstrapHandle(), which fills
      // cell 1 if that is still empty.
      if (linked == null) {
        try {
          // On LinkageError the error is handed to CallSiteLinkage.keep for this slot in place of a call
          // site.
          linked = CallSiteLinkage.keep(0, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", stringsSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(0, null, error)
        }
      }
      try {
        // key0 and key1 go to the exact call as primitive longs in that order, matching
        // stringsSiteType().
        return (linked!!.get() as CallSite).target.invokeExact(key0, key1) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    /**
     * Returns the bootstrap MethodHandle from cell 1, looking it up with findStatic on
     * ModelBootstrap and bootstrapType() on first use. Every site helper calls this while linking,
     * so a failure kept here makes every later link fail with the same error, which each helper
     * then keeps in its own cell.
     */
    @JvmStatic
    private fun bootstrapHandle(): MethodHandle {
      var linked = CallSiteLinkage.cells.get(1)
      if (linked == null) {
        try {
          // findStatic throws NoSuchMethodException or IllegalAccessException, both
          // ReflectiveOperationException, when no matching static method is found or this class's
          // lookup cannot access it.
          linked = CallSiteLinkage.keep(1, MethodHandles.lookup().findStatic(ModelBootstrap::class.java, "a", bootstrapType()), null)
        } catch (error: ReflectiveOperationException) {
          // Reflective failures are first converted by CallSiteLinkage.failure, then stored like a
          // LinkageError.
          linked = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(error))
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(1, null, error)
        }
      }
      // The cast holds because cell 1 only ever receives a MethodHandle or an error, and get()
      // throws in the error case.
      return linked!!.get() as MethodHandle
    }
    
    /**
     * The standard invokedynamic bootstrap shape: a Lookup, the site name and the requested
     * MethodType in, a CallSite out. site() calls the handle with exactly these three arguments.
     */
    @JvmStatic
    private fun bootstrapType(): MethodType {
      val parameters = arrayOf<Class<*>>(MethodHandles.Lookup::class.java, String::class.java, MethodType::class.java)
      return MethodType.methodType(CallSite::class.java, parameters)
    }
    
    /**
     * Built fresh on each call, which does not matter because MethodType compares by value.
     */
    @JvmStatic
    private fun stringsSiteType(): MethodType {
      val parameters = arrayOf<Class<*>>(java.lang.Long.TYPE, java.lang.Long.TYPE)
      return MethodType.methodType(Array<String>::class.java, parameters)
    }
    
    /**
     * id is the non-null Any here, while other helpers take Any?. Both map to Object on the JVM,
     * so the exact call type still matches exceptionSiteType().
     */
    @JvmStatic
    private fun exception1(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(2)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(2, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(2, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    /**
     * Shared by every exception helper, though each helper still links and keeps its own site in
     * its own cell.
     */
    @JvmStatic
    private fun exceptionSiteType(): MethodType {
      val parameters = arrayOf<Class<*>>(Any::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE)
      return MethodType.methodType(RuntimeException::class.java, parameters)
    }
    
    @JvmStatic
    private fun exception2(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(3)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(3, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(3, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception3(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(4)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(4, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(4, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception4(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(5)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(5, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(5, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    /**
     * Cell 6 holds an annotations site linked under the name z. Its arguments match
     * annotationsType(): an Any and two longs.
     */
    @JvmStatic
    private fun annotations(id: Any, key0: Long, key1: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(6)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(6, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(6, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    /**
     * Array<Annotation> here means java.lang.annotation.Annotation[], because of the import at the
     * top rather than Kotlin's Annotation. The annotation helpers' casts use the same class, so
     * the exact types agree.
     */
    @JvmStatic
    private fun annotationsType(): MethodType {
      val parameters = arrayOf<Class<*>>(Any::class.java, java.lang.Long.TYPE, java.lang.Long.TYPE)
      return MethodType.methodType(Array<Annotation>::class.java, parameters)
    }
    
    /**
     * Names and cells do not line up here: exception6 uses cell 7 because annotations took cell 6.
     * Go by the number in the cells.get call, not by the helper's name.
     */
    @JvmStatic
    private fun exception6(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(7)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(7, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(7, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception7(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(8)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(8, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(8, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception8(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(9)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(9, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(9, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    @JvmStatic
    private fun exception9(id: Any, key0: Long, key1: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(10)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(10, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "\u00db", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(10, null, error)
        }
      }
      try {
        return (linked!!.get() as CallSite).target.invokeExact(id, key0, key1) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
    
    /**
     * The same (long, long) to boolean type as the class-level checkSiteType, built with the
     * varargs overload of methodType.
     */
    private fun checkSiteType(): MethodType {
      return MethodType.methodType(java.lang.Boolean.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
    }

  // Each site is linked on first use; the linked call site or the linkage error is kept in its cell.
    @JvmStatic
    private fun exceptionSite11(owner: Any?, first: Long, second: Long): RuntimeException {
      // linked is a local var that keep assigns a non-null value in both branches, so the compiler
      // accepts linked.get() further down without !!.
      var linked = CallSiteLinkage.cells.get(11)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(11, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(11, null, error)
        }
      }
      try {
        // invokeExact is checked against the exact static types at this call: Any?, Long, Long in
        // and RuntimeException out, with the cast setting the return type. These must match
        // exceptionSiteType() exactly; widening a parameter or casting to a supertype gives a
        // WrongMethodTypeException on every call.
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    /**
     * Cell 12 holds an annotations site. The name z and annotationsType() must stay paired with
     * the Array<Annotation> cast below.
     */
    @JvmStatic
    private fun annotationSite12(owner: Any?, first: Long, second: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(12)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(12, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite13(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(13)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(13, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite14(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(14)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(14, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite15(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(15)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(15, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite16(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(16)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(16, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite17(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(17)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(17, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite18(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(18)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(18, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    /**
     * Cell 19 holds a strings site. Unlike the neighbouring helpers, it takes no owner argument.
     */
    @JvmStatic
    private fun stringsSite19(first: Long, second: Long): Array<String> {
      var linked = CallSiteLinkage.cells.get(19)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", stringsSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(19, null, error)
        }
      }
      try {
        // invokeExact must be given exactly two Long arguments here. Adding an owner argument, as
        // the other sites have, would no longer match stringsSiteType().
        return ((linked.get() as CallSite).target.invokeExact(first, second)) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite20(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(20)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(20, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite21(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(21)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(21, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite22(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(22)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(22, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun annotationSite23(owner: Any?, first: Long, second: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(23)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(23, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    /**
     * Cell 24 holds another two-argument strings site, linked and reused like stringsSite19.
     */
    @JvmStatic
    private fun stringsSite24(first: Long, second: Long): Array<String> {
      var linked = CallSiteLinkage.cells.get(24)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", stringsSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(24, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(first, second)) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite25(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(25)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(25, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite26(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(26)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(26, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite27(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(27)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(27, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite28(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(28)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(28, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun stringsSite29(first: Long, second: Long): Array<String> {
      var linked = CallSiteLinkage.cells.get(29)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(29, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", stringsSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(29, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(first, second)) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    /**
     * Cell 30 holds an exception site. The owner may be null, and it is passed through to the
     * target as given.
     */
    @JvmStatic
    private fun exceptionSite30(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(30)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(30, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite31(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(31)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(31, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite32(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(32)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(32, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(32, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun annotationSite33(owner: Any?, first: Long, second: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(33)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(33, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite34(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(34)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(34, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite35(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(35)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(35, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite36(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(36)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(36, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(36, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite37(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(37)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(37, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite38(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(38)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(38, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(38, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    /**
     * Cell 39 holds an annotations site. A kept linkage error there is rethrown on every call,
     * just as for the exception sites.
     */
    @JvmStatic
    private fun annotationSite39(owner: Any?, first: Long, second: Long): Array<Annotation> {
      var linked = CallSiteLinkage.cells.get(39)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(39, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "z", annotationsType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(39, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as Array<Annotation>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite40(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(40)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(40, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(40, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite41(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(41)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(41, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(41, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite42(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(42)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(42, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(42, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite43(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(43)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(43, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(43, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite44(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(44)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(44, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(44, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    @JvmStatic
    private fun exceptionSite45(owner: Any?, first: Long, second: Long): RuntimeException {
      var linked = CallSiteLinkage.cells.get(45)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(45, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", exceptionSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(45, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(owner, first, second)) as RuntimeException
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }

    /**
     * Cell 46 is the highest cell used in the companion. The class-level helpers start at cell 47,
     * so the two ranges do not overlap.
     */
    @JvmStatic
    private fun stringsSite46(first: Long, second: Long): Array<String> {
      var linked = CallSiteLinkage.cells.get(46)
      if (linked == null) {
        try {
          linked = CallSiteLinkage.keep(46, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "Û", stringsSiteType()), null)
        } catch (error: LinkageError) {
          linked = CallSiteLinkage.keep(46, null, error)
        }
      }
      try {
        return ((linked.get() as CallSite).target.invokeExact(first, second)) as Array<String>
      } catch (thrown: Throwable) {
        throw CallSiteLinkage.pass(thrown)
      }
    }
  }
}
