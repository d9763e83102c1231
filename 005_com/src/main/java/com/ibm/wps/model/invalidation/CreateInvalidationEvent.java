package com.ibm.wps.model.invalidation;

import com.ibm.portal.ObjectID;

/** 
 * A special InvalidationEvent that indicates creation of a new object.
 * It provides the oid of the parent the new object was created in.
 * 
 */
public class CreateInvalidationEvent extends InvalidationEvent {
    private ObjectID iParentOid;

    /**
     * The parent oid is kept as given, and the mode starts as MODE_UPDATE through the superclass.
     */
    public CreateInvalidationEvent(com.ibm.portal.InvalidationType aType, ObjectID aOid, ObjectID aParentOid, Class aObjectClass) {
        super(aType, aOid, aObjectClass);
        iParentOid = aParentOid;
    }
    
    public ObjectID getParentOid() {
        return iParentOid;
    }

}
