/*
 * Wraps a portal ObjectID so the container can use it as its own ID type. Equality and hashing
 * delegate to the wrapped ID, so two wrappers of equal portal IDs are equal, and toString returns
 * the identification service's serialized form.
 */
package com.ibm.wps.pe.pc.waspc.core.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.pe.pc.waspc.core.WaspcObjectIDInternal;
import com.ibm.wps.services.identification.IdentificationMgr;

/**
 * The implementation of ObjectID interface
 * 
 */
public class WaspcObjectIDImpl implements WaspcObjectIDInternal
{

    /** COPYRIGHT notice */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Examplesoft Ltd. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private ObjectID oid;

    /** constructor */
    public WaspcObjectIDImpl(ObjectID oid)
    {
        // Checked only when assertions are enabled; otherwise a null ID is accepted and fails
        // later, in equals or hashCode.
        assert (oid != null);

        this.oid = oid;
    }

    public ObjectID getPortalObjectID()
    {
        return oid;
    }

    public boolean equals(Object other)
    {
        if (other == this)
            return true;

        if (!(other instanceof WaspcObjectIDInternal))
            return false;

        // Matches any WaspcObjectIDInternal with an equal portal ID, not just instances of this
        // class, which keeps equals consistent with hashCode.
        return oid.equals(((WaspcObjectIDInternal) other).getPortalObjectID());
    }

    public int hashCode()
    {
        return oid.hashCode();
    }

    public String toString()
    {
        try
        {
            return IdentificationMgr.getIdentification().serialize(oid, false);
        }
        catch (SerializationException e)
        {
            // Serialization failure is turned into an unchecked exception because toString cannot
            // declare checked ones.
            throw new RuntimeException(e);
        }
    }

}
