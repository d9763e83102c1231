// Stand-in for the IDE's web region wizard framework (com.ibm.etools.webtools.wizards.cgen): a
// contribution's part of a region wizard's data.
package com.ibm.etools.webtools.wizards.cgen;

public interface IWebRegionDataContrib {
}
