package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

// A completion lookup as the protocol carries it: its prefix, selection, focus, visibility and visible items.
class LookupModel {
    val prefix: IProperty<String> = Property("")
    val selectedIndex: IProperty<Int> = Property(-1)
    val focusDegree: IProperty<FocusDegreeModel> = Property(FocusDegreeModel.Focused)
    val isShown: IProperty<Boolean> = Property(false)
    val items: IProperty<CustomLookupItemsModel?> = Property(null)
}
