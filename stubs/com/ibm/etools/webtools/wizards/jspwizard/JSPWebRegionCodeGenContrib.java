// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: only the members the project calls.
package com.ibm.etools.webtools.wizards.jspwizard;

import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * The JSP wizard's code generation: the IDE writes each file of the region data, then its web.xml
 * entries (createWebXMLEnteries); the IDE's own web.xml entries are not made here.
 */
public class JSPWebRegionCodeGenContrib {
	private IWTRegionData regionData;

	public void setRegionData(IWTRegionData regionData) {
		this.regionData = regionData;
	}

	public IWTRegionData getRegionData() {
		return regionData;
	}

	public IJSPRegionData getJSPRegionData() {
		return (IJSPRegionData) regionData;
	}

	protected void createWebXMLEnteries(IProgressMonitor monitor) {
	}

	protected IFile getFileHandle(IWTFileData file) {
		return regionData.getDestinationFolder().getFile(new Path(file.getPrefix() + file.getSuffix()));
	}

	protected boolean shouldSetHTML_DOCUMENT_TYPE(IJSPRegionData jspRegionData) {
		return false;
	}
}
