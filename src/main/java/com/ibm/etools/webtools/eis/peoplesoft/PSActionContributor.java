package com.ibm.etools.webtools.eis.peoplesoft;

import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.eis.peoplesoft.actions.InsertDataListAction;
import com.ibm.etools.webtools.eis.peoplesoft.actions.InsertDataObjectAction;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

/**
 * Contributes the PeopleSoft palette actions.
 */
public class PSActionContributor implements ActionContributor {
	/**
	 * PSActionContributor constructor.
	 */
	public PSActionContributor() {
		super();
	}

	/**
	 * Returns the palette action for the given id.
	 * @param actionId the ID of the action to return
	 * @return the action, or null if the id is unknown
	 */
	public IAction getAction(String actionId) {
		// actionId must not be null because equals is called on it. Each match returns a new
		// action instance, and any other id returns null.
		if(actionId.equals(IPSConstants.PALETTE_ACTION__RECORD)){
			return new InsertDataObjectAction();
		} else if(actionId.equals(IPSConstants.PALETTE_ACTION__RECORDLIST)){
			return new InsertDataListAction();
		}
		return null;
	}

	/**
	 * No state is kept, so the editor passed in is ignored.
	 */
	public void setEditor(IEditorPart part) {
	}

}
