/*
 * Pairs a web module descriptor with its war file name, as returned by DeploymentManager install
 * and update; nothing changes either after construction.
 */
package com.ibm.wps.pe.mgr.deployment;

import com.ibm.wps.datastore.WebModuleDescriptor;

public class WebModulInfo
{

	private WebModuleDescriptor webModuleDescriptor;
	private String warFileName;

	public WebModulInfo(WebModuleDescriptor webModuleDescriptor, String warFileName)
	{
		this.webModuleDescriptor = webModuleDescriptor;
		this.warFileName = warFileName;
	}

	public WebModuleDescriptor getWebModuleDescriptor()
	{
		return webModuleDescriptor;
	}

	public String getWarFileName()
	{
		return warFileName;
	}

}
