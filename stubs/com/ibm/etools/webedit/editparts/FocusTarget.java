// Stand-in for the page designer's FocusTarget (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.editparts;

public interface FocusTarget {
  void setFocus(boolean focus, boolean repaint);
}
