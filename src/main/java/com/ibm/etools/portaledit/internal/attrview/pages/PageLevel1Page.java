/*
 * Variant of PageNoThemePage that adds a theme row between the ordinal and supported-markup rows,
 * and builds its unique-name pair with an extra true argument. Theme changes become a "themeref"
 * SetParameterCommand here; every other EMF data change is passed to the base class, which
 * launches its own command.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.ThemeData;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ThemePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.UniqueNamePair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

public class PageLevel1Page extends PageNoThemePage {

	protected PortalPair themePair;
		
	public void dispose() {
		super.dispose();
		// The base dispose never touches themePair, so it is released here.
		dispose(themePair);
		themePair=null;
	}


	public void fireValueChange(AVData data) {
		SetParameterCommand command=null;
		if (data instanceof AVEMFData) {
			AVEMFData emfData = (AVEMFData)data;
			if (emfData instanceof ThemeData) {
				command = new SetParameterCommand(emfData.getEditingDomain(), emfData.getOwner(), "themeref", data.getValue()); //$NON-NLS-1$
			} else {
				// The base launches its own command, so command stays null here and nothing is
				// launched twice.
				super.fireValueChange(data);
			}
		}
		if (command!=null)
			launchCommand(command);
	}

	protected void initializeThemePair(Composite composite) {
		themePair = new ThemePair(this, composite, Messages.getString("_UI_PagePage.6")); //$NON-NLS-1$
	}
	
	protected void initializeUniqueNamePair(Composite composite) {
		uniqueNamePair = new UniqueNamePair(this, composite, Messages.getString("_UI_PagePage.2"), true); //$NON-NLS-1$
	}
	
	protected void addThemePairComponent() {
		addPairComponent(themePair);
	}
	
	protected void alignWidths() {
		alignWidth(new PortalPair[] {uniqueNamePair, activePair, shareablePair, derivationParentrefPair, bookmarkablePair, ordinalPair, themePair, supportedMarkupPair});
	}
	
}
