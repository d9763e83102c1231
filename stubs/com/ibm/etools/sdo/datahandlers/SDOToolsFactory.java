// Stand-in for the IDE's SDO tools (com.ibm.etools.sdo.datahandlers.SDOToolsFactory): only the
// members the project calls; a data object's metadata for a project and metadata file.
package com.ibm.etools.sdo.datahandlers;

import org.eclipse.core.resources.IProject;

public abstract class SDOToolsFactory {
	protected IProject project;
	protected String metadataFileName;

	public void setProject(IProject project) {
		this.project = project;
	}

	public String getMetadataFileName() {
		return metadataFileName;
	}

	public void setMetadataFileName(String metadataFileName) {
		this.metadataFileName = metadataFileName;
	}

	public abstract Object getMetaDataModel();
}
