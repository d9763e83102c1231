/*
 * Gives access to an embedded list presentation of type P and to the DocumentId of an external
 * list presentation. A check reports whether an external presentation is set.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

public interface ListPresentable<P extends ListPresentation> {
    
    public P getEmbeddedListPresentation();
    
    /**
     * Unlike the embedded getter, reading the external id may throw authorization or property
     * retrieval exceptions.
     */
    public DocumentId getExternalListPresentationId()
        throws AuthorizationException, PropertyRetrievalException;
    
    public void setExternalListPresentationId( DocumentId deploymentTarget );
    
    public boolean hasExternalListPresentation();

}
