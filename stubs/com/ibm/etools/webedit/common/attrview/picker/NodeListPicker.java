// Stand-in for the IDE page designer's node pickers (com.ibm.etools.webedit.common.attrview.picker),
// a host framework: picks the nodes of a selection that a change applies to.
package com.ibm.etools.webedit.common.attrview.picker;

import com.ibm.etools.webedit.common.attrview.NodeSelection;

import org.w3c.dom.NodeList;

public interface NodeListPicker {

	NodeList pickup(NodeSelection selection);
}
