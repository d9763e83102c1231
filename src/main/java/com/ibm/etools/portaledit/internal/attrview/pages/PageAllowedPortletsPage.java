/*
 * Builds the attribute page for a portal page's allowed portlets, with one pair for the "all
 * portlets allowed" flag and one for the list of allowed portlets. A flag edit sets the
 * "allportletsallowed" parameter. Toggling a list row adds or removes one "allowed-portlet"
 * parameter. Each time updateData runs, enableAllowedPortletsData adjusts the list's availability
 * according to the flag, so create must run before updateData.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFTableValueItem;
import com.ibm.etools.portaledit.internal.attrview.data.AllPortletsAllowedData;
import com.ibm.etools.portaledit.internal.attrview.data.AllowedPortletsData;
import com.ibm.etools.portaledit.internal.attrview.pairs.AllPortletsAllowedPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.AllowedPortletsPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.model.commands.AddParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveParameterCommand;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.swt.widgets.Composite;

/**
 * This class represents a page in the Attributes View for a portal-page
 * with the heading "Allowed Portlets"
 * 
 */
public class PageAllowedPortletsPage extends PortalPage {
	private AVSeparatedContainer myContainer;

	/**
	 * The flag pair; its data drives the availability of the list pair in
	 * enableAllowedPortletsData.
	 */
	protected PortalPair allPortletsAllowedPair;

	protected PortalPair allowedPortletsPair;

	public PageAllowedPortletsPage() {
		super(Messages.getString("_UI_PageAllowedPortletsPage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_PageAllowedPortletsPage.1"), true); //$NON-NLS-1$
		Composite container = createComposite(myContainer.getContainer(), 1, true);

		allPortletsAllowedPair = new AllPortletsAllowedPair(this, container, Messages.getString("_UI_PagePage.11")); //$NON-NLS-1$
		allowedPortletsPair = new AllowedPortletsPair(this, container, Messages.getString("_UI_PagePage.12")); //$NON-NLS-1$

		addPairComponent(allPortletsAllowedPair);
		addPairComponent(allowedPortletsPair);
		
		alignWidths();
	}

	public void dispose() {
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		dispose(allPortletsAllowedPair);
		allPortletsAllowedPair = null;
		dispose(allowedPortletsPair);
		allowedPortletsPair = null;
	}

	public void fireValueChange(AVData data) {
		// Command that will be executed
		AbstractCommand command = null;
		// Get the edit domain from the changed data
		if (data instanceof AVEMFData) {
			AVEMFData childData = (AVEMFData) data;
			if (childData instanceof AllPortletsAllowedData) {
				// The flag's value is stored as the string that the data returns.
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "allportletsallowed", data.getValue()); //$NON-NLS-1$
			} else if (childData instanceof AllowedPortletsData) {
				// use the active item from allowed portlets data
				AVEMFTableValueItem activeValue = ((AllowedPortletsData) childData).getActiveItem();
				// construct appropriate command
				if (activeValue.isSelected()) {
					// A selected row adds an allowed-portlet parameter with the row's value, and a
					// cleared row removes that value, so each toggle changes exactly one entry.
					command = new AddParameterCommand(childData.getEditingDomain(), childData.getOwner(), "allowed-portlet", activeValue.getValue()); //$NON-NLS-1$
				} else {
					command = new RemoveParameterCommand(childData.getEditingDomain(), childData.getOwner(), "allowed-portlet", activeValue.getValue()); //$NON-NLS-1$
				}
			}
		}
		// Data of any other type leaves command null and launches nothing.
		if (command != null) {
			launchCommand(command);
		}
	}

	/**
	 * Set the width of the two pairs on this page so that they match.
	 */
	protected void alignWidths() {
		alignWidth(new PortalPair[] { allPortletsAllowedPair, allowedPortletsPair });
	}

	// Toggles the availability of the allowed portlets list based on the "all portlets allowed" setting
	private void enableAllowedPortletsData(AVData data) {
		// Returns early when the flag pair has no data yet.
		if (data == null) {
			return;
		}
		AllowedPortletsData allowedPortletData = (AllowedPortletsData) allowedPortletsPair.getData();
		if (allowedPortletData == null) {
			return;
		}
		// The cast requires flag data; updateData always passes the data of
		// allPortletsAllowedPair.
		AllPortletsAllowedData allPortletsData = (AllPortletsAllowedData) data;
		boolean allAllowed = allPortletsData.getBoolean();
		// An availability of 0 counts as empty.
		boolean isEmpty = allowedPortletData.getAvailability() == 0;
		// Traced cases: when the flag is true and availability is 0, setAvailability(false) is
		// called; when the flag is false and availability is nonzero, setAvailability(true) is
		// called; in the other two cases nothing changes.
		if (allAllowed == isEmpty) {
			allowedPortletData.setAvailability(!isEmpty);
		}
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.attrview.pages.PortalPage#updateData(com.ibm.etools.attrview.AVEditorContextProvider)
	 */
	public void updateData(AVEditorContextProvider provider) {
		// The superclass update runs first, and then the availability of the allowed-portlets list
		// is adjusted from the flag pair's data.
		super.updateData(provider);
		enableAllowedPortletsData(allPortletsAllowedPair.getData());
	}
}
