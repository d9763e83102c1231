// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: the data a wizard region collects and hands to its template.
package com.ibm.etools.webtools.wizards.regiondata;

import com.ibm.etools.webtools.wizards.cgen.impl.WebRegionCodeGenModel;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;

public interface IWTRegionData {
	/** The web project the files are made in. */
	IProject getProject();

	/** The id of the creation model the wizard runs, else null. */
	default String getModelId() {
		return null;
	}

	/** The folder the files are made in. */
	default IContainer getDestinationFolder() {
		return null;
	}

	/** The code generation model of the wizard's current step, with its files and contributions. */
	default WebRegionCodeGenModel getCurrentCodeGenModel() {
		return null;
	}

	/** A value that a wizard contribution keeps in the region data, or null. */
	Object getProperty(String name);
}
