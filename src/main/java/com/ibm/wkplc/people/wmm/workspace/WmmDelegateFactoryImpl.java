/*
 * Supplies the WMM delegate as the object from AccessBean.getAccessBean(); the no-argument form
 * passes a new ServiceEnvironment, which is never read.
 */
package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;
import com.ibm.workplace.people.wmm.workspace.WmmDelegate;
import com.ibm.workplace.people.wmm.workspace.WmmDelegateFactory;
import com.ibm.wps.services.puma.AccessBean;

public class WmmDelegateFactoryImpl
		implements WmmDelegateFactory
{

	/** {@inheritDoc} */
	public WmmDelegate createWmmDelegate() {
		
		return createWmmDelegate( new ServiceEnvironment() );
	}



	/** {@inheritDoc} */
	public WmmDelegate createWmmDelegate(ServiceEnvironment environment) {
		
		return AccessBean.getAccessBean();
	}
	
}
