// Stand-in for the IDE's web diagram (com.ibm.etools.web.diagram), a host program: an action
// contributed to a diagram node.
package com.ibm.etools.web.diagram.contributions.actions;

public interface IContributedAction {
	/** The provider of the node the action runs on. */
	Object getProvider();
}
