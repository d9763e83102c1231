/*
 * A positioned frame in the viewer: node, edit part, z-index, collection order, name.
 */
package com.ibm.etools.portaledit.internal.viewer;

import org.eclipse.gef.EditPart;
import org.w3c.dom.Node;

public interface LayoutFrame {

	int getInitialOrder();

	String getName();

	Node getNode();
	
	EditPart getEditPart();

	int getZindex();

	boolean isBody();

}
