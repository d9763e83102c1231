/*
 * A placeholder provider: its factory builds a panel that shows no widgets, ignores any settings
 * passed to init, and returns null from createDomainSettings.
 */
package com.ibm.wcm.resource.wizards.model.providers;

import com.ibm.wcm.resource.wizards.model.IDomainSettings;

import org.eclipse.swt.widgets.Composite;

public class DefaultDomainProviderCompositeFactory implements IDomainProviderCompositeFactory
{
	public AbstractDomainProviderComposite createComposite(Composite parent, int style, boolean testPanel)
	{
		return new DefaultDomainProviderComposite(this, parent, style, testPanel);
	}
	
	static class DefaultDomainProviderComposite extends AbstractDomainProviderComposite
	{
		/**
		 * The factory that created this panel is kept for the panel's lifetime.
		 */
		private final DefaultDomainProviderCompositeFactory factory;
		
		public DefaultDomainProviderComposite(DefaultDomainProviderCompositeFactory factory, Composite parent, int style, boolean testPanel)
		{
			super(parent, style, testPanel);
			this.factory = factory;
		}
		
		public void init(IDomainSettings settings)
		{
		}
		
		public IDomainSettings createDomainSettings()
		{
			// Callers get no settings object from this provider.
			return null;
		}
	}
}
