package com.ibm.portal.state.accessors.portlet;

import com.ibm.portal.state.accessors.Accessor;

import java.util.Set;

/**
 * A SharedStateListAccessor grants access to the set of shared state identifiers.
 */
public interface SharedStateListAccessor extends Accessor
{
    /**
     * Returns a set of strings containing the shared state identifiers.
     * 
     * @return a set of strings containing the shared state identifiers.
     */
    public Set<String> getSharedStateIDs();
}
