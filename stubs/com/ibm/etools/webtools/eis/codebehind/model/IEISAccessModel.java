// Stand-in for the IDE's EIS tools code-behind access model (com.ibm.etools.webtools.eis.codebehind.model),
// a host framework: what the wizards' code generation runs on a page's data object.
package com.ibm.etools.webtools.eis.codebehind.model;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IEISAccessModel {

	/** Writes the data object's members into the page's code-behind class. */
	public void generate(IProgressMonitor monitor);
}
