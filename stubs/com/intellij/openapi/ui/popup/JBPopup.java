// Stand-in for the IDE platform's JBPopup: a popup window showing a component, only the members this project calls.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.ui.awt.RelativePoint;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.InputEvent;

public interface JBPopup extends Disposable {
  Component getContent();
  boolean isDisposed();
  boolean isVisible();

  default void cancel() { cancel(null); }
  void cancel(InputEvent e);
  void closeOk(InputEvent e);
  void show(RelativePoint point);
  void showInScreenCoordinates(Component owner, Point point);
  void showInFocusCenter();
  void showCenteredInCurrentWindow(Project project);
  void showInBestPositionFor(DataContext dataContext);
  void pack(boolean width, boolean height);
}
