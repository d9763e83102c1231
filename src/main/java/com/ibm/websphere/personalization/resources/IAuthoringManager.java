package com.ibm.websphere.personalization.resources;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;

/**
 * Adds stream import and export to the combined ResourceDomain2 and ResourceManager2 contract.
 * Each stream method takes a mimeType, and getSupportedStreamFormats lists the formats an
 * implementation handles. ICmcontent declares the four stream methods and
 * getSupportedStreamFormats with identical signatures and throws clauses, so a class implementing
 * both interfaces satisfies each with one method. This no-argument init() is separate from the
 * ICmcontent init overloads, which all take a resource name.
 */
public interface IAuthoringManager 
extends ResourceDomain2, ResourceManager2
{
	/**
	 * The copyright statement.
	 */
	public static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

	/**
		Returns an instantiated Resource from a resource stream.
		<P>
		<B>Security: </b>
		<P>
		An authenticated user must have add permission in the hierachy path 
		associated with the supplied resourceName. 
		<BR>
		If add permission fails, a SecurityViolationException is thrown.
		<p>
		<B>Performance Notes: </b>
		<P>
		There are no special performance requirements for this method.		
		@param stream An InputReader stream.
		@param context A user personalized domain-specific context.
		@param mimeType Mimetype of the input stream.
		@return com.ibm.websphere.personalization.resources.Resource 
		@exception com.ibm.websphere.personalization.resources.CreateResourceFromStreamException
		@exception SecurityViolationException User may not add the supplied resourceName.
		@see #createResourcesFromStream(InputStreamReader, ResourceContext, String)		
		@see #getSupportedStreamFormats()
	*/
	public Resource createResourceFromStream(InputStreamReader stream, ResourceContext context, String mimeType)
		throws CreateResourceFromStreamException;

	/**
		Writes a resource to a stream.
		<P>
		<B>Security: </b>
		<P>
		An authenticated user must have list permission for the supplied resource. 
		<P>
		If permission fails, a SecurityViolationException is thrown.
		<P>
		<B>Performance Notes: </b>
		<P>
		There are no special performance requirements for this method.		
		@param outStream An output stream.
		@param resource Resource instance to stream out.
		@param context A user personalized domain-specific context.
		@param mimeType Mimetype of the output stream.
		@exception com.ibm.websphere.personalization.resources.WriteResourceToStreamException
		@exception SecurityViolationException User may not list the supplied resource.
		@see #writeResourcesToStream(OutputStreamWriter, Enumeration, ResourceContext, String)		
		@see #getSupportedStreamFormats()
	 */
	public void writeResourceToStream(OutputStreamWriter outStream, Resource resource, ResourceContext context, String mimeType)
			throws WriteResourceToStreamException;

	/**
		Returns an Enumeration of instantiated Resource from a resource stream.
		<P>
		<B>Security: </b>
		<P>
		An authenticated user must have add permission in the hierachy path 
		associated with the supplied resourceName. 
		<BR>
		If add permission fails, a SecurityViolationException is thrown.
		<p>
		<B>Performance Notes: </b>
		<P>
		The implementation may batch internal data operations as appropriate in order to improve retrieval performance.		
		<p>
		
		@param stream An InputReader stream.
		@param context A user personalized domain-specific context.
		@param mimeType Mimetype of the input stream.
		@return java.util.Enumeration of resources
		@exception com.ibm.websphere.personalization.resources.CreateResourceFromStreamException
		@exception SecurityViolationException User may not add the supplied resourceName.
		@see #createResourceFromStream(InputStreamReader, ResourceContext, String)		
		@see #getSupportedStreamFormats()
	 */
	public Enumeration createResourcesFromStream(InputStreamReader stream, ResourceContext context, String mimeType)
			throws CreateResourceFromStreamException;


	/**
		Writes an enumeration of resources to a stream.
		<P>
		<B>Security: </b>
		<P>
		An authenticated user must have list permission for each resource in the enumeration. 
		<P>
		If permission fails, partial results of the enumeration are returned.
		<P>
		<B>Performance Notes: </b>
		<P>
		The implementation may batch internal data operations in order to improve retrieval performance.		
		@param outStream An output stream.
		@param resources Enumeration of resources to stream out.
		@param context A user personalized domain-specific context.
		@param mimeType Mimetype of the output stream.
		@exception com.ibm.websphere.personalization.resources.WriteResourceToStreamException
		@see #writeResourceToStream(OutputStreamWriter, Resource, ResourceContext, String)		
		@see #getSupportedStreamFormats()
	*/
	public void writeResourcesToStream(OutputStreamWriter outStream, Enumeration resources, ResourceContext context, String mimeType)
			throws WriteResourceToStreamException;

	/**
		Returns a list of supported mimetypes for the implementation.
		<P>
		@return String array of supported mime types
	*/
	public String[] getSupportedStreamFormats();

	/**
		Initialize the implementation.
		<P>
		@see #getSupportedStreamFormats()
	*/
	public void init() throws com.ibm.websphere.personalization.resources.InitException;
}
