package com.ibm.wps.mappingurl.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.mappingurl.MappingURLNode;
import com.ibm.wps.datastore.URLMappingContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ContextImpl is the implementation of the Context interface. 
 * It wraps an instance of URLMappingContext and caches the object assigned to it.
 */

public class ContextImpl implements Context, MappingURLNode  {
     
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
        "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Example Corp."; 
	
	private URLMappingContext iContextInstance;
	private Object iAssignedObject;
	
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.mappingurl.Context#getLabel()
	 */
	public String getLabel() {
		return iContextInstance.getLabel();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.mappingurl.Context#getLabels()
	 */
	public Iterator getLabels() {
		// Builds a new list on each call: the primary label first, then any additional labels. If
		// there are no additional labels, it holds only the primary one.
		List allLabels = new LinkedList();
		
		allLabels.add(getLabel());
		
		Collection additionalLabels = iContextInstance.getAdditionalLabels();
		if (additionalLabels!=null) {
		    allLabels.addAll(additionalLabels);
		}
		return allLabels.iterator();
	}
	
	/**
	 * Same content as getLabels, but returned as a fresh list the caller may change.
	 */
	List getLabelsCollection() {
	    List allLabels = new LinkedList();
	    
	    allLabels.add(getLabel());
	    
	    Collection additionalLabels = iContextInstance.getAdditionalLabels();
	    if (additionalLabels!=null) {
	        allLabels.addAll(additionalLabels);
	    }
	    return allLabels;	    
	}

	static Class contextImplClass;

	/**
	 * Resolves the class by name once. A missing class ends class initialization with
	 * NoClassDefFoundError.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(contextImplClass==null?(contextImplClass=loadClass("com.ibm.wps.mappingurl.impl.ContextImpl")):contextImplClass);	
	/**
	 * Constructor
	 * @param inst instance of DataAccess.URLMappingContext that is represented by this wrapper class
	 */
	public ContextImpl(URLMappingContext inst) {
		iContextInstance = inst;		
	}
	
	public ObjectID getObjectID() {
		return iContextInstance.getObjectID();
	}
	
	/**
	 * Returns the cached object when there is one. A null result is stored as null, so a context
	 * without an assigned Portal URL is looked up again on every call.
	 */
	public Object getAssignedObject() throws ModelException {
		Object obj = null;
		if (iAssignedObject != null) {
			if (logger.isLogging(112)) {
			 	logger.text(112, " getAssignedObject", " Cached object found");		 
			}		 
			return iAssignedObject;
		}
		if (logger.isLogging(112)) {
		 	logger.text(112, " getAssignedObject", " No cached object found. Retrieve object from db");		 
		}		
		
		// Only a PORTAL_URL resource produces an object. A context with no resource ID, or with
		// another resource type, yields null.
		ObjectID assignedOID = iContextInstance.getResourceObjectID();
		if (assignedOID!=null){
			ResourceType rt = assignedOID.getResourceType();
			if (logger.isLogging(112)) {
			 	logger.text(112, " getAssignedObject", " AssignedObject of type" + rt);		 
			}
			if (rt!=null && rt.equals(ResourceType.PORTAL_URL)) {
				// get the portal URL from data access
				try {					
					com.ibm.wps.datastore.PortalURL url = com.ibm.wps.datastore.PortalURL.find(assignedOID);
					if (url==null) {
						// Returns without touching the cache when the datastore has no entry for
						// the ID.
						return null;
					}
					if (logger.isLogging(112)) {
					 	logger.text(112, " getAssignedObject", " Portal URL found in db" + url);		 
					}						
					obj = new PortalURLImpl(url); 
				} catch (DataBackendException e) {
					// Backend failures reach the caller as ModelException, and nothing is cached.
					throw new ModelException(ModelMessages.RETRIEVE_OBJECT_0, e);				
				}
			}
		}
		iAssignedObject = obj; 
		return obj;
	}
	
    /**
     * Reads the resource type from the wrapped instance on every call and does not use the cached
     * object.
     */
    public ResourceType getAssignedResourceType() {
        ObjectID assignedOID = iContextInstance.getResourceObjectID();
        if (assignedOID!=null){
            return assignedOID.getResourceType();
        }
        return null;
    }
	
	/**
	 * Finds and loads the class with the given name and returns the appropriate <tt>Class</tt>. 
	 * If a class loading error occurs, an error is thrown.
	 * 
	 * @param	sClassName	the name of the class to load.
	 * @return	the class object for the given name.
	 */
	static Class loadClass(String sClassName) {
		try {
			return Class.forName(sClassName);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
