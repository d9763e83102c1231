// Stand-in for the IDE's SDO wizard API (com.ibm.etools.webtools.sdo.ui.wizards): a data wizard's
// choice between a new data object and an existing one (of a scope variable or a file).
package com.ibm.etools.webtools.sdo.ui.wizards;

public interface ISDOData {
	boolean isUseExistingSDOFromScope();

	boolean isUseExistingFile();
}
