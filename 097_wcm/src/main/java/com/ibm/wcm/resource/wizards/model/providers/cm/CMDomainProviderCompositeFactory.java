package com.ibm.wcm.resource.wizards.model.providers.cm;

import com.ibm.wcm.resource.wizards.model.providers.AbstractDomainProviderComposite;
import com.ibm.wcm.resource.wizards.model.providers.IDomainProviderCompositeFactory;
import com.ibm.wcm.resource.wizards.model.providers.eip.EIPDomainProviderComposite;

import org.eclipse.swt.widgets.Composite;

// CM domain provider specifies the CM server, an EIP domain is the resulting 
// wrapper.
public class CMDomainProviderCompositeFactory implements IDomainProviderCompositeFactory
{
	public AbstractDomainProviderComposite createComposite(Composite parent, int style, boolean testPanel)
	{
		// CM_PANEL_TYPE switches the prompts to CM and leaves out the classpath fields and the
		// connect button.
		return new EIPDomainProviderComposite(parent, style, testPanel, EIPDomainProviderComposite.CM_PANEL_TYPE);
	}
}
