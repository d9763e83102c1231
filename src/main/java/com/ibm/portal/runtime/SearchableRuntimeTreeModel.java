package com.ibm.portal.runtime;

/**
* Base interface for all Tree Models that support querying.
*/

public interface SearchableRuntimeTreeModel<E>
    extends RuntimeTreeModel<E>, RuntimeLocatorProvider<E>
{

}
