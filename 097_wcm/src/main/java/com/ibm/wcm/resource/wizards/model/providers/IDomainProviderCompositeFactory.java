/*
 * Builds a provider panel under a parent, using an SWT style and the test-panel flag.
 */
package com.ibm.wcm.resource.wizards.model.providers;

import org.eclipse.swt.widgets.Composite;

public interface IDomainProviderCompositeFactory
{
	public AbstractDomainProviderComposite createComposite(Composite parent, int style, boolean testPanel);
}
