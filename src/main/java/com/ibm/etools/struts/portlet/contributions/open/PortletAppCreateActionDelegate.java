/*
 * Open action contributed to a web diagram and enabled for every action. run(IContributedAction)
 * forwards only when the action's provider is a WebAppProvider and returns false otherwise; the
 * WebAppProvider overload also returns false, so every call reports false.
 */
package com.ibm.etools.struts.portlet.contributions.open;

import com.ibm.etools.model2.web.providers.model.WebAppProvider;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;
import com.ibm.etools.web.diagram.contributions.open.IOpenActionDelegate;

public class PortletAppCreateActionDelegate implements IOpenActionDelegate {

	public static final String copyright = "" + //$NON-NLS-1$
		"Licensed Materials -- Property of IBM" + //$NON-NLS-1$
		"\n(c) Copyright International Business Machines Corporation, 2000,2002,2003" + //$NON-NLS-1$
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Providers of any other type are rejected without reaching the overload.
	 */
	public boolean run(IContributedAction action) {
		Object provider = action.getProvider();
		if (provider instanceof WebAppProvider)
			return run(action, (WebAppProvider) provider);
		else
			return false;
	}

	public boolean isEnabled(IContributedAction action) {
		return true;
	}

	public boolean run(IContributedAction action, WebAppProvider webAppProvider) {
		return false;
	}

}
