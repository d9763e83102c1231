// Stand-in for the IDE's Struts tools (com.ibm.etools.struts), a host framework: the pages that
// the host's new action mapping wizard shows; the host's wizard UI is not rebuilt, so it adds none.
package com.ibm.etools.struts.wizards.mappings;

public class ActionMappingModelWizardPagesContrib {
}
