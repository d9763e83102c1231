// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.model.EISRegionData): only
// the members the project calls; the data of one EIS wizard run, named by its creation model id.
package com.ibm.etools.webtools.eis.wizard.model;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;

public class EISRegionData {
	private String modelId;
	private final WebRegionCodeGenModel currentCodeGenModel = new WebRegionCodeGenModel();

	/** The code generation model of the wizard's current run, with the connector's data. */
	public WebRegionCodeGenModel getCurrentCodeGenModel() {
		return currentCodeGenModel;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
}
