/*
 * Declares a URL mapping context as a resource in a tree, with a parent, a list of children,
 * object IDs for itself and its parent, one main label and a collection of additional labels.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.List;

public interface URLMappingContext extends Resource {
    
    /**
     * Only the parent and child lookups declare DataBackendException, so they can fail at the data
     * backend.
     */
    public URLMappingContext getParent() throws DataBackendException;
    public List getChildren() throws DataBackendException;

    public ObjectID getParentObjectID();
    public ObjectID getResourceObjectID();
    public void setResourceObjectID( ObjectID resourceObjectID );
    
    public String getLabel();
    public void setLabel( String parameterValue );
    public Collection<String> getAdditionalLabels();
    public boolean isAdditionalLabelAvailable(String label);
    public void setAdditionalLabel(String label);
    public void removeAdditionalLabel(String label);
    public void removeAdditionalLabels();


}
