/*
 * Builds the row attribute page: create() places deletable, modifiable and ordinal pairs in one
 * separated container, registers them with PortalPage and aligns their widths. fireValueChange
 * maps deletable, modifiable, object-id and skin data to SetParameterCommands with the keys
 * "deletable", "modifiable", "objectid" and "skinref" on the data's owner, and launches nothing
 * for other data. dispose lets the base empty its lists before it releases the container and
 * pairs.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.DeletableData;
import com.ibm.etools.portaledit.internal.attrview.data.ModifiableData;
import com.ibm.etools.portaledit.internal.attrview.data.ObjectIdData;
import com.ibm.etools.portaledit.internal.attrview.data.SkinData;
import com.ibm.etools.portaledit.internal.attrview.pairs.DeletablePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ModifiablePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.OrdinalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

public class RowPage extends PortalPage {

	private AVSeparatedContainer myContainer;
	
	private PortalPair ordinalPair;

	private PortalPair deletablePair;
	
	private PortalPair modifiablePair;
	
	public RowPage() {
		super(Messages.getString("_UI_RowPage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_RowPage.1"), true); //$NON-NLS-1$
		Composite composite = createComposite(myContainer.getContainer(), 1, true);
		
		// Construction order sets display order (deletable, modifiable, then ordinal), and
		// registration and alignment follow the same order.
		deletablePair = new DeletablePair(this, composite, Messages.getString("_UI_RowPage.9")); //$NON-NLS-1$
		modifiablePair = new ModifiablePair(this, composite, Messages.getString("_UI_RowPage.10")); //$NON-NLS-1$
		ordinalPair = new OrdinalPair(this, composite, Messages.getString("_UI_RowPage.5")); //$NON-NLS-1$
		
		// Registration must happen here so that updateData and updateControl later refresh these
		// pairs' data and parts.
		addPairComponent(deletablePair);
		addPairComponent(modifiablePair);
		addPairComponent(ordinalPair);

		alignWidth(new PortalPair[] {deletablePair, modifiablePair, ordinalPair});
	}
	
	public void dispose() {
		// The base dispose first empties the data and part lists, so no later refresh reaches the
		// pairs being released.
		super.dispose();
		dispose(myContainer);
		myContainer=null;
		dispose(deletablePair);
		deletablePair=null;
		dispose(modifiablePair);
		modifiablePair=null;
		dispose(ordinalPair);
		ordinalPair=null;
	}
	
	
	public void fireValueChange(AVData data) {
		SetParameterCommand command=null;
		// Non-EMF data lacks the editing domain and owner, so it leaves command null and nothing
		// is launched.
		if (data instanceof AVEMFData) {
			AVEMFData emfData = (AVEMFData)data;
			if (emfData instanceof DeletableData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "deletable", data.getValue()); //$NON-NLS-1$
			} else if (emfData instanceof ModifiableData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "modifiable", data.getValue()); //$NON-NLS-1$
			} else if (emfData instanceof ObjectIdData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "objectid", data.getValue()); //$NON-NLS-1$
			} else if (emfData instanceof SkinData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "skinref", data.getValue()); //$NON-NLS-1$
			}
		}
		if (command!=null)
			launchCommand(command);
	}

}
