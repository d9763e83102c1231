// Stand-in for the Struts tools' JSP code generation contribution
// (com.ibm.etools.struts.wizards.jsp.codegen), part of the IDE: only the members the project calls.
// It checks the natures of the JSP region data's project.
package com.ibm.etools.struts.wizards.jsp.codegen;

import com.ibm.etools.webtools.wizards.jspwizard.IJSPRegionData;
import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public abstract class AbstractStrutsWebRegionCodeGenContrib {
	public static final int VALIDATE_NATURE_SUCCESS = -1;
	public static final int CANNOT_VALIDATE_NATURE = -2;

	/** The index of the first nature the project lacks; VALIDATE_NATURE_SUCCESS when it has all, CANNOT_VALIDATE_NATURE without an open project. */
	protected int validateProjectNature(IWTRegionData regionData, String[] natures) {
		IProject project = regionData instanceof IJSPRegionData ? ((IJSPRegionData) regionData).getProject() : null;
		if (project == null || !project.isAccessible())
			return CANNOT_VALIDATE_NATURE;
		try {
			for (int i = 0; i < natures.length; i++) {
				if (!project.hasNature(natures[i]))
					return i;
			}
		} catch (CoreException e) {
			return CANNOT_VALIDATE_NATURE;
		}
		return VALIDATE_NATURE_SUCCESS;
	}
}
