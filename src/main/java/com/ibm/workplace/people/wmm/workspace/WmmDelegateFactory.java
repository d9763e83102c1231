package com.ibm.workplace.people.wmm.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;
import com.ibm.workplace.servicelocator.ServiceManagerFactory;

/**
 * Factory for creating WmmDelegates.
 */
public interface WmmDelegateFactory
{
	/**
	 * Looked up once, when the interface is initialized, and the resolved Class is cached in
	 * WmmDelegateFactoryClassLookup. If the class cannot be loaded, initialization fails and later
	 * uses of INSTANCE throw NoClassDefFoundError.
	 */
	public static final WmmDelegateFactory INSTANCE =
		(WmmDelegateFactory) ServiceManagerFactory.INSTANCE.create()
		.locatePOJO((WmmDelegateFactoryClassLookup.wmmDelegateFactoryType == null ? (WmmDelegateFactoryClassLookup.wmmDelegateFactoryType = WmmDelegateFactoryClassLookup.classForName("com.ibm.workplace.people.wmm.workspace.WmmDelegateFactory")) : WmmDelegateFactoryClassLookup.wmmDelegateFactoryType));
	public WmmDelegate createWmmDelegate();

	public WmmDelegate createWmmDelegate( ServiceEnvironment serviceEnvironment );
}
