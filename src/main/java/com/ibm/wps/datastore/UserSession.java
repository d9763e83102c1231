/*
 * Declares session state for one user and one markup. For each component instance ObjectID it
 * holds an int state, an int mode and a selection ObjectID, with calls to list the entries, remove
 * one or remove all.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

public interface UserSession extends Resource
{

    /**
     * Unlike removeComponentInstances, clear declares DataBackendException and
     * ConcurrentModificationException.
     */
    public void clear() throws DataBackendException, ConcurrentModificationException;

    public ObjectID getUserDescriptorObjectID();

    public String getMarkup();

    public Collection getComponentInstanceObjectIDs();

    public int getComponentInstanceState(ObjectID aComponentInstanceObjectID);

    public void setComponentInstanceState(ObjectID aComponentInstanceObjectID, int aState);

    public int getComponentInstanceMode(ObjectID aComponentInstanceObjectID);

    public void setComponentInstanceMode(ObjectID aComponentInstanceObjectID, int aMode);

    /**
     * The selection is itself an ObjectID, stored for each component instance.
     */
    public ObjectID getSelectionObjectID(ObjectID aComponentInstanceObjectID);

    public void setSelectionObjectID(ObjectID aComponentInstanceObjectID, ObjectID aSelectionObjectID);

    public void removeComponentInstance(ObjectID aComponentInstanceObjectID);

    public void removeComponentInstances();

}
