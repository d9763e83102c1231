package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;

/**
 * This interface loosely defines objects that behave equivalent to
 * ObjectIDImpl object ids.
 * <p>
 * To implement an ObjectIDImplEquivalent object id, use the
 * {@link ObjectIDImplEquivalentUtil} class for equals and hashCode.
 */
public interface ObjectIDImplEquivalent
{

    /**
     * Get the underlying ObjectIDImpl object id.
     *
     * @return an ObjectIDImpl object id instance compatible with this
     *         object id.
     */
    ObjectID getObjectIDImpl();

}
