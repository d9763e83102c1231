/*
 * Clones a RequestContext and keeps a private copy of two request attributes, the workspace name
 * and the repository name, taken from the source context at construction. getRequestAttribute and
 * removeRequestAttribute work on that private map alone, so other attributes of the source context
 * are not seen through them.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.context.ClonedContext;

import java.util.HashMap;
import java.util.Map;

public class CmClonedContext extends ClonedContext {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    public CmClonedContext (RequestContext rc) {
        super(rc);
        
        //This sets ContentManager and JCR constants for persisting within the context.
        setWorkspace(rc.getRequestAttribute("ibmpersonalization:workspaceName"));
        setRepository(rc.getRequestAttribute("ibmpersonalization:repositoryName"));
        
    }
    
    
    //----------------------------------------------------------
    // JCR Cached item values
    //----------------------------------------------------------

    //reqAttr will be used to save items that we might care to save
    //for this request's context processing.

    private Map _reqAttr = null;

    /**
     * Stores the value only if it is a String, so null or any other type leaves the map untouched;
     * the map is created on the first store.
     */
    private void setWorkspace (Object o) {
        if (o instanceof String) {
            if (_reqAttr == null) {
                _reqAttr = new HashMap();
            }
            _reqAttr.put("ibmpersonalization:workspaceName", o);
        }
    }
    
    private void setRepository (Object o) {
        if (o instanceof String) {
            if (_reqAttr == null) {
                _reqAttr = new HashMap();
            }
            _reqAttr.put("ibmpersonalization:repositoryName", o);
        }
    }
    
    public Object getRequestAttribute (String name) {
        // No String attribute was copied at construction, so every name yields null.
        if (_reqAttr == null) {
            return null;
        } else {
            return _reqAttr.get(name);
        }
    }

    public void removeRequestAttribute (String name) {
        // Removing from a context with no copied attributes does nothing.
        if (_reqAttr != null) {
            _reqAttr.remove(name);
        }  
            
    }
	
}
