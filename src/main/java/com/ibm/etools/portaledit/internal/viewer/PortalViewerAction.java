package com.ibm.etools.portaledit.internal.viewer;

import com.ibm.etools.webedit.editparts.HTMLGraphicalViewer;
import com.ibm.sse.model.xml.document.XMLNode;

/**
 * Action run from the portal viewer.
 * 
 */
public interface PortalViewerAction {

	/**
	 * Sets the graphical viewer.
	 * @param browserViewer	HTMLGraphicalViewer
	 */
	void setHTMLGraphicalViewer(HTMLGraphicalViewer browserViewer);

	/**
	 * Sets the selection manager.
	 * @param selectionManager	Viewer Selection Manager
	 */
	void setPortalViewerSelectionManager(
			PortalViewerSelectionManager selectionManager);

	/**
	 * Sets the marker node.
	 * @param node				the marker node
	 */
	void setMarkerNode(XMLNode node);

	/**
	 * Requests a focus update.
	 * @param b true to update the focus
	 */
	void setUpdateFocus(boolean b);

	/**
	 * Runs the action.
	 */
	void run();
}
