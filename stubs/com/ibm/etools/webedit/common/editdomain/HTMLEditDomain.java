// Stand-in for the page designer's HTMLEditDomain (com.ibm.etools.webedit, the IDE's visual page editor, which no
// registry serves): only the members the project calls.
package com.ibm.etools.webedit.common.editdomain;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.sse.editor.extension.IExtendedSimpleEditor;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public interface HTMLEditDomain extends IExtendedSimpleEditor {
  /** The page shown: 0 the design page. */
  int getActivePageType();

  DesignPart getDesignPart();

  /** The model of the page being edited. */
  XMLModel getActiveModel();

  /** The shell a dialog of an editor action opens on. */
  Shell getDialogParent();

  /** The editor's selection as a range of the page, or null. */
  Range getSelectedRange();

  /** The editor's selection as a list of nodes (such as table cells), or null when it is a range. */
  NodeList getSelectedNodeList();

  /** The site of the editor part. */
  IWorkbenchPartSite getPartSite();

  /** The design page's part. */
  interface DesignPart {
    void refreshAllViews();

    HTMLGraphicalViewer[] getAllViewers(boolean activeOnly);
  }
}
