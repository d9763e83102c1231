// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.model.EISRegionData): only
// the members the project calls; the data of one EIS wizard run, named by its creation model id.
package com.ibm.etools.webtools.eis.wizard.model;

public class EISRegionData {
	private String modelId;

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}
}
