// Stand-in for the IDE's web project features page (com.ibm.etools.webtools.webproject.features.
// wizardpage), a host framework: the page where the features of a new web project are chosen.
package com.ibm.etools.webtools.webproject.features.wizardpage;

import org.eclipse.jface.wizard.WizardPage;

public abstract class WebProjectFeaturesWizardPage extends WizardPage {
	protected WebProjectFeaturesWizardPage(String pageName) {
		super(pageName);
	}
}
