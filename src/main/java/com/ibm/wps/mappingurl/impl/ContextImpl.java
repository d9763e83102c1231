package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.MappingURLNode;
import com.ibm.wps.datastore.PortalURLHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <code>Context</code> of the mapping URL model that wraps a datastore
 * <code>URLMappingContext</code>.
 */

public class ContextImpl implements Context, MappingURLNode {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright Acme Corp. 2001, 2008 " +
                                            "- All Rights reserved. US Government " +
                                            "Users Restricted Rights - Use, duplication " +
                                            "or disclosure restricted by GSA ADP Schedule " +
                                            "Contract with Acme Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(ContextImpl.class);
	
    /**
     * Shared by all instances and looked up on first use only. Later calls reuse the static field.
     */
    private static PortalURLHome iPortalURLHome = null;

	private PortalURLHome getPortalURLHome() {
		if (iPortalURLHome == null)
			iPortalURLHome = (PortalURLHome) ResourceHomeFactory.getResourceHome(PortalURLHome.class, null);
		return iPortalURLHome;
	}        
	/**
     * Returns the label of this Context.
     *
     * @return the Label of the Context
     */
    public String getLabel() {
        return iContextInstance.getLabel();
    }


    /**
     * Returns the labels of this <code>Context</code>: the label followed by the additional labels.
     *
     * @return Iterator over <code>String</code>s with all labels of this <code>Context</code>.
     */
    public Iterator getLabels() {
        // Builds a new list on every call: the primary label first, then any additional labels. A
        // null additional-label collection yields just the primary label.
        List labels = new LinkedList();
        labels.add(getLabel());
        Collection l = this.iContextInstance.getAdditionalLabels();
        
        if (l != null) labels.addAll(l);
        
        return labels.iterator();
    }     
    
    /**
     * get a List of labels of this <code>Context</code>: the label followed by the additional labels.
     *
     * @return List of <code>String</code>s with all labels of this <code>Context</code>.
     */
    List getLabelsCollection() {
        // Same order as getLabels, but returns the list itself. Callers may change it without
        // touching the wrapped context.
        List labels = new LinkedList();
        labels.add(getLabel());
        Collection l = this.iContextInstance.getAdditionalLabels();
        
        if (l != null)
            labels.addAll( l );
        
        return labels;
    }  

    /**
     * Constructor
     */
    public ContextImpl(URLMappingContext contextInstance) {
        this.iContextInstance = contextInstance;
    }

       /**
     * Access to current <code>ObjectID</code>. This <code>ObjectID</code> represents this Context within the <code>Model</code>.
     */
    public ObjectID getObjectID() {
        return iContextInstance.getObjectID();
    }

    /**
     * Returns the instance that is assigned to this context or
     * <code>null</code> if there is no instance assigned. 
     *
     * @return the assigned instance or <code>null</code> if there is no
     *         instance assigned
     *
     * @exception ModelException
     *            if the current assigned object could not be retrieved from
     *            the database
     */
    public Object getAssignedObject() throws ModelException {
        // Only a non-null result really acts as a cache. When there is no ID or the type is not
        // PORTAL_URL, null is stored, so the next call checks the datastore context again.
        Object assignedObject = null;
        
        // retrieve a assigned object only if not already stored
        if (this.iAssignedObject != null) {
            if (logger.isLogging(112))
                logger.text(112," getAssignedObject", " Cached object found");      
            
            assignedObject = this.iAssignedObject;
        }
        else
        {
            if (logger.isLogging(112))
                logger.text(112," getAssignedObject", " No cached object found. Retrieve object from db");
            
            ObjectID assignedObjectID = iContextInstance.getResourceObjectID();

            // check if there is an object id
            if (assignedObjectID != null)
            {
                ResourceType objectIDType = assignedObjectID.getResourceType();
                
                if (logger.isLogging(112))
                    logger.text(112," getAssignedObject", " AssignedObject of type" + objectIDType);                  
                
                // if the type is PORTAL_URL retrieve the object from db
                if (objectIDType != null
                    && objectIDType.equals(ResourceType.PORTAL_URL)) 
                {
                    try {
                        com.ibm.wps.datastore.PortalURL portalURL =
                            (com.ibm.wps.datastore.PortalURL)getPortalURLHome().find(assignedObjectID);
                        
                        // Returns without storing anything, so a later call searches the database
                        // again.
                        if (portalURL == null) return null;
                        
                        if (logger.isLogging(112))
                            logger.text(112," getAssignedObject", " Portal URL found in db" + portalURL);
                        
                        assignedObject = new PortalURLImpl(portalURL);

                    } catch (DataBackendException e) {
                        // Nothing is cached on failure, so the next call retries the lookup.
                        throw new NlsModelException(ModelMessages.RETRIEVE_OBJECT_0, e);
                    }
                }
            }
            this.iAssignedObject = assignedObject;
        }
        
        return assignedObject;
    }

    /**
     * Returns the <code>ResourceType</code> of the instance that is assigned 
     * to this context or <code>null</code> if there is no assigned object.
     * 
     * @return the <code>ResourceType</code> of the instance that is assigned 
     * to this context or <code>null</code> if there is no assigned object.
     */
    public ResourceType getAssignedResourceType() {
        com.ibm.portal.ObjectID assignedObjectID = iContextInstance.getResourceObjectID();
        
        // Reads only the ID from the wrapped context and never queries the database.
        return assignedObjectID == null ? null : assignedObjectID.getResourceType();
    }

    URLMappingContext getContextInstance() {
        return this.iContextInstance;
    }
    
    List getChildren() {
        return this.iChildren;
    }
    
    /**
     * The list is kept as given, not copied, so later changes by the caller show through
     * getChildren.
     */
    void setChildren(List children) {
        this.iChildren = children;
    }

    /** Wrapped datastore <code>Context</code> . */
    private URLMappingContext iContextInstance;
    
    /** Assigned object to this context or <code>null</code> if there is none. */
    private Object iAssignedObject;
    
    /** list of children */
    private List iChildren;
}
