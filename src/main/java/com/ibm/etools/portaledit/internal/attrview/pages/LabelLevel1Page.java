/*
 * Extends the theme-less label page with a theme pair and a unique-name pair built with an extra
 * true argument. It overrides the hooks that LabelNoThemePage.create calls, so the theme pair is
 * created, registered and aligned between the ordinal pair and the supported-markup pair. Theme
 * edits become a "themeref" parameter, and every other edit goes to the superclass.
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

public class LabelLevel1Page extends LabelNoThemePage {

	protected PortalPair themePair;

	public void dispose() {
		super.dispose();
		dispose(themePair);
		themePair = null;
	}

	public void fireValueChange(AVData data) {
		SetParameterCommand command = null;
		// Get the edit domain from the changed data
		if (data instanceof AVEMFData) {
			AVEMFData childData = (AVEMFData) data;
			// Theme edits are handled here, and all other AVEMFData goes to the superclass, which
			// launches its own command; command stays null in that path, so nothing is launched
			// twice.
			if (childData instanceof ThemeData) {
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "themeref", data.getValue()); //$NON-NLS-1$
			} else {
				super.fireValueChange(data); // Handle UniqueName & SupportedMarkup changes
			}
		}

		if (command != null) {
			launchCommand(command);
		}

	}

	protected void alignWidths() {
		// The order matches the layout order from create, with the theme pair between the ordinal
		// and supported-markup pairs.
		alignWidth(new PortalPair[] { uniqueNamePair, activePair, ordinalPair, themePair, supportedMarkupPair });
	}

	protected void addThemePairComponent() {
		addPairComponent(themePair);
	}

	protected void initializeThemePair(Composite container) {
		themePair = new ThemePair(this, container, Messages.getString("_UI_LabelPage.7")); //$NON-NLS-1$
	}
	
	protected void initializeUniqueNamePair(Composite container) {
		// Replaces the base version only to pass the extra true argument to UniqueNamePair.
		uniqueNamePair = new UniqueNamePair(this, container, Messages.getString("_UI_LabelPage.2"), true); //$NON-NLS-1$
	}
	
}
