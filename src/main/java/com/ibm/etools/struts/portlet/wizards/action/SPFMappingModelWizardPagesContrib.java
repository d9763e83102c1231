package com.ibm.etools.struts.portlet.wizards.action;

import com.ibm.etools.struts.wizards.mappings.ActionMappingModelWizardPagesContrib;

/**
 * This class adds only a notice constant; all page behaviour comes from
 * ActionMappingModelWizardPagesContrib.
 */
public class SPFMappingModelWizardPagesContrib extends ActionMappingModelWizardPagesContrib {

	public static final String copyright = "Licensed Materials -- Property of Acme\n" +
	"(c) Copyright Acme Widgets, 2000,2002,2003" +
	"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

}
