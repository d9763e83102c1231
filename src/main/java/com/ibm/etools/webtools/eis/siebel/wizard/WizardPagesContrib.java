/*
 * Contributes the Siebel pages of an SDO region wizard: a connection page followed by a
 * field-selection page. getPages creates both pages once, with a banner image chosen by whether
 * the region shows a data list or a single record. The navigation methods and canFinish then work
 * on those two cached pages, so getPages has to run before them. When the region data says to use
 * an existing SDO from scope, no page is entered and finishing is allowed at once.
 */
package com.ibm.etools.webtools.eis.siebel.wizard;

import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;
import com.ibm.etools.webtools.eis.siebel.nls.UIResourceHandler;
import com.ibm.etools.webtools.eis.wizard.model.EISRegionData;
import com.ibm.etools.webtools.eis.wizard.model.RegionDataContrib;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOData;
import com.ibm.etools.webtools.sdo.ui.wizards.ISDOWizardPagesContrib;
import com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;

public class WizardPagesContrib extends WebRegionPagesContrib implements
		ISDOWizardPagesContrib {

	private ConnectionSelectionPage connPage;

	private FieldSelectionPage fieldsPage;

	public WizardPagesContrib() {
		super();
	}

	public IWizardPage getNextPage(IWizardPage page) {
		// Page order is connection page then field page; null after the field page ends this
		// contribution's sequence.
		if (page == connPage) {
			return fieldsPage;
		}
		return null;
	}

	public IWizardPage getPreviousPage(IWizardPage page) {
		if (page == fieldsPage)
			return connPage;
		return null;
	}

	public boolean canFinish() {
		ISDOData data = (ISDOData) getWebRegionWizard().getRegionData();

		// Reusing an existing SDO needs no connection or field selection, so both pages are
		// skipped.
		if (data.isUseExistingSDOFromScope()) {
			return true;
		}

		boolean canFinish = false;

		// The field page is checked only when the connection page is complete.
		canFinish = connPage.isPageComplete();

		if (canFinish) {
			canFinish = fieldsPage.isPageComplete();
		}

		return canFinish;
	}

	public IWizardPage getFirstPage() {

		ISDOData data = (ISDOData) getWebRegionWizard().getRegionData();
		if (data.isUseExistingSDOFromScope()) {
			// Null means the wizard shows none of these pages.
			return null;
		}
		return connPage;
	}

	public IWizardPage getLastPage() {
		ISDOData data = (ISDOData) getWebRegionWizard().getRegionData();
		if (data.isUseExistingSDOFromScope()) {
			return null;
		}
		return fieldsPage;
	}

	public IWizardPage[] getPages() {

		EISRegionData regionData = (EISRegionData) getWebRegionWizard()
				.getRegionData();
		RegionDataContrib data = (RegionDataContrib) regionData
				.getCurrentCodeGenModel().getRegion_data_contrib();

		// set wizard image for SingleRecord or Datalist mode
		ImageDescriptor desc = null;
		// The image is computed on every call but applied only when a page is created, so a later
		// change of mode keeps the first image.
		if (data.isForDataList()) {
			desc = SiebelPlugin.imageDescriptorFromPlugin(SiebelPlugin
					.getDefault().getBundle().getSymbolicName(),
					"icons/wizban/newreclstsbl_wiz.gif");
		} else {
			desc = SiebelPlugin.imageDescriptorFromPlugin(SiebelPlugin
					.getDefault().getBundle().getSymbolicName(),
					"icons/wizban/newrecsbl_wiz.gif");
		}

		if (this.connPage == null) {
			this.connPage = new ConnectionSelectionPage("Connect to Siebel");
			connPage.setTitle(UIResourceHandler
					.getString("WizardPagesContrib.UI_con_title"));
			connPage.setMessage(UIResourceHandler
					.getString("WizardPagesContrib.UI_con_message"));
			connPage.setImageDescriptor(desc);
		}

		if (this.fieldsPage == null) {
			this.fieldsPage = new FieldSelectionPage("Select fields");
			fieldsPage.setTitle(UIResourceHandler
					.getString("WizardPagesContrib.UI_fields_title"));
			fieldsPage.setMessage(UIResourceHandler
					.getString("WizardPagesContrib.UI_fields_message"));
			fieldsPage.setImageDescriptor(desc);
			fieldsPage.setListLabel(UIResourceHandler
					.getString("WizardPagesContrib.UI_fields_label"));
		}
		
		// The same page instances are returned on every call, so what the user entered is kept
		// across calls.
		return new IWizardPage[] { this.connPage, this.fieldsPage };
	}

}
