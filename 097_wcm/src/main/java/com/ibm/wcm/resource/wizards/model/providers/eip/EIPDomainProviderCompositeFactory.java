/*
 * Builds EIPDomainProviderComposite through its protected constructor, which keeps the federated
 * entity type, so the classpath fields and the connect button appear.
 */
package com.ibm.wcm.resource.wizards.model.providers.eip;

import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.model.providers.IDomainProviderCompositeFactory;

import org.eclipse.swt.widgets.Composite;

public class EIPDomainProviderCompositeFactory implements IDomainProviderCompositeFactory
{
	public AbstractDomainProviderComposite createComposite(Composite parent, int style, boolean testPanel)
	{
		return new EIPDomainProviderComposite(parent, style, testPanel);
	}
}
