/*
 * Builds the attribute page for global portal settings, with a single pair for the default
 * language inside one separated container. An edit to that pair becomes a SetParameterCommand on
 * the "default-language" parameter of the data's owner, which is passed to launchCommand. dispose
 * calls the superclass first and then releases the container and the pair.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.DefaultLanguageData;
import com.ibm.etools.portaledit.internal.attrview.pairs.DefaultLanguagePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.model.commands.SetParameterCommand;

import org.eclipse.swt.widgets.Composite;

/**
 * Implementation of Global Settings Page
 */
public class GlobalSettingsPage extends PortalPage {

	/**
	 * Separated container created in create; it holds the composite that contains the language
	 * pair.
	 */
	private AVSeparatedContainer myContainer;

	private PortalPair localePair;

	public GlobalSettingsPage() {
		super(Messages.getString("_UI_GlobalSettingsPage.0")); //$NON-NLS-1$
	}
	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_GlobalSettingsPage.1")); //$NON-NLS-1$
		Composite container = createComposite(myContainer.getContainer(), 1, true);

		localePair = new DefaultLanguagePair(this, container,Messages.getString("_UI_GlobalSettingsPage.2")); //$NON-NLS-1$

		addPairComponent(localePair);
		
		// Only one pair is aligned here, but it goes through the same width alignment as the pages
		// that have several pairs.
		alignWidth(new PortalPair[] {localePair});
	}

	public void dispose() {
		super.dispose();
		dispose(myContainer);
		myContainer = null;
		dispose(localePair);
		localePair = null;
	}

	public void fireValueChange(AVData data) {
		SetParameterCommand command = null;
		
		if(data instanceof AVEMFData) {
			AVEMFData childData = (AVEMFData) data;
			// Only DefaultLanguageData produces a command; data of any other type is ignored and
			// nothing is launched.
			if (childData instanceof DefaultLanguageData) {
				command = new SetParameterCommand(childData.getEditingDomain(), childData.getOwner(), "default-language", data.getValue()); //$NON-NLS-1$
			}
		}
		if (command != null) {
				launchCommand(command);
		}
	}
}
