/*
 * Static shortcuts that fetch the active selection manager from ActionUtil and return it as a
 * PortalSelectionManager, as a PageViewState, or through its current page.
 */
package com.ibm.etools.portaledit.internal.selection;

import com.ibm.etools.portaledit.internal.actions.ActionUtil;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;

/**
 *	Convenience class for the PortalSelection manager.
 *
 */

public class PortalSelectionUtil {
	
	public static PortalSelectionManager getActivePortalSelectionManager() {
		return ActionUtil.getActivePortalSelectionManager();
	}

	public static PageViewState getPageViewState() {
		return (PageViewState)ActionUtil.getActivePortalSelectionManager();
	}
	
	
	public static LayoutElement getCurrentPage() {
		
		// Needs an active manager: the result is not null-checked.
		return getActivePortalSelectionManager().getCurrentLayoutElement();
	}
	
}
