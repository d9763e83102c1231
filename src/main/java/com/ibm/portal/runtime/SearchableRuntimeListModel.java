package com.ibm.portal.runtime;

/**
 * One type for a list model that also hands out its locator.
 */
public interface SearchableRuntimeListModel<T>
    extends RuntimeListModel<T>, RuntimeLocatorProvider<T>
{
	/*
	 * This is a pure composition of interfaces with the purpose of having
	 * exactly one interface with the methods exposed.
	 * Do not add methods here.
	 */
}
