// Stand-in for the IDE's web project wizard settings (com.ibm.iwt.webproject), a host framework:
// what the web project wizard collected for the project it creates.
package com.ibm.iwt.webproject;

public interface IWebProjectWizardInfo {
	Object getProperty(String name);
}
