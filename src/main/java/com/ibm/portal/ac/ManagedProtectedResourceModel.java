package com.ibm.portal.ac;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.ObjectType;
import com.ibm.portal.TreeModel;

import java.util.Iterator;

/**
 * Tree of managed protected resources whose nodes are ObjectIDs. Besides the inherited TreeModel
 * navigation, it can list the children of one parent restricted to a given ObjectType.
 */
public interface ManagedProtectedResourceModel extends TreeModel<ObjectID> {

    /**
     * Returns an Iterator over the children of the given parent ObjectID of the supplied ObjectType.
     *
     * @param parent the parent ObjectID.
     * @param type supplies the type of children to be returned.
     *
     * @return an Iterator over those children of the parent ObjectID that conform to the provided ObjectType.
     *
     * @throws ModelException indicates a problem with the model.
     * @throws ObjectNotFoundException indicates that the parent ObjectID does not exist.
     */
    public Iterator<ObjectID> getChildren(ObjectID parent, ObjectType type) throws ModelException, ObjectNotFoundException;

}
