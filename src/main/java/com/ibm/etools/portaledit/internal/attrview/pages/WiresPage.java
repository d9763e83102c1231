/*
 * Property page with a single wires pair for adding and removing wires on the page that is
 * currently selected. fireValueChange reads WiresData in two ways. A non-null value names a wire
 * to remove. A null value means a pending new wire from getNewWire() should be added. After a
 * launch attempt, any exception is logged and shown in an error dialog, and the data and the pair
 * are then refreshed from the current selection.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.WireInfo;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.WiresData;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.WiresPair;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.AddWireCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveWireCommand;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.selection.PortalSelectionUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class WiresPage extends PortalPage {
	
	private AVSeparatedContainer wiresContainer;
	
	private PortalPair wiresPair;   	
	
	/**
	 * Shell used as the parent of error dialogs; it is captured on the first failure and reused
	 * afterwards.
	 */
	private Shell popupBase;
	
	public WiresPage() {
		super( Messages.getString("_UI_WiresPage.0")); //$NON-NLS-1$
	}

	protected void create() {
		// The container is given no title, unlike the other pages.
		wiresContainer = new AVSeparatedContainer(this, getPageContainer(), null, true); 
		Composite composite = createComposite(wiresContainer.getContainer(), 1, false);
		wiresPair = new WiresPair(this, composite, Messages.getString("_UI_WiresPage.1")); //$NON-NLS-1$
		
		addPairComponent(wiresPair);
		alignWidth(new PortalPair[] { wiresPair } );
	}

	public void fireValueChange(AVData data) {
		AbstractCommand cmd = null;
		boolean addingWire= false;
		if (data instanceof AVEMFData) {
		    AVEMFData	avEMFData = (AVEMFData) data;
		    if (avEMFData instanceof WiresData) {
		    	WiresData wiresData = (WiresData) avEMFData;
		    	EditingDomain domain = avEMFData.getEditingDomain();
				// The target page comes from the global current selection, not from the changed
				// data.
				LayoutElement des = PortalSelectionUtil.getCurrentPage();
				String toRemove = data.getValue();
				if (toRemove != null) { 
					// Removal is only attempted when an element with that name exists on the page;
					// otherwise no command is built and nothing is refreshed.
					if (ModelUtil.getApplicationElement(des, toRemove) != null) { 
						cmd = new RemoveWireCommand(domain, des, toRemove);
					}
				}
				else { //attempting to add a wire
					WireInfo toAdd = wiresData.getNewWire();
					if (toAdd != null) {
						addingWire = true;
						// The wire is created with the fixed user string and false as the last
						// argument, whoever is editing.
						cmd = new AddWireCommand(domain, des, 
								toAdd.getSourcePortletWindow(), toAdd.getProperty(), toAdd.getTargetPortletWindow(),
								toAdd.getAction(), toAdd.getTargetParam(), 
								"anonymous portal user",
								false);
					}
				}
				// The pending wire is cleared on both paths, so a later change cannot add the same
				// wire again.
				wiresData.resetNewWire();
		    }
		    if (cmd != null) {
		    	// A failing command is caught here, so the refresh below still runs. addingWire
		    	// chooses between the add and the remove error message.
		    	try {
					launchCommand( cmd );
		    	}
		    	catch (Exception e) {
		    		//we want to notify the user and log this exception
		    		UiPlugin.getDefault().log(e);
					if (popupBase == null) {
						popupBase = Display.getCurrent().getActiveShell();
					}
		    		if (addingWire) {
						MessageDialog.openError(popupBase, Messages.getString("_UI_WiresPage.2"), Messages.getString("_UI_WiresPage.3")); //$NON-NLS-1$ //$NON-NLS-2$
					}
		    		else {
						MessageDialog.openError(popupBase, Messages.getString("_UI_WiresPage.2"), Messages.getString("_UI_WiresPage.4")); //$NON-NLS-1$ //$NON-NLS-2$
		    		}
		    	} 
				// Runs only when a command was built, whether or not it succeeded, so the data
				// reloads what the model now holds.
				data.updateContents(avEMFData.getSelection());   //get the up to date version of the data that we have

				wiresPair.getPart().updateContents();
		    }
		}
	}

	
	public void dispose() {
		// The base page is disposed first, then the container and the pair, and both fields are
		// cleared.
		super.dispose();
		dispose(wiresContainer);
		wiresContainer = null;
		dispose(wiresPair);
		wiresPair = null;
	}
	
	
}
