// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards.impl), a host
// framework: a contribution's pages of a web region wizard, which the IDE's wizard shows.
package com.ibm.etools.webtools.wizards.impl;

import org.eclipse.jface.wizard.IWizardPage;

public abstract class WebRegionPagesContrib {
	public abstract IWizardPage[] getPages();
}
