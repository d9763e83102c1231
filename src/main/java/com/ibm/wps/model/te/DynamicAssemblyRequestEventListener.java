/*
 * At the end of each request, looks up a request-scoped map stored under a fixed attribute name.
 * For each tree model that map lists, it invalidates every sub-model root ID recorded for that
 * model as a modified topology. A request without that attribute is left untouched.
 */
package com.ibm.wps.model.te;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.runtime.InvalidatableRuntimeTreeModel;
import com.ibm.portal.runtime.RuntimeTreeModel;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * RequestEventListener to notify DynamicAssemblyTreeModels and corresponding DWAT models of models
 * requiring invalidation at the end of a request.
 * @pre None.
 * @invariants None.
 */
public class DynamicAssemblyRequestEventListener implements RequestEventListener
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * No work is needed at request start; all invalidation happens in endRequest.
     */
    public void beginRequest( HttpServletRequest aRequest )
    {}
    public void endRequest( HttpServletRequest aRequest )
    {
        RequestScopeTransformationMap scopedModels = (RequestScopeTransformationMap)aRequest
                .getAttribute( "DynamicAssemblyTreeModelWrapper.RequestScopedModels" );
        if( scopedModels != null )
        {
            Iterator invalidatableModels = scopedModels.getInvolvedDATreeModelWrappers();
            while( invalidatableModels.hasNext() )
            {
                // Each listed model must implement both InvalidatableRuntimeTreeModel and
                // RuntimeTreeModel, and each recorded ID must be an ObjectID, or these casts throw
                // ClassCastException.
                InvalidatableRuntimeTreeModel invalidatableModel = (InvalidatableRuntimeTreeModel)invalidatableModels.next();
                Iterator subModelIDs = scopedModels.getSubModelRootIDs( (RuntimeTreeModel) invalidatableModel );
                while( subModelIDs.hasNext() )
                {
                    ObjectID subModelID = (ObjectID) subModelIDs.next();
                    invalidatableModel.invalidate( subModelID , InvalidationType.MODIFIED_TOPOLOGY );
                }
            }
        }
    }
}
