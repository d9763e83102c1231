/*
 * Builds the attribute page for a layout column and turns each edit made on it into a
 * parameter-setting command. create puts four pairs into one separated container, registers each
 * one with the page and aligns their widths. dispose calls the superclass first and then releases
 * the container and each pair. fireValueChange chooses a parameter name from the runtime type of
 * the changed data and hands the finished command to launchCommand.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.DeletableData;
import com.ibm.etools.portaledit.internal.attrview.data.ModifiableData;
import com.ibm.etools.portaledit.internal.attrview.data.ObjectIdData;
import com.ibm.etools.portaledit.internal.attrview.data.SkinData;
import com.ibm.etools.portaledit.internal.attrview.data.WidthData;
import com.ibm.etools.portaledit.internal.attrview.pairs.DeletablePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ModifiablePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.OrdinalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.WidthPair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

public class ColumnPage extends PortalPage {

	/**
	 * Outer separated container that holds the composite in which every pair of this page is laid
	 * out; it is created in create and released in dispose.
	 */
	private AVSeparatedContainer myContainer;
	private PortalPair ordinalPair;
	private PortalPair widthPair;
	private PortalPair deletablePair;
	private PortalPair modifiablePair;

	public ColumnPage() {
		super(Messages.getString("_UI_ColumnPage.0")); //$NON-NLS-1$
	}

	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_ColumnPage.1"), true); //$NON-NLS-1$
		Composite container = createComposite(myContainer.getContainer(), 1, true);

		// The pairs are built in the order they appear on the page, and the same order is used
		// when they are registered and when their widths are aligned below.
		deletablePair = new DeletablePair(this, container, Messages.getString("_UI_ColumnPage.10")); //$NON-NLS-1$
		modifiablePair = new ModifiablePair(this, container, Messages.getString("_UI_ColumnPage.11")); //$NON-NLS-1$
		ordinalPair = new OrdinalPair(this, container, Messages.getString("_UI_ColumnPage.5")); //$NON-NLS-1$
		widthPair = new WidthPair(this, container, Messages.getString("_UI_ColumnPage.7")); //$NON-NLS-1$

		addPairComponent(deletablePair);
		addPairComponent(modifiablePair);
		addPairComponent(ordinalPair);
		addPairComponent(widthPair);
		
		// All four pairs are passed together so they are aligned as a single group.
		alignWidth(new PortalPair[] {deletablePair, modifiablePair, ordinalPair, widthPair});
	}

	public void dispose() {
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		dispose(ordinalPair);
		ordinalPair = null;
		dispose(deletablePair);
		deletablePair = null;
		dispose(modifiablePair);
		modifiablePair = null;
		dispose(widthPair);
		widthPair = null;
	}

	public void fireValueChange(AVData data) {
		SetParameterCommand command = null;
		// Get the edit domain from the changed data
		if(data instanceof AVEMFData) {
			AVEMFData childData = (AVEMFData) data;
			// Each data type maps to exactly one parameter name: width, deletable, modifiable,
			// objectid or skinref.
			if (childData instanceof WidthData) {
				String width = data.getValue();
				// A null or empty width is stored as the literal text "undefined", so clearing the
				// field to "" sets the width parameter to "undefined" rather than to an empty
				// value.
				if(width == null || width.length() < 1)
					width = "undefined";
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "width", width); //$NON-NLS-1$
			} else if (childData instanceof DeletableData) {			
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "deletable", data.getValue()); //$NON-NLS-1$
			} else if (childData instanceof ModifiableData) {			
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "modifiable", data.getValue()); //$NON-NLS-1$
			} else if (childData instanceof ObjectIdData) {			
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "objectid", data.getValue()); //$NON-NLS-1$
			} else if (childData instanceof SkinData) {			
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "skinref", data.getValue()); //$NON-NLS-1$
			}
		}
	
		// Data that is not AVEMFData, or whose type matches none of the branches above, leaves
		// command null, so nothing is launched.
		if (command != null) {
			launchCommand(command);
		}
	}
}
