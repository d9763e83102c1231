package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.RequestContext;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

/**
 * Stands alone rather than extending ResourceManager or ResourceManager2, and takes a
 * RequestContext instead of a ResourceContext. It has no getForUpdate; sync takes the changed
 * resource directly. It adds init and conversion between resources and character streams in a
 * named format. Read failures surface as CreateResourceFromStreamException and write failures as
 * WriteResourceToStreamException. Both can wrap an underlying exception, reachable only through
 * getNestedException. The stream methods declare no IOException. Any I/O error from the caller's
 * reader or writer must therefore arrive wrapped in those exceptions.
 */
public interface ResourceManager3 {

	/**
	 * Create a resource. The resource object has its id / name set up already
	 */
	public void add(Resource resource,  RequestContext resourceContext) throws AddResourceException, DuplicateResourceException;
	/**
	 * Delete a resource.
	 */
	public void delete(Resource resource,  RequestContext  context) throws DeleteResourceException;
	/**
	 * Synchronize changes back to resource
	 * This implies a check-in or sync of the resource.
	 */
	public void sync(Resource resource, RequestContext context) throws ResourceUpdateException;
	
	/**
	 * This method allows the ResourceManager to convert an InputStreamReader
	 * of specific format into a Resource.
	 * 
	 * @param streamReader InputStreamReader from which to build the Resource
	 * @param context RequestContext
	 * @param format format of the input stream
	 * @return Resource
	 * @throws  CreateResourceFromStreamException raised if can not create resource
	 */
	public Resource createResourceFromStream(InputStreamReader streamReader, RequestContext context, String format) throws CreateResourceFromStreamException;
	
	/**
	 * This method allows the ResourceManager to write a Resource to
	 * an OutputStream in a specific format.
	 * 
	 * @param outputWriter OutputStreamWriter to which to write the Resource
	 * @param resource Resource to write to the output stream
	 * @param context RequestContext
	 * @param format format of the output stream
	 * @throws WriteResourceToStreamException raised if can not write to the stream
	 */
	public void  writeResourceToStream(OutputStreamWriter outputWriter, Resource resource, RequestContext context, String format) throws WriteResourceToStreamException;

	/**
	 * This method allows the ResourceManager to convert an InputStreamReader
	 * of specific format into a List of Resource(s).
	 * 
	 * @param streamReader InputStreamReader from which to build the Resource
	 * @param context RequestContext
	 * @param format format of the input stream
	 * @return Enumeration
	 * @throws  CreateResourceFromStreamException raised if can not create resource
	 */
	public Enumeration createResourcesFromStream(InputStreamReader streamReader, RequestContext context, String format) throws CreateResourceFromStreamException;
	
	/**
	 * This method allows the ResourceManager to write an Enumeration of Resources
	 * to an OutputStream in a specific format.
	 * 
	 * @param outputWriter OutputStreamWriter to which to write the Resource
	 * @param resources Enumeration of Resource(s) to write to the output stream
	 * @param context RequestContext
	 * @param format format of the output stream
	 * @throws WriteResourceToStreamException raised if can not write to the stream
	 */
	public void  writeResourcesToStream(OutputStreamWriter outputWriter, Enumeration resources, RequestContext context, String format) throws WriteResourceToStreamException;
	
	/**
	 * Returns the supported stream formats for this ResourceManager.
	 * 
	 * @return supported stream formats
	 */
	public String[] getSupportedStreamFormats();
	
	/**
	 * Initialize this ResourceManager.
	 * 
	 * @param context RequestContext
	 * @throws InitException  raised if can not initialize the ResourceManager
	 */	
	public void init(RequestContext context) throws InitException;
	
	/** Contains the copyright notice for this class in string form.
	 */
	public static final java.lang.String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

}
