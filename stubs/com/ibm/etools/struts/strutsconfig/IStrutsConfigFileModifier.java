// Stand-in for the IDE's Struts tools (com.ibm.etools.struts.strutsconfig), which no registry serves:
// a contribution that the Struts tools hand a project's new struts-config document to, before they
// write it; only the members the project calls.
package com.ibm.etools.struts.strutsconfig;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;

public interface IStrutsConfigFileModifier {
	void process(Document doc, IProject project);
}
