/*
 * Label page with a theme. It overrides the hooks that LabelNoThemePage.create calls, so a
 * ThemePair is created, registered and aligned between the ordinal and supported-markup pairs. A
 * theme edit becomes a "themeref" parameter, and all other edits are passed to the superclass.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.ThemeData;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.ThemePair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

public class LabelPage extends LabelNoThemePage {

	/**
	 * Set by initializeThemePair while the superclass's create runs, so it stays null until create
	 * has been called.
	 */
	protected PortalPair themePair;

	public void dispose() {
		super.dispose();
		dispose(themePair);
		// Released here because the superclass's dispose does not know about the theme pair.
		themePair = null;
	}

	public void fireValueChange(AVData data) {
		SetParameterCommand command = null;
		// Get the edit domain from the changed data
		if (data instanceof AVEMFData) {
			AVEMFData childData = (AVEMFData) data;
			// Theme edits are handled here; any other AVEMFData is delegated, and command stays
			// null, so the superclass's command is not launched a second time.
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
		// Overrides the base alignment so the theme pair shares the width of the other four pairs.
		alignWidth(new PortalPair[] { uniqueNamePair, activePair, ordinalPair, themePair, supportedMarkupPair });
	}

	protected void addThemePairComponent() {
		addPairComponent(themePair);
	}

	protected void initializeThemePair(Composite container) {
		themePair = new ThemePair(this, container, Messages.getString("_UI_LabelPage.7")); //$NON-NLS-1$
	}
}
