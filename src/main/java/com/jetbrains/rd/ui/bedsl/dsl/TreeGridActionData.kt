package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ViewableList

data class TreeGridActionData<T>(

    /**
     * Gets an [IProperty] that represents the selected element or null.
     * */
    val selectedElement: IProperty<T?>,


    /**
     * Gets a [ViewableList] of items that need to be show in the tree grid.
     * */
    val collection: ViewableList<T>,

    /**
     * Gets a [Lifetime] of delegate [list].
     * */
    val lifetime: Lifetime,

    /**
     * Gets a delegate [BeTreeGrid] model's [list].
     * */
    val list: BeTreeGrid
)
