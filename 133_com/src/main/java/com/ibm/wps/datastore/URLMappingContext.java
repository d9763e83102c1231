/*
 * Declares a tree of URL mapping contexts, where each node has a parent, children, one main label,
 * a set of additional labels and the ObjectID of the resource it maps to.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface URLMappingContext extends Resource
{

    /**
     * Unlike getParentObjectID, this method and getChildren return loaded objects, so they may
     * throw DataBackendException.
     */
    public URLMappingContext getParent() throws DataBackendException;

    public List getChildren() throws DataBackendException;

    public ObjectID getParentObjectID();

    public ObjectID getResourceObjectID();

    public void setResourceObjectID(ObjectID aObjectID);

    public String getLabel();

    public void setLabel(String aLabel);

    public Collection getAdditionalLabels();

    public boolean isAdditionalLabelAvailable(String aLabel);

    public void setAdditionalLabel(String aLabel);

    public void removeAdditionalLabel(String aLabel);

    public void removeAdditionalLabels();

}
