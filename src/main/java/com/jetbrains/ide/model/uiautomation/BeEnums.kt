/*
 * Lists the fixed choices that ui-automation controls carry in their fields and properties, such
 * as sizing, alignment, visibility, button styles, predefined behaviours, validation, hint display
 * and popup or dialog options.
 */
package com.jetbrains.ide.model.uiautomation

/**
 * Fit sizes a grid cell to its content. Fill gives the cell a share of the space left, weighted by
 * BeUnitSize.value.
 */
enum class BeSizingType { Fit, Fill }
enum class ControlVisibility { Visible, Hidden }
enum class BeAlignment { Left, Right, Top, Bottom, Center, Stretch, Default, JustifiedDefault }
enum class BeMarginType { None, DefaultIntercellSpacing }
enum class GridOrientation { Horizontal, Vertical }
enum class BeProgressColor { Default, Red, Yellow, Green }
enum class BeButtonStyle { DEFAULT, ICON, ICON_TEXT, TEXT, HYBRID, HYBRID_TEXT_ONLY, NO_BORDER }
enum class BeCommonBehavior {
    NONE, DIALOG_ACCEPT_BUTTON, DIALOG_CANCEL_BUTTON, DIALOG_HELP, TABLE_ADD, TABLE_DELETE, TABLE_EDIT, TABLE_MOVE_UP,
    TABLE_MOVE_DOWN, RESET_VALUE, INFO, SEARCH, UP, DOWN, OPEN_FILE_DIALOG, GEAR
}
enum class BeFontStyle { DEFAULT, MONOSPACE }
enum class BeFontSize { DEFAULT }
/**
 * validationPassed is the default state of a ValidationResult.
 */
enum class ValidationStates { validationPassed, validationWarning, validationError }
enum class ValidationTrigger { ValueChanged }
enum class UpdateSourceTrigger { TextChanged, LostFocus }
/**
 * BeHintComponentContext holds these in an EnumSet, so a hint can combine several of them.
 */
enum class BeHintDisplayFlags {
    HIDE_BY_ANY_KEY, HIDE_BY_TEXT_CHANGE, HIDE_BY_OTHER_HINT, HIDE_BY_SCROLLING, UPDATE_BY_SCROLLING, EXCLUSIVE,
    HIDE_IF_OUT_OF_EDITOR, PREFER_LOOK_ASIDE, SHOW_IMMEDIATELY, ANIMATED, CONSUME_SPACES_UP_DOWN_IN_ACTION_HINT
}
enum class BePosition { ABOVE, UNDER, RIGHT, RIGHT_UNDER }
enum class BeMouseAction { CLICK, DOUBLE_CLICK }
enum class BeControlAction { GOT_FOCUS, LOST_FOCUS }
enum class ChildOffsetSize { NONE, SMALL, DEFAULT }
enum class OrderBy { ASC, DESC, UNSORTED }
enum class DialogModality { MODAL, MODELESS }
enum class DialogLayoutPersistenceMode { NONE, SIZE_AND_POSITION }
enum class DialogResult { CANCEL, CLOSE }
enum class ArrowOrientation { Up, Down, Left, Right }
