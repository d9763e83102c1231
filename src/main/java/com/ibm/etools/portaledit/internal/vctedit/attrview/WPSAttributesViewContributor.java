/*
 * Links the attributes view to a WPSAttributesViewManager that it stores in the view's own data
 * under a fixed key, so each view has exactly one manager. Requests for contents go to that
 * manager. When the view is destroyed, the manager is disposed and the key is removed, so a later
 * lookup starts again with a fresh manager.
 */
package com.ibm.etools.portaledit.internal.vctedit.attrview;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AbstractAttributesViewContributor;
import com.ibm.etools.attrview.AttributesView;

/**
 * <P>WPS Attributes View Contributor
 */
public class WPSAttributesViewContributor extends AbstractAttributesViewContributor {

	private static final String MANAGER = "com.ibm.etools.portaledit.vct.internal.attrview.WPSAttributesViewManager";

	/**
	 * Whatever the create flag says, a manager is built and stored when the view holds none.
	 */
	private WPSAttributesViewManager getManager(AttributesView view, boolean create) {
		WPSAttributesViewManager manager = (WPSAttributesViewManager) view.getData(MANAGER);

		if (manager == null) {
			manager = new WPSAttributesViewManager(view);
			view.setData(MANAGER, manager);
		}

		return manager;
	}

	public void aboutToBeHidden(AttributesView view) {
	}

	public void aboutToBeShown(AttributesView view) {
	}

	/**
	 * Returns null when the manager finds nothing for the current selection, so this contributor
	 * gives no contents.
	 */
	public AVContents getContentsFor(AttributesView view, AVEditorContextProvider cp) {
		WPSAttributesViewManager manager = getManager(view, true);
		if (manager != null) {
			AVContents contents = manager.getContentsFor(cp);
			if (contents != null)
				return contents;
		}

		return null;
	}

	/**
	 * The data entry is removed after dispose so that the disposed manager is never handed out
	 * again.
	 */
	public void viewDestroyed(AttributesView view) {
		WPSAttributesViewManager manager = getManager(view, false);
		if (manager != null) {
			manager.dispose();
			view.removeData(MANAGER);
		}
	}
}
