/*
 * Contract for dropping cached scoped skin lists, either all at once or for one object ID and
 * invalidation type.
 */
package com.ibm.wps.model.admin.skin;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;

public interface InvalidatableScopedSkinListProvider {

    public void invalidateScopedSkinLists() throws ModelException;

    public void invalidateScopedSkinLists(ObjectID objectID, InvalidationType invalidationType)
            throws ModelException;

}
