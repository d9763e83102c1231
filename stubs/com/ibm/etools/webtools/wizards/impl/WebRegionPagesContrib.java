// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards.impl), a host
// framework: a contribution's pages of a web region wizard, which the IDE's wizard shows; the wizard
// hands itself in.
package com.ibm.etools.webtools.wizards.impl;

import com.ibm.etools.webtools.wizards.WebRegionWizard;
import org.eclipse.jface.wizard.IWizardPage;

public abstract class WebRegionPagesContrib {
	private WebRegionWizard webRegionWizard;

	public WebRegionWizard getWebRegionWizard() {
		return webRegionWizard;
	}

	public void setWebRegionWizard(WebRegionWizard webRegionWizard) {
		this.webRegionWizard = webRegionWizard;
	}

	public abstract IWizardPage[] getPages();
}
