/*
 * Supplies Attributes View contents by keeping one PortalAttributesViewManager per AttributesView,
 * stored in the view's data under a fixed key. getContentsFor creates and stores the manager on
 * first use and then delegates to it. viewDestroyed removes and disposes it, so a later
 * getContentsFor on that view would build a fresh manager.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.portaledit.internal.attrview.PortalAttributesViewManager;

public class PortalEditContributor extends AbstractAttributesViewContributor {
	
	private static final String KEY_MANAGER = "com.ibm.etools.portaledit.internal.attrview.PortalAttributesViewManager.manager";
	
	public PortalEditContributor() {
		super();
	}	
	
	public AVContents getContentsFor(AttributesView av, AVEditorContextProvider factory) {
		PortalAttributesViewManager manager = (PortalAttributesViewManager) av.getData(KEY_MANAGER);
		if (manager == null) {
			manager = new PortalAttributesViewManager(av);
			av.setData(KEY_MANAGER, manager);
		}
		AVContents contents = manager.getContentsFor(factory);
		// A null from the manager is passed straight back to the caller.
		return contents != null? contents : null;
	}

	public void viewDestroyed(AttributesView	av) {
		PortalAttributesViewManager manager = (PortalAttributesViewManager) av.getData(KEY_MANAGER);
		if(manager != null) {
			// The entry is removed before dispose so the disposed manager can no longer be found
			// through the view.
			av.removeData(KEY_MANAGER);
			manager.dispose();
		}
	}

}
