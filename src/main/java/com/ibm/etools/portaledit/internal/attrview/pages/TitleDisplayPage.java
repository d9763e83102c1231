/*
 * Shows the title string of an element per locale without editing it: a locale pair and a string
 * pair that is given the locale pair, both in one separated section. When the locale changes,
 * fireValueChange reloads the string pair for the newly selected locale; a change reported by the
 * string pair issues no command, so the model is not changed from this page.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.LocaleData;
import com.ibm.etools.portaledit.internal.attrview.data.NlsStringData;
import com.ibm.etools.portaledit.internal.attrview.pairs.LocalePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.NlsStringDisplayPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.swt.widgets.Composite;

public class TitleDisplayPage extends PortalPage {
	private AVSeparatedContainer myContainer;

	private PortalPair localePair;
	private PortalPair nlsStringPair;

	public TitleDisplayPage() {
		super(Messages.getString("_UI_TitlePage.0"));//$NON-NLS-1$
	}

	@Override
	protected void create() {
		myContainer = new AVSeparatedContainer(this, getPageContainer(), Messages.getString("_UI_TitlePage.1"), true);//$NON-NLS-1$

		Composite com = createComposite(myContainer.getContainer(), 1, true);
		localePair = new LocalePair(this, com, Messages.getString("_UI_TitlePage.2"));//$NON-NLS-1$
		// The string pair is created after the locale pair because it takes the locale pair as an
		// argument.
		nlsStringPair = new NlsStringDisplayPair(this, com, Messages.getString("_UI_TitlePage.3"), localePair);//$NON-NLS-1$

		addPairComponent(localePair);
		addPairComponent(nlsStringPair);
		alignWidth(new PortalPair[]{localePair, nlsStringPair});
	}

	@Override
	public void dispose() {
		// Releases the superclass state, then the section and both pairs, nulling each field.
		super.dispose();
		dispose(myContainer);
		myContainer = null;

		dispose(localePair);
		localePair = null;

		dispose(nlsStringPair);
		nlsStringPair = null;
	}

	/**
	 * This method is called when a value of the attribute has been changed.
	 * 
	 * @param data
	 *            data which has been changed
	 */
	public void fireValueChange(final AVData data) {
		AbstractCommand cmd = null;

		if (data instanceof AVEMFData) {
			final AVEMFData emfData = (AVEMFData) data;

			if (emfData instanceof NlsStringData) {
				// display only: the string is not written back to the model
			} else if (emfData instanceof LocaleData) {
				// Pushes the locale selection into the string pair's data first and only then
				// redraws its part, so the part shows the string for the new locale.
				nlsStringPair.getData().updateContents(
						emfData.getSelection());
				nlsStringPair.getPart().updateContents();
			}
		}
		if (cmd != null) {
			launchCommand(cmd);
		}
	}
}
