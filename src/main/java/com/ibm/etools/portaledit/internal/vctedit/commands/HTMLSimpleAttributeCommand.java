/*
 * Applies one attribute edit from the attribute view to each element the picker selects: the
 * attribute is set to the data's value when one is specified and removed otherwise.
 */
package com.ibm.etools.portaledit.internal.vctedit.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HTMLSimpleAttributeCommand extends RangeCommand {

	private AVData data;
	private NodeListPicker picker;

	public HTMLSimpleAttributeCommand(AVData data, NodeListPicker picker) {
		super(""); //$NON-NLS-1$
		this.data = data;
		this.picker = picker;
	}

	protected void doExecute() {
		if (picker == null)
			return;
		// Only AttributeData carries an attribute name, so any other data leaves the document
		// unchanged.
		if (data == null || !(data instanceof AttributeData))
			return;
		NodeList nodeList = picker.pickup((NodeSelection) data.getSelection());
		if (nodeList == null)
			return;
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node aNode = nodeList.item(i);
			// Text and other non-element nodes in the picked list are skipped.
			if (aNode.getNodeType() != Node.ELEMENT_NODE)
				continue;
			String name = ((AttributeData) data).getAttributeName();
			if (name != null) {
				// With no value specified, the attribute is removed from the element instead of
				// being set.
				if (data.isValueSpecified()) {
					NodeDataAccessor.setAttribute((Element) aNode, name, data.getValue());
				}
				else {
					((Element) aNode).removeAttribute(name);
				}
			}
		}
	}
}
