// Stand-in for the page designer's HTMLViewPane (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.viewer;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.etools.webedit.editparts.vct.DesignTimeTagManagerImpl;
import com.ibm.etools.webedit.render.style.ViewOption;

import org.eclipse.gef.tools.SelectionTool;

public interface HTMLViewPane {
  HTMLGraphicalViewer getViewer();

  ViewOption getViewOption();

  void setTool(SelectionTool tool);

  void setDesignTimeTagManager(DesignTimeTagManagerImpl manager);
}
