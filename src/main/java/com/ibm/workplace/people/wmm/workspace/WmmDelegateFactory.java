/*
 * Declares creation of WmmDelegates, with or without a ServiceEnvironment; the shared INSTANCE is
 * the implementation located through ServiceManagerFactory when this interface is initialized.
 */
package com.ibm.workplace.people.wmm.workspace;

import com.ibm.workplace.delegate.workspace.ServiceEnvironment;
import com.ibm.workplace.servicelocator.ServiceManagerFactory;

/**
 * Factory for creating WmmDelegates.
 */
public interface WmmDelegateFactory
{
	public static final WmmDelegateFactory INSTANCE =
		(WmmDelegateFactory) ServiceManagerFactory.INSTANCE.create()
		.locatePOJO(WmmDelegateFactory.class);
	public WmmDelegate createWmmDelegate();

	public WmmDelegate createWmmDelegate( ServiceEnvironment serviceEnvironment );
}
