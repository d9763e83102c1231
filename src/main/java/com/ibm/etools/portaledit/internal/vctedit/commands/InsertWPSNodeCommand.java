/*
 * Inserts a node built by a NodeFactory at the end of the current range after deleting the range's
 * content. It can run only when a range and factory exist and the factory agrees; with
 * setPositionAware(true), a CustomTagNodeFactory is asked about the current range instead of only
 * the document.
 */
package com.ibm.etools.portaledit.internal.vctedit.commands;

import com.ibm.etools.portaledit.internal.vctedit.factories.CustomTagNodeFactory;
import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;
import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class InsertWPSNodeCommand extends InsertSolidCommand {
	
	private NodeFactory nodeFactory;
	private boolean positionAware = false;

	public InsertWPSNodeCommand(NodeFactory factory) {
		super(factory);
		nodeFactory = factory;
	}

	/**
	 * Determines if a CustomTagNodeFactory is asked through
	 * canCreateCustomTag(Document doc, Range range) instead of canCreateNode(Document doc).
	 * 
	 * @param value true to check the current range
	 */
	public void setPositionAware(boolean value) {
		this.positionAware = value;
	}
	
	protected boolean canDoExecute() {
		if (getRange() != null && nodeFactory != null && canCreateNode())
				return true;
		return false;
	}


	protected Range doInsert(Document document, Range range, NodeFactory nodeFactory) {
		EditModelQuery query = getEditQuery();
		if (query == null)
			return null;
		// A null query or a null new node returns null before anything is deleted.
		Node newNode = CommandUtil.createNewElement(document, nodeFactory);
		if (newNode == null)
			return null;
		deleteRange(false);

		// The end container and offset are read after the range content has been deleted.
		Node container = range.getEndContainer();
		int offset = range.getEndOffset();
		boolean editable;
		// The read-only check depends on the container: text nodes test their data, empty solid
		// elements test removability, other nodes test their children.
		if(container.getNodeType() == Node.TEXT_NODE)
			editable = !ReadOnlySupport.isDataEditable(container);
		else if(query.isEmptyNode(container) && query.isSolidElement(container))
			editable = !ReadOnlySupport.isRemovableNode(container);
		else
			editable = !ReadOnlySupport.isChildEditable(container);
		// When editable is true, the insertion point moves to just after the node getRemovableNode
		// returns, in that node's parent; for example, a node at child index 2 gives offset 3.
		if(editable) {
			Node removable = getRemovableNode(container);
			if(removable != null && removable != container) {
				offset = query.getChildIndex(removable) + 1;
				container = removable.getParentNode();
				if(container == null)
					return null;
			}
		}
		CommandTreeManipulator manipulator = new CommandTreeManipulator(range);
		// The command's own range is given to the manipulator and returned to the caller.
		manipulator.insertNode(newNode, null, container, offset, true);

		return range;
	}
	
	private boolean canCreateNode() {
		if ((positionAware) && (nodeFactory instanceof CustomTagNodeFactory)) {
			return ((CustomTagNodeFactory)nodeFactory).canCreateCustomTag(getDocument(), getRange());
		} else {
			return nodeFactory.canCreateNode(getDocument());
		}
	}
}
