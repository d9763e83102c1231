// Stand-in for the IDE's EIS tools code-behind templates (com.ibm.etools.webtools.eis.codebehind.templates.entities):
// the read, update and delete code of a data object, a host template; it writes no code.
package com.ibm.etools.webtools.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public class SDOCodeForRUDTemplate implements IGenerationTemplate {

	public String generate(Interface in) {
		return "";
	}
}
