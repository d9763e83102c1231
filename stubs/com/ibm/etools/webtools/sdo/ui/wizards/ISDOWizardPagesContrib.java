// Stand-in for the IDE's SDO wizard API (com.ibm.etools.webtools.sdo.ui.wizards): a connector's pages
// of the SDO data wizard (type only).
package com.ibm.etools.webtools.sdo.ui.wizards;

public interface ISDOWizardPagesContrib {
}
