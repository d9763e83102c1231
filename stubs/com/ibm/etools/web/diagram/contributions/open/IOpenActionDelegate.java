// Stand-in for the IDE's web diagram (com.ibm.etools.web.diagram), a host program: the delegate
// that runs a contributed open action on a diagram node.
package com.ibm.etools.web.diagram.contributions.open;

import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;

public interface IOpenActionDelegate {
	/** Whether the action ran. */
	boolean run(IContributedAction action);

	boolean isEnabled(IContributedAction action);
}
