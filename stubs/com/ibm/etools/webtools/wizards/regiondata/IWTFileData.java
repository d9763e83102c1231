// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: only the members the project calls.
package com.ibm.etools.webtools.wizards.regiondata;

/** A file a wizard makes: its name (prefix) and extension (suffix, such as ".jsp"). */
public interface IWTFileData {
	String getPrefix();

	String getSuffix();
}
