// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: what a code generation contribution tells the new web file wizard.
package com.ibm.etools.webtools.wizards.webfilewizard;

public interface IWebFileCodeGenInfo {
	boolean generatesContentFragment();

	boolean shouldDisableAddToWebXml();
}
