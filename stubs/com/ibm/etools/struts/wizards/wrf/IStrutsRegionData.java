// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: the region data
// of a Struts wizard (only the members the project calls).
package com.ibm.etools.struts.wizards.wrf;

import org.eclipse.core.resources.IProject;

public interface IStrutsRegionData {
	IProject getProject();
}
