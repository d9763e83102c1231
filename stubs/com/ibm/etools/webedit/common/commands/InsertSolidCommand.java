// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.commands), a host program: a
// command that inserts a node made by its factory at the selected range.
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.ranges.Range;

public abstract class InsertSolidCommand extends EditRangeCommand {
	private final NodeFactory factory;

	protected InsertSolidCommand(NodeFactory factory) {
		super("");
		this.factory = factory;
	}

	protected void doExecute() {
		doInsert(getDocument(), getRange(), factory);
	}

	/** Inserts the factory's node; gives the range after it, or null when nothing was inserted. */
	protected abstract Range doInsert(Document document, Range range, NodeFactory factory);
}
