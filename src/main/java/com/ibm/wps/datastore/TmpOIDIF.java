/*
 * Defines the contract that each implementing flavour shares: identity, a resource type, a
 * changeable unique name, and text output appended into a caller-supplied StringBuffer.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ResourceType;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

/**
 * Interface implemented by all flavours to define the functionality.
 */
public interface TmpOIDIF
{

    /**
     * Redeclaring Object's methods here only documents them; Object still supplies
     * implementations, so implementers are not forced to override them.
     */
    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();

    @Override
    public abstract String toString();

    public abstract ResourceType getResourceType();

    public abstract String getUniqueName();

    public abstract void setUniqueName(String uniqueName)
            throws ConcurrentModificationException, DataBackendException, DuplicateNameException;

    public abstract void writeLocal(StringBuffer o);

    public abstract void write(StringBuffer o);

    public abstract void dump(StringBuffer sb);

}
