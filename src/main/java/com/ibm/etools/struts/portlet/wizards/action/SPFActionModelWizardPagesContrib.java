package com.ibm.etools.struts.portlet.wizards.action;

import com.ibm.etools.struts.wizards.actions.GenericActionModelWizardPagesContrib;

/**
 * This class adds no behaviour of its own; everything comes from
 * GenericActionModelWizardPagesContrib.
 */
public class SPFActionModelWizardPagesContrib extends GenericActionModelWizardPagesContrib {

	public static final String copyright = "Licensed Materials -- Property of Acme\n" +
	"(c) Copyright Acme Widgets, 2000,2002,2003" +
	"\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme.";

}
