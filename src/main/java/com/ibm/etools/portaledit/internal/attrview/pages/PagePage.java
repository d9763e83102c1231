/*
 * Adds a theme row to the PageNoThemePage layout by overriding its theme hooks, while keeping the
 * base unique-name pair. Theme changes become a "themeref" SetParameterCommand here, and every
 * other EMF data change is delegated to the base. The base launches its own command, so at most
 * one command is launched per change.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.ThemeData;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ThemePair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

public class PagePage extends PageNoThemePage {
	
	protected PortalPair themePair;
	
	public void dispose() {
		super.dispose();
		// Released here because the base dispose leaves themePair alone.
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
				super.fireValueChange(data);
			}
		}
		if (command!=null)
			launchCommand(command);
	}

	protected void initializeThemePair(Composite composite) {
		themePair = new ThemePair(this, composite, Messages.getString("_UI_PagePage.6")); //$NON-NLS-1$
	}
	
	protected void addThemePairComponent() {
		addPairComponent(themePair);
	}
	
	protected void alignWidths() {
		alignWidth(new PortalPair[] {uniqueNamePair, activePair, shareablePair, derivationParentrefPair, bookmarkablePair, ordinalPair, themePair, supportedMarkupPair});
	}
	
}
