// Stand-in for the IDE's web region wizard framework (com.ibm.etools.webtools.wizards.cgen.impl): the
// code generation model a region wizard runs, with its contribution's data.
package com.ibm.etools.webtools.wizards.cgen.impl;

import com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;

public class WebRegionCodeGenModel {
	private IWebRegionDataContrib regionDataContrib;
	private IWTFileData[] files = new IWTFileData[0];
	private com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib pagesContrib;

	/** The files the step makes. */
	public IWTFileData[] getFiles() {
		return files;
	}

	public void setFiles(IWTFileData[] files) {
		this.files = files;
	}

	/** The contribution's pages of the wizard. */
	public com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib getWizard_page_contrib() {
		return pagesContrib;
	}

	public void setWizard_page_contrib(com.ibm.etools.webtools.wizards.impl.WebRegionPagesContrib pagesContrib) {
		this.pagesContrib = pagesContrib;
	}

	public IWebRegionDataContrib getRegion_data_contrib() {
		return regionDataContrib;
	}

	public void setRegion_data_contrib(IWebRegionDataContrib regionDataContrib) {
		this.regionDataContrib = regionDataContrib;
	}
}
