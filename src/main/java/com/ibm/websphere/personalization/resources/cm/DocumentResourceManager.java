/*
 * Supplies DocumentResource beans to the shared CmResourceManager machinery. The constructors only
 * forward to the superclass, and createResource wraps a repository node and request context in a
 * DocumentResource owned by this manager.
 */
package com.ibm.websphere.personalization.resources.cm;

import com.ibm.websphere.personalization.RequestContext;

import java.util.Map;

import javax.jcr.Node;

/**
 * <p>
 * 
 * Document Resource Manager creates {@link com.ibm.websphere.personalization.resources.cm.DocumentResource DocumentResource(s)}
 * for repository nodes, tagging each with the configured collection name.
 */
public class DocumentResourceManager extends CmResourceManager 
{

    public DocumentResourceManager() 
    {
        super();
    }

    public DocumentResourceManager(String resourceCollectionName) 
	{
        super(resourceCollectionName);
	}

    public DocumentResourceManager(Map propertiesMap) 
	{
        super(propertiesMap);
	}

    protected CmResource createResource(Node node,
            RequestContext context) {
        DocumentResource resource = new DocumentResource(node, context, this);
        // Records this manager's collection name on each new resource under a dynamic key before
        // it is handed back.
        resource.put("ibmpzn:dyn.collection", this.getResourceCollectionName());
        return resource;
    }
}
