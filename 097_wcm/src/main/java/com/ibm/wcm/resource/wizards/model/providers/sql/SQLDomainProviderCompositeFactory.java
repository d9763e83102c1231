/*
 * Supplies SQL data source forms to the wizard framework by constructing an
 * SQLDomainProviderComposite with the given parent, style and test-panel flag, unchanged, each
 * time createComposite is called.
 */
package com.ibm.wcm.resource.wizards.model.providers.sql;

import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.model.providers.IDomainProviderCompositeFactory;

import org.eclipse.swt.widgets.Composite;

public class SQLDomainProviderCompositeFactory implements IDomainProviderCompositeFactory {

	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

	public AbstractDomainProviderComposite createComposite(Composite parent, int style, boolean isTestPanel) {
		return new SQLDomainProviderComposite(parent, style, isTestPanel);
	}

}
