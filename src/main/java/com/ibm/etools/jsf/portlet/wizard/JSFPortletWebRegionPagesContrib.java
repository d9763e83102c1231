/*
 * Supplies one set-as-mode wizard page, created on the first getPages call; getFirstPage and
 * getLastPage both return that page and need getPages to have run first.
 */
package com.ibm.etools.jsf.portlet.wizard;

import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.wizard.IWizardPage;

public class JSFPortletWebRegionPagesContrib extends WebRegionPagesContrib {

	private IWizardPage[] pages;

	public IWizardPage[] getPages() {
		if (pages == null) {
			pages = new IWizardPage[] {
				new JSFPortletSetAsModePage()
			};
		}
		return pages;
	}

	public IWizardPage getFirstPage() {
		return pages[0];
	}

	public IWizardPage getLastPage() {
		return pages[0];
	}
}
