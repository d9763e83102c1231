// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.commands), a host program: a
// command that edits the page at its selected range, first deleting what the range holds.
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.utils.ReadOnlySupport;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public abstract class EditRangeCommand extends RangeCommand {
	private int freeLayoutSupport;

	protected EditRangeCommand(String label) {
		super(label);
	}

	/** How the command takes part in the design page's free layout mode (RangeCommand.FLM_*). */
	public void setFreeLayoutSupport(int mode) {
		freeLayoutSupport = mode;
	}

	protected void deleteRange() {
		deleteRange(true);
	}

	/** Deletes the contents of the selected range, which then collapses to its start. */
	protected void deleteRange(boolean toStart) {
		Range range = getRange();
		if (range != null && !range.getCollapsed()) {
			range.deleteContents();
			range.collapse(toStart);
		}
	}

	/** The node or the nearest ancestor of it that can be removed whole from editable content, or null. */
	protected Node getRemovableNode(Node node) {
		for (Node n = node; n != null && n.getParentNode() != null; n = n.getParentNode())
			if (ReadOnlySupport.isRemovableNode(n))
				return n;
		return null;
	}
}
