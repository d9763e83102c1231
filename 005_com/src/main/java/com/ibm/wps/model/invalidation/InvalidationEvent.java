package com.ibm.wps.model.invalidation;

import com.ibm.portal.ObjectID;

/** 
 * 
 * Denotes that the model has to be invalidated. The event contains the object id of the invalidated object,
 * the class of the invalidated object, and the invalidation type.
 * 
 */
public class InvalidationEvent {

    private ObjectID iOid;
    private Class iObjectClass;
    /**
     * Holds MODE_UPDATE or MODE_ROLLBACK; invalidators treat rollback as a reason to drop the
     * whole model.
     */
    private int iMode;
    public static final int MODE_UPDATE = 0;
    public static final int MODE_ROLLBACK = 1;
    private com.ibm.portal.InvalidationType iInvalidationType;

    public InvalidationEvent(com.ibm.portal.InvalidationType aInvalidationType, ObjectID aOid, Class aObjectClass) {
        iOid = aOid;
        iInvalidationType = aInvalidationType;
        iObjectClass = aObjectClass;
        // New events start as updates; rollback has to be set afterwards through setMode.
        iMode = MODE_UPDATE;
    }

    public ObjectID getOid() {
        return iOid;
    }

    public int getMode() {
        return iMode;
    }

    /**
     * No range check: invalidators compare only against MODE_ROLLBACK, so any other value acts as
     * an update.
     */
    public void setMode(int aMode) {
        iMode = aMode;
    }

    public com.ibm.portal.InvalidationType getInvalidationType() {
        return iInvalidationType;
    }

    public Class getSourceClass() {
        return iObjectClass;
    }

}
