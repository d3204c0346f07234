/*
 * Binds a view model to a Swing component for a given lifetime.
 */
package com.jetbrains.rd.ui.bindable

import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

interface ViewBinder<TViewModel> {
  fun bind(viewModel: TViewModel, lifetime: Lifetime = Lifetime.Eternal): JComponent
}
