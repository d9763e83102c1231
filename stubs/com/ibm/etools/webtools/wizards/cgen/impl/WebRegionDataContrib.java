// Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards), a host
// framework: only the members the project calls.
package com.ibm.etools.webtools.wizards.cgen.impl;

import com.ibm.etools.webtools.wizards.cgen.IWebRegionDataContrib;

/** The base of a contribution's part of a region wizard's data. */
public class WebRegionDataContrib implements IWebRegionDataContrib {
}
