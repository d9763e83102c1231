package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.PznUiConstants;
import com.ibm.websphere.personalization.ui.resources.model.ResourceCollection;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.query.base.QueryException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Manages collection resources. 
 */
public class ResourceCollectionManager extends AbstractPznManagedArtifactManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger log = LogFactory
            .getLog(ResourceCollectionManager.class);

    /**
     * Validates the given collection resource. Unless the collection is of a predefined
     * type, the resource class, domain class and manager class names are required and
     * may be at most 240 characters long.
     * 
     * @param bean resource to validate
     * @param context the request context     
     * @throws PersonalizationAuthoringException if there is an invalid property   
     */
    public void validate(IArtifact bean, PznContext context)
        throws PersonalizationAuthoringException {
            
        // The cast comes before super.validate, so a bean that is not a ResourceCollection fails
        // with ClassCastException before any common property is checked.
        ResourceCollection collection = (ResourceCollection) bean; 

        // Common properties are checked first, so their errors are reported before any class-name
        // error.
        super.validate(bean, context);
        
        String invalidProperty = null;
                
        //the class names are only checked for collections that are not of a predefined type
        if (!collection.isCmPredefinedType()) {
            
            //check resource class name is set
            invalidProperty = collection.getResourceClassName();
            // A value of only whitespace counts as missing. The three class names are checked in
            // order (resource, domain, manager), and only the first failing one is reported.
            if (invalidProperty == null || invalidProperty.trim().length() == 0) {
                throw new PersonalizationAuthoringException(
                        "WRN_RESOURCE_CLASS_REQUIRED", new String[] {},
                        context.getLocale());
            }
            // The length is measured on the untrimmed value, so leading and trailing spaces count
            // toward the 240 characters.
            if (invalidProperty != null && invalidProperty.length() > 240) {
                throw new PersonalizationAuthoringException(
                        "ERR_UNKNOWN", null,
                        context.getLocale());
            }
                    
             //check domain class name is set   
            invalidProperty = collection.getDomainClassName();
            // The domain class name follows the same empty and length rules as the resource class
            // name.
            if (invalidProperty == null || invalidProperty.trim().length() == 0) {
                throw new PersonalizationAuthoringException(
                        "WRN_DOMAIN_CLASS_REQUIRED", new String[] {},
                        context.getLocale());
            }
            if (invalidProperty != null && invalidProperty.length() > 240) {
                throw new PersonalizationAuthoringException(
                        "ERR_UNKNOWN", null,
                        context.getLocale());
            }
    
            //check manager class name is set
            invalidProperty = collection.getManagerClassName();
            // The manager class name follows the same empty and length rules as the resource class
            // name.
            if (invalidProperty == null || invalidProperty.trim().length() == 0) {
                throw new PersonalizationAuthoringException(
                        "WRN_MANAGER_CLASS_REQUIRED", new String[] {},
                        context.getLocale());
            }
            if (invalidProperty != null && invalidProperty.length() > 240) {
                throw new PersonalizationAuthoringException(
                        "ERR_UNKNOWN", null,
                        context.getLocale());
            }
    
        }

    }

    protected String getDefaultObjectName(PznContext context) {
        return context.getCoreBundle().getString(
                "defaultResourceName.resourceCollection");
    }

    /**
     * All class names start empty. validate accepts them only while isCmPredefinedType() returns
     * true.
     */
    protected IArtifact createNewObject(String id, PznContext context) {
        ResourceCollection collection = new ResourceCollection(id, context);
        updateCommonProperties(collection, context);
        collection.setAuthoringDomainClassName("");
        collection.setDomainClassName("");
        collection.setManagerClassName("");
        collection.setResourceClassName("");
        collection.setTranslatorClassName("");
        collection.setNoCurrentResourceKey();
        collection.setCmPredefinedType();
        return collection;
    }

    protected IArtifact createObject(Resource resource, PznContext context) throws  PersonalizationAuthoringException {
        return new ResourceCollection(resource, context);
    }

    
    /**
     * Returns all the Collection type resources for a given context. 
     * 
     * @param context  the request context
     * @return List  containing list of collection resources
     */
    public List getAllCollections(PznContext context) throws PersonalizationAuthoringException{

    	if (log.isEntryExitEnabled()) {
    		log.entering(ResourceCollectionManager.class.getName(),
                "getAllCollectionResources",
                new Object[] { context });
    	}
        
        List collections = null;
        
        // Every resource of the collection type is listed, with no filter on resource class.
        Enumeration resources = PznUtility.getRepositoryManager(context,                    
                "ibmpersonalization:resourceCollection").findAllResources(context.getRequestContext());
        collections = createObjects(resources, context);
        
        if (log.isEntryExitEnabled()) {
            log.exiting(getClass().getName(), "getAllCollectionResources", collections);
        }
        
        return collections;
        
    }

    /**
     * Returns Collection type resources based on the given resource class. 
     * 
     * @param resourceClass the resource class of the collections to search for;
     *        if empty, the default content spot type is used
     * @param context the request context
     * @return List containing list of collection reources 
     * @throws PersonalizationAuthoringException
     */
    public List getAllCollectionsByClass(String resourceClass, PznContext context) throws PersonalizationAuthoringException {
    
    	if (log.isEntryExitEnabled()) {
    		log.entering(ResourceCollectionManager.class.getName(),
                "getAllCollectionsByClass",
                new Object[] { resourceClass, context });
    	}
        Enumeration resources = null;        
        try {
            String queryString = null;
            // A null, empty or whitespace-only class falls back to DEFAULT_CONTENT_SPOT_TYPE.
            // Apostrophes in the given class are doubled, so O'Brien gives
            // "[@ibmpersonalization:resourceClass = 'O''Brien']".
            if (resourceClass != null && resourceClass.trim().length() > 0) {
                queryString = new StringBuffer(
                    "// element(*, ibmpersonalization:resourceCollection) [@ibmpersonalization:resourceClass = '").append(quoteLiteralContent(resourceClass)).append("']").toString(); 
            } else { 
                queryString = new StringBuffer(
                    "// element(*, ibmpersonalization:resourceCollection) [@ibmpersonalization:resourceClass = '").append(PznUiConstants.DEFAULT_CONTENT_SPOT_TYPE).append("']").toString(); 
            }
            resources = PznUtility.getRepositoryManager(context,                    
                "ibmpersonalization:resourceCollection").findResourcesByQueryString(queryString, context.getRequestContext());
            
        } catch (QueryException e) {
            // The QueryException is only printed to standard error and is not attached to the
            // thrown exception. Callers see only ERR_GET_COLLECTIONS.
            e.printStackTrace(System.err);
            throw new PersonalizationAuthoringException("ERR_GET_COLLECTIONS", new String[] {}, context.getLocale());
        }
        List collections = null;
        // A null enumeration yields Collections.EMPTY_LIST, which is immutable, so callers must
        // not add to the returned list.
        if (resources == null) {
            collections = Collections.EMPTY_LIST;
        } else {
            collections = createObjects(resources, context);
        }
        if (log.isEntryExitEnabled()) {
            log.exiting(getClass().getName(), "getAllCollectionsByClass", collections);
        }
        return collections;
                
    }

    /**
     * Doubles every apostrophe so that the value can stand inside a
     * single-quoted string literal of a repository query.
     */
    private static String quoteLiteralContent(String value) {
        // value must not be null; the only caller checks it first. The extra 8 leaves room for
        // eight doubled apostrophes before the buffer grows, and "a'b" becomes "a''b".
        StringBuffer buffer = new StringBuffer(value.length() + 8);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            buffer.append(c);
            if (c == '\'') {
                buffer.append('\'');
            }
        }
        return buffer.toString();
    }
    

    /**
     * @param context
     * @return  List containing list of collection resources and have the user
     *        domain bean instance sub-resource in the given context collection.
     * @throws PersonalizationAuthoringException
     */
    public List getAllUserCollectionResources(PznContext context)
        throws PersonalizationAuthoringException {
            
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceCollectionManager.class.getName(),
                "getAllUserCollectionResources",
                new Object[] { context });
        }
        
        // This runs a full getAllCollections lookup on every call.
        Iterator colIter = getAllCollections(context).iterator();
        
        List userCollections = new ArrayList();
        while (colIter.hasNext()) {
            ResourceCollection collection = (ResourceCollection)colIter.next();
            // Only collections whose isCurrentResourceAvailable() is true are kept, in the order
            // of getAllCollections. The result is a new, modifiable list.
            if (collection.isCurrentResourceAvailable()) {
                userCollections.add(collection);
            }
        }
        
        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceCollectionManager.class.getName(),
                "getAllUserCollectionResources", userCollections);
        }
        
        return userCollections;

    }
    
    
    /** 
     * Returns all collection resources as an array. 
     * 
     * @param context the request context
     * @return Array containing List of collection resources
     * @throws PersonalizationAuthoringException
     */    
    public ResourceCollection [] getAllResourceCollections( PznContext context ) throws PersonalizationAuthoringException
    {
        if (log.isEntryExitEnabled()) {
            log.entering(ResourceCollectionManager.class.getName(),
                "getAllResourceCollections",
                new Object[] { context });
        }
               
       List list = getAllCollections( context );
        
        if (log.isEntryExitEnabled()) {
            log.exiting(ResourceCollectionManager.class.getName(),
                "getAllResourceCollections", list);
        }

        // The array is sized to the list, so an empty list gives a zero-length array rather than
        // null.
        return (ResourceCollection[])list.toArray(new ResourceCollection[list.size()]);

    }

}
