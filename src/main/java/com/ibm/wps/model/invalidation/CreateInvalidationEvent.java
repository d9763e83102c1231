package com.ibm.wps.model.invalidation;

import com.ibm.portal.ObjectID;

/**
 * Invalidation event that also carries the parent object ID.
 * 
 */

public class CreateInvalidationEvent extends InvalidationEvent {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private ObjectID iParentOid;

    /**
     * This event contains an invalidation event object that is used to tell a model
     * or the databackend about an invalidation event.
     * 
     * @param invalidationType
     *            The invalidation type (e.g. created, modified, deleted...)
     * @param oid
     *            The ObjectID
     * @param parentOid
     *            The Parent ObjectID
     * @param objectClass
     *            The Java class that this object represents
     */
    public CreateInvalidationEvent(com.ibm.portal.InvalidationType invalidationType, ObjectID oid, ObjectID parentOid, Class objectClass) {
        super(invalidationType, oid, objectClass);
        iParentOid = parentOid;

    }

    /**
     * Get the parentID of this invalidation data object.
     * 
     * @return ObjectID The parent ObjectID of this object
     */
    public ObjectID getParentOid() {

        return iParentOid;
    }
}
