// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.model.EISRegionData): only
// the members the project calls; the data of one EIS wizard run, named by its creation model id.
package com.ibm.etools.webtools.eis.wizard.model;

import com.ibm.etools.webtools.sdo.ui.wizards.ISDOData;
import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IProject;

public class EISRegionData implements IWTRegionData, ISDOData {
	private IProject project;
	private boolean useExistingSDOFromScope;
	private boolean useExistingFile;
	private boolean configureExistingData;
	private String modelId;
	private String id;
	private HTMLEditDomain htmlEditDomain;
	private final WebRegionCodeGenModel currentCodeGenModel = new WebRegionCodeGenModel();

	/** The code generation model of the wizard's current run, with the connector's data. */
	public WebRegionCodeGenModel getCurrentCodeGenModel() {
		return currentCodeGenModel;
	}

	/** Whether the run configures a data object of a scope variable rather than a new one. */
	public boolean isUseExistingSDOFromScope() {
		return useExistingSDOFromScope;
	}

	public void setUseExistingSDOFromScope(boolean useExisting) {
		useExistingSDOFromScope = useExisting;
	}

	/** Whether the run takes the data object's metadata from an existing file. */
	public boolean isUseExistingFile() {
		return useExistingFile;
	}

	public void setUseExistingFile(boolean useExisting) {
		useExistingFile = useExisting;
	}

	/** Whether the run configures a data object of the page (opened from the page data view). */
	public boolean isConfigureExistingData() {
		return configureExistingData;
	}

	public void setConfigureExistingData(boolean configure) {
		configureExistingData = configure;
	}

	/** The web project the data object's page is in. */
	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/** No values by name: the EIS wizard keeps its values in its contribution. */
	public Object getProperty(String name) {
		return null;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	/** The name of the run's data object, the base of the names of its further data objects. */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** The page designer's edit domain of the page the wizard was opened on. */
	public HTMLEditDomain getHTMLEditDomain() {
		return htmlEditDomain;
	}

	public void setHTMLEditDomain(HTMLEditDomain htmlEditDomain) {
		this.htmlEditDomain = htmlEditDomain;
	}
}
