// Stand-in for the IDE's web project wizard (com.ibm.etools.webtools.webproject), a host program:
// the wizard that hosts the features' pages.
package com.ibm.etools.webtools.webproject;

public interface IWebProjectWizard {
}
