/*
 * Declares the lookup operations that completion code drives through a wrapper. LookupModelWrapper
 * implements them over the protocol model, and setVisibleItemsAsync reports completion through a
 * promise.
 */
package com.jetbrains.rd.ide.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupFocusDegree;
import org.jetbrains.concurrency.Promise;

import java.util.List;

public interface LookupWrapper {
  String getPrefix();

  void setPrefix(String prefix);

  int getSelectedIndex();

  void setSelectedIndex(int index);

  LookupFocusDegree getLookupFocusDegree();

  void setLookupFocusDegree(LookupFocusDegree lookupFocusDegree);

  Promise<?> setVisibleItemsAsync(List<LookupElement> items, int itemCount);

  void hide();

  void show();
}
