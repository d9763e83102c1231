/*
 * Adapts a resource manager of any of three interface generations so that callers can use it
 * through all three interfaces and as a metadata connection provider. The constructor chosen
 * stores the delegate in one field and sets the matching flag. Each call checks the flags and
 * forwards to that delegate, converting a RequestContext to a ResourceContext when the delegate is
 * a second-generation manager. After a successful add, delete or sync, the cache entry for the
 * collection name and resource id is invalidated; getForUpdate invalidates before fetching.
 * Stream, init and metadata calls forward only when the delegate also implements the needed extra
 * interface, and otherwise throw or return a default.
 */
package com.ibm.websphere.personalization.resources;

import com.ibm.wcm.resources.MetadataConnectionProvider;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cache.CacheManager;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.query.base.ISelectQueryCallback;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

public class ResourceManagerWrapper implements ResourceManager2, ResourceManager3, MetadataConnectionProvider {

// Copyright declaration
private static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-E76 and 5724-E77, (C) Copyright ExampleCo 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo";

// Create the logger object
private static final Logger log =LogFactory.getLog(ResourceManagerWrapper.class);
                                                               
private static final String copyright = "Licensed Materials - Property of ExampleCo\n\n5724-B88\n\n© Copyright ExampleCo  2001, 2002";


/**
 * Only the field matching the constructor used is set; the other two stay null.
 */
protected ResourceManager  resourceManager1;
protected ResourceManager2 resourceManager2;
protected ResourceManager3 resourceManager3;
protected ResourceCollection collection;

/**
 * Each constructor sets exactly one of these flags, and the methods branch on the flags rather
 * than testing the delegate fields for null.
 */
protected boolean isResManager1 = false;
protected boolean isResManager2 = false;
protected boolean isResManager3 = false;

/**
 * Never assigned in this class, so the one-argument ResourceManager methods always pass a null
 * ResourceContext down.
 */
private static ResourceContext dummyResContext = null ;

/**
 * The collection supplies the name used as the cache region for invalidation. A null collection
 * makes add, delete and sync fail at getCollectionName only after the delegate has already done
 * its work.
 */
public ResourceManagerWrapper(ResourceManager man, ResourceCollection cm) {
	this.resourceManager1 = man;
	this.collection = cm;
	this.isResManager1 = true;
}

public ResourceManagerWrapper(ResourceManager2 man, ResourceCollection cm) {
	this.resourceManager2 = man;
	this.collection = cm;
	this.isResManager2 = true;
}

public ResourceManagerWrapper(ResourceManager3 man, ResourceCollection cm) {
	this.resourceManager3 = man;
	this.collection = cm;
	this.isResManager3 = true;
}

// ResourceManager interface.

public void add(Resource resource) throws AddResourceException, DuplicateResourceException {
    // Goes through add(Resource, ResourceContext), which has no third-generation branch. Calling
    // add(resource) on a wrapper built with a ResourceManager3 therefore ends in the mismatch
    // exception.
    this.add(resource, dummyResContext);
}

public void delete(Resource resource) throws DeleteResourceException {
    this.delete(resource, dummyResContext);
}

public Resource getForUpdate(String id) {
    return this.getForUpdate(id, dummyResContext);
}

public void sync(Resource resource) throws ResourceUpdateException {
    this.sync(resource, dummyResContext);
}

// ResourceManager2 interface.

public void add(Resource resource,
                ResourceContext ctx)
                  throws AddResourceException, DuplicateResourceException {
    // The second-generation delegate is checked before the first because only it accepts the
    // context; the first-generation call simply drops ctx.
    if (isResManager2) {
        resourceManager2.add(resource, ctx);
    } else if (isResManager1) {
        resourceManager1.add(resource);
    } else {
        AddResourceException e = new AddResourceException ("wrapper-to-concrete mismatch");
        e.printStackTrace();
        // Throwing here skips the cache invalidation below, so a rejected call leaves the cache
        // untouched.
        throw e;
    }
    // Runs only after the delegate returns normally. If the delegate throws, the cached entry for
    // this id remains.
    CacheManager.invalidate(collection.getCollectionName(), resource.getId());
}

public void delete(Resource resource,
                   ResourceContext ctx)
					 throws DeleteResourceException {
    if (isResManager2) {
        resourceManager2.delete(resource, ctx);
    } else if (isResManager1) {
        resourceManager1.delete(resource);
    } else {
        DeleteResourceException e = new DeleteResourceException ("wrapper-to-concrete mismatch");
        e.printStackTrace();
        throw e;
    }
    CacheManager.invalidate(collection.getCollectionName(), resource.getId());
}

public Resource getForUpdate(String id, ResourceContext ctx) {
    // Invalidation comes before delegation, so the entry is dropped even when the mismatch branch
    // below returns nothing.
    CacheManager.invalidate(collection.getCollectionName(), id);
    if (isResManager2) {
        return resourceManager2.getForUpdate(id, ctx);
    } else if (isResManager1) {
        return resourceManager1.getForUpdate(id);
    } else {
        // Unlike the other mismatch branches, this one builds the exception only to print its
        // trace and then returns null, so callers must handle a null resource.
        AddResourceException e = new AddResourceException("wrapper-to-concrete mismatch");
        e.printStackTrace();
        return null;
    }
}

public void sync(Resource resource,
                 ResourceContext ctx)
                   throws ResourceUpdateException {
    if (isResManager2) {
        resourceManager2.sync(resource, ctx);
    } else if (isResManager1) {
        resourceManager1.sync(resource);
    } else {
        ResourceUpdateException e = new ResourceUpdateException("wrapper-to-concrete mismatch");
        e.printStackTrace();
        throw e;
    }
    CacheManager.invalidate(collection.getCollectionName(), resource.getId());
}

// ResourceManager3 interface.

/**
 * @param resource com.ibm.websphere.personalization.resources.Resource
 * @param reqContext com.ibm.websphere.personalization.RequestContext
 * @exception com.ibm.websphere.personalization.resources.AddResourceException
 * @exception com.ibm.websphere.personalization.resources.DuplicateResourceException
 */
public void add(Resource resource, RequestContext reqContext) throws AddResourceException, DuplicateResourceException {
    // Tried in order three, two, one. The second-generation branch calls
    // reqContext.getResourceContext(), so a null reqContext raises NullPointerException there but
    // not in the other two branches. The final branch does not check isResManager1 because one
    // flag is always set by construction.
    if (isResManager3) {
        resourceManager3.add(resource, reqContext);
    } else if (isResManager2) {
        resourceManager2.add(resource, reqContext.getResourceContext());
    } else {
        resourceManager1.add(resource);
    }
    CacheManager.invalidate(collection.getCollectionName(), resource.getId());
}

/**
 * @param resource com.ibm.websphere.personalization.resources.Resource
 * @param reqContext com.ibm.websphere.personalization.RequestContext
 * @exception com.ibm.websphere.personalization.resources.DeleteResourceException
 */
public void delete(Resource resource, RequestContext reqContext) throws DeleteResourceException {
    if (isResManager3) {
        resourceManager3.delete(resource, reqContext);
    } else if (isResManager2) {
        resourceManager2.delete(resource,reqContext.getResourceContext());
    } else {
        resourceManager1.delete(resource);
    }
    CacheManager.invalidate(collection.getCollectionName(), resource.getId());
}

/**
 * @param resource com.ibm.websphere.personalization.resources.Resource
 * @param reqContext com.ibm.websphere.personalization.RequestContext
 * @exception com.ibm.websphere.personalization.resources.ResourceUpdateException
 */
public void sync(Resource resource, RequestContext reqContext) throws ResourceUpdateException {
    if (isResManager3) {
        resourceManager3.sync(resource,reqContext);
    } else if (isResManager2) {
        resourceManager2.sync(resource,reqContext.getResourceContext());
    } else {
        resourceManager1.sync(resource);
    }
    CacheManager.invalidate(collection.getCollectionName(), resource.getId());
}

public Resource createResourceFromStream(InputStreamReader inStream,
                                         RequestContext reqContext,
                                         String format)
                                             throws CreateResourceFromStreamException {
    // A second-generation delegate qualifies only if it also implements IAuthoringManager. A
    // first-generation delegate always ends in the exception.
    if (isResManager3) {
    	return resourceManager3.createResourceFromStream(inStream, reqContext, format);
    } else if ((isResManager2) && (resourceManager2 instanceof IAuthoringManager)) {
      return ((IAuthoringManager)resourceManager2).createResourceFromStream(inStream,reqContext.getResourceContext(), format);
    } else {
    	// The mismatch is logged only when debug is on, then reported to the caller as a checked
    	// exception.
    	if (log.isDebugEnabled())
            log.debug("createResourceFromStream", "wrapper-to-concrete-mismatch");
        throw new CreateResourceFromStreamException("ResourceManagerWrapper.createResourceFromStream() - wrapper-to-concrete-mismatch") ;
    }
}

public void writeResourceToStream(OutputStreamWriter outStream,
                                  Resource resource,
                                  RequestContext reqContext,
                                  String format)
                                      throws WriteResourceToStreamException {
    // Same dispatch as createResourceFromStream. For example, a ResourceManager2 that is not an
    // IAuthoringManager falls through to the exception.
    if (isResManager3) {
    	resourceManager3.writeResourceToStream(outStream,resource,reqContext, format);
    } else if ((isResManager2) && (resourceManager2 instanceof IAuthoringManager)) {
        ((IAuthoringManager)resourceManager2).writeResourceToStream(outStream, resource, reqContext.getResourceContext(), format);
    } else {
        if (log.isDebugEnabled())
            log.debug("writeResourceToStream", "wrapper-to-concrete-mismatch");
        throw new WriteResourceToStreamException("ResourceManagerWrapper.writeResourceToStream() - wrapper-to-concrete mismatch") ;
    }
}

public Enumeration createResourcesFromStream(InputStreamReader inStream,
                                             RequestContext reqContext,
                                             String format)
                                               throws CreateResourceFromStreamException {
    // The Enumeration comes straight from the delegate; this wrapper does not copy or cache it.
    if (isResManager3) {
    	return resourceManager3.createResourcesFromStream(inStream, reqContext,
                                                          format);
    } else if ((isResManager2) && (resourceManager2 instanceof IAuthoringManager)) {
	    return ((IAuthoringManager)resourceManager2).createResourcesFromStream(inStream, 
                                                                                   reqContext.getResourceContext(),
                                                                                   format);
	} else {
    	if (log.isDebugEnabled())
            log.debug("createResourcesFromStream", "wrapper-to-concrete-mismatch");
        throw new CreateResourceFromStreamException("ResourceManagerWrapper.createResourcesFromStream() - wrapper-to-concrete mismatch") ;
    }
}

public void writeResourcesToStream(OutputStreamWriter outStream,
                                   Enumeration resources,
                                   RequestContext reqContext,
                                   String format)
                                     throws WriteResourceToStreamException {
    if (isResManager3) {
    	resourceManager3.
                writeResourcesToStream(outStream, resources, reqContext,
                                       format);
    } else if ((isResManager2) && (resourceManager2 instanceof IAuthoringManager)) {
        ((IAuthoringManager)resourceManager2).writeResourcesToStream(outStream, resources, reqContext.getResourceContext(), format);
    } else {
        if (log.isDebugEnabled())
            log.debug("writeResourcesToStream", "wrapper-to-concrete-mismatch");
        throw new WriteResourceToStreamException("ResourceManagerWrapper.writeResourcesToStream() - wrapper-to-concrete mismatch") ; 
    }
}

public String[] getSupportedStreamFormats() {

    // Starts as an empty array so that a mismatched delegate yields zero formats instead of null.
    String[] ret_value = new String[0];
    if (isResManager3) {
	ret_value = (resourceManager3.getSupportedStreamFormats());
    } else if ((isResManager2) && (resourceManager2 instanceof IAuthoringManager)) {
	    ret_value = ((IAuthoringManager)resourceManager2).getSupportedStreamFormats();
    } else {
        if (log.isDebugEnabled())
            log.debug("getSupportedStreamFormats", "wrapper-to-concrete-mismatch");
    }

    return ret_value;

}

public void init() throws InitException {
    // Passes a null RequestContext. A second-generation authoring delegate never sees it, because
    // its init takes no argument.
    init(null);
}

public void init(RequestContext reqContext) throws InitException {
    // Unlike the stream methods, a mismatch here is only logged and init returns normally, so a
    // first-generation delegate is never initialised through this wrapper.
    if (isResManager3) {
	    resourceManager3.init(reqContext);
    } else if ((isResManager2) && (resourceManager2 instanceof IAuthoringManager)) {
	    ((IAuthoringManager)resourceManager2).init();
    } else {
        if (log.isDebugEnabled())
            log.debug("init", "wrapper-to-concrete-mismatch");
    }
}

public Object getMetadataConnection(RequestContext reqContext) {
	// Forwards only when the delegate is third-generation and also a MetadataConnectionProvider.
	// Every other wrapper reports no connection.
	if (isResManager3 && resourceManager3 instanceof MetadataConnectionProvider)
		return ((MetadataConnectionProvider)resourceManager3).getMetadataConnection(reqContext);
	else
		return null;
}

/**
 * Without a capable delegate, con is not touched and false is returned.
 */
public boolean closeMetadataConnection(Object con, RequestContext reqContext) {
	if (isResManager3 && resourceManager3 instanceof MetadataConnectionProvider)
		return ((MetadataConnectionProvider)resourceManager3).closeMetadataConnection(con, reqContext);
	else
		return false;
}

/**
 * Returns false for first- and second-generation delegates even if they support metadata some
 * other way, because only the third-generation field is checked.
 */
public boolean supportsMetadata() {
	if (isResManager3 && resourceManager3 instanceof MetadataConnectionProvider)
		return ((MetadataConnectionProvider)resourceManager3).supportsMetadata();
	else
		return false;
}

/**
 * Returns null, like getBaseTableName and getPrimaryKeyColumnNames, whenever the delegate cannot
 * supply metadata.
 */
public String getMetadataSchemaName() {
	if (isResManager3 && resourceManager3 instanceof MetadataConnectionProvider)
		return ((MetadataConnectionProvider)resourceManager3).getMetadataSchemaName();
	else
		return null;
}

public String getBaseTableName() {
	if (isResManager3 && resourceManager3 instanceof MetadataConnectionProvider)
		return ((MetadataConnectionProvider)resourceManager3).getBaseTableName();
	else
		return null;
}

/**
 * The array comes directly from the delegate, or is null when there is no metadata-capable
 * delegate.
 */
public String[] getPrimaryKeyColumnNames() {
	if (isResManager3 && resourceManager3 instanceof MetadataConnectionProvider)
		return ((MetadataConnectionProvider)resourceManager3).getPrimaryKeyColumnNames();
	else
		return null;								
}

/**
 * A null callback here means no metadata-capable delegate, under the same rule as the other
 * metadata methods.
 */
public ISelectQueryCallback getMetadataCallback() {
	if (isResManager3 && resourceManager3 instanceof MetadataConnectionProvider)
		return ((MetadataConnectionProvider)resourceManager3).getMetadataCallback();
	else
		return null;	
}
}
