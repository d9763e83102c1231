// Stand-in for the IDE page designer's attribute pages (com.ibm.etools.webedit.common.attrview), a host framework: a selection
// of DOM nodes of a page.
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.AVSelection;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public interface NodeSelection extends AVSelection {

	NodeList getNodeList();

	Document getDocument();
}
