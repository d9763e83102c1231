/*
 * A callback that receives a domain which a provider panel has connected.
 */
package com.ibm.wcm.resource.wizards.model.providers;

import com.ibm.wcm.resource.wizards.model.IDomain;

public interface IConnectionListener
{
	public void notifyDomainProvided(IDomain domain);
}
