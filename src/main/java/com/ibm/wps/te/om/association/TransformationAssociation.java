package com.ibm.wps.te.om.association;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;

/**
 * Associates a dynamic node (its ObjectID is this association's ID) with the transformation
 * entity that transforms the model below it.
 */
public class TransformationAssociation implements Identifiable {

    private final ObjectID objectID;

    private final Identifiable transformationEntity;

    public TransformationAssociation(ObjectID objectID, Identifiable transformationEntity) {
        this.objectID = objectID;
        this.transformationEntity = transformationEntity;
    }

    /** @return the ID of the dynamic node this association belongs to */
    public ObjectID getObjectID() {
        return objectID;
    }

    /** @return the transformation entity (the datastore's transformation instance) */
    public Identifiable getTransformationEntity() {
        return transformationEntity;
    }

    public String toString() {
        return "TransformationAssociation[node=" + objectID + ", entity=" + transformationEntity.getObjectID() + "]";
    }
}
