// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: a template that writes a file's text from a region's data.
package com.ibm.etools.webtools.wizards.templates;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

public interface IWebRegionTemplate {
	String generate(IWTRegionData regionData);
}
