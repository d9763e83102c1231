package com.ibm.etools.portaledit.internal.attrview;

import com.ibm.etools.attrview.properties.AttributesViewTabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;

/**
 * Extends <code>AttributesViewTabbedPropertySheetPage</code> for the
 * portal editor properties view.
 * 
 */
public class PortalEditPropertySheetPage extends AttributesViewTabbedPropertySheetPage {

	/**
	 * Basic constructor that delegates to the parent constructor.
	 * 
	 * @param contributor the contributor of the page
	 */
	public PortalEditPropertySheetPage(ITabbedPropertySheetPageContributor contributor) {
		// Adds nothing to the parent; all page behaviour comes from
		// AttributesViewTabbedPropertySheetPage.
		super(contributor);
	}
}
