package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.portaledit.internal.dialogs.insert.InsertPortletDialog;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Shell;

/**
 * This is the dialog of portlets as it operates within the Attributes View.  It
 * simply overrides the method that gets the list of available portlets.
 */
public class SelectExternalPortletDialog extends InsertPortletDialog {

    /**
     * This is the standard dialog constructor.
     */
    public SelectExternalPortletDialog(Shell shell) {
	    super(shell);
	}
	
	/**
	 * Overrides the base method so that only portlets from the portlet
	 * projects are listed for selection
	 */
	protected void getPortlets() {
	    // Old rows and names are cleared first, so repeated calls rebuild the list without
	    // duplicates.
	    portletTable.removeAll();
	
	    // Initialize the list of portlets
	    portletNames = new ArrayList<>();
	
	    listPortletsFromPortletProjects();
        getPortletsFromPortletProjects();
	}

}
