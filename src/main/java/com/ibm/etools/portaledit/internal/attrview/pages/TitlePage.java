/*
 * Edits the title string of a model element per locale: a locale pair picks the locale, and a
 * string pair that is given the locale pair shows and edits the string for it. fireValueChange
 * writes an edited string back through a SetNlsStringCommand and, when the locale changes, reloads
 * the string pair for the new locale.
 */
package com.ibm.etools.portaledit.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.portaledit.internal.attrview.data.AVEMFData;
import com.ibm.etools.portaledit.internal.attrview.data.LocaleData;
import com.ibm.etools.portaledit.internal.attrview.data.NlsStringData;
import com.ibm.etools.portaledit.internal.attrview.pairs.LocalePair;
import com.ibm.etools.portaledit.internal.attrview.pairs.NlsStringPair;
import com.ibm.etools.portaledit.internal.attrview.pairs.PortalPair;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.commands.SetNlsStringCommand;

import org.eclipse.swt.widgets.Composite;

public class TitlePage extends PortalPage {
	private AVSeparatedContainer myContainer;

	private PortalPair localePair;
	private PortalPair nlsStringPair;

	public TitlePage() {

		super(Messages.getString("_UI_TitlePage.0")); //$NON-NLS-1$
	}

	@Override
	protected void create() {

		// This method creates ui.

		myContainer = new AVSeparatedContainer(this, getPageContainer(),
				Messages.getString("_UI_TitlePage.1"), true); //$NON-NLS-1$

		Composite com = createComposite(myContainer.getContainer(), 1, true);
		localePair = new LocalePair(this, com, Messages.getString("_UI_TitlePage.2")); //$NON-NLS-1$
		// Created after the locale pair, which it needs as an argument.
		nlsStringPair = new NlsStringPair(this, com, Messages.getString("_UI_TitlePage.3"), localePair); //$NON-NLS-1$

		addPairComponent(localePair);
		addPairComponent(nlsStringPair);
		alignWidth(new PortalPair[] { localePair, nlsStringPair });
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
	 *      data which has been changed
	 */
	public void fireValueChange(final AVData data) {

		SetNlsStringCommand cmd = null;

		if (data instanceof AVEMFData) {
			final AVEMFData emfData = (AVEMFData) data;

			if (emfData instanceof NlsStringData) {

				// The locale is read from the locale pair at the moment of the edit with
				// underscores turned into hyphens, so "en_US" becomes "en-US"; the string is
				// written to the title of the data's owner.
				cmd = new SetNlsStringCommand(ModelUtil.getTitle(emfData.getOwner()), localePair.getData().getValue()
						.replace('_', '-'), 
						emfData.getValue());
			} else if (emfData instanceof LocaleData) {
				// Updates the string pair's data with the new locale selection before redrawing
				// its part, so the edit field shows that locale's string.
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
