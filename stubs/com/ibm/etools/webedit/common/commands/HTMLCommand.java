// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.commands), a host program: a
// change to the page of an edit domain, at the domain's selection, run through doExecute.
package com.ibm.etools.webedit.common.commands;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public abstract class HTMLCommand extends Command {
	/** A condition the page must meet before the command can run. */
	public interface Condition {
		boolean check(HTMLCommand command);
	}

	public static final Condition ALWAYS_TRUE = command -> true;

	private HTMLEditDomain target;

	protected HTMLCommand(String label) {
		super(label);
	}

	/** The edit domain whose page and selection the command works on. */
	public void setCommandTarget(HTMLEditDomain target) {
		this.target = target;
	}

	protected Document getDocument() {
		return target == null || target.getActiveModel() == null ? null : target.getActiveModel().getDocument();
	}

	protected Range getRange() {
		return target == null ? null : target.getSelectedRange();
	}

	protected NodeList getNodeList() {
		return target == null ? null : target.getSelectedNodeList();
	}

	protected EditModelQuery getEditQuery() {
		return getDocument() == null ? null : EditModelQuery.getInstance();
	}

	protected Condition preCondition() {
		return ALWAYS_TRUE;
	}

	protected boolean canDoExecute() {
		return true;
	}

	public boolean canExecute() {
		return preCondition().check(this) && canDoExecute();
	}

	public void execute() {
		doExecute();
	}

	protected abstract void doExecute();
}
