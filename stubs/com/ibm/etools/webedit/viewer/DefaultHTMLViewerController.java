// Stand-in for the page designer's DefaultHTMLViewerController (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.viewer;

import com.ibm.etools.webedit.editparts.ElementHighlighter;
import com.ibm.etools.webedit.render.style.ViewOption;

/** What a viewer asks its owner: told when a view pane is made and disposed. */
public class DefaultHTMLViewerController {
  public void initialized(HTMLViewPane viewPane) {}

  public void disposed(HTMLViewPane viewPane) {}

  public ElementHighlighter getElementHighlighter() { return null; }

  public ViewOption getViewOption() { return null; }
}
