package com.ibm.websphere.personalization.resources;

import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.query.base.Query;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Map;

/**
 * Most operations exist twice: one form takes a ResourceContext with an IAuthoringManager, the
 * other a RequestContext with an IAuthoringManager3. An implementation must provide both forms.
 * prepareForAdd and prepareForSync report errors by returning a message string, with null on
 * success, while the perform methods declare exceptions instead. Callers therefore must check the
 * return value as well as catch exceptions. Rows travel as Object[][] throughout, the same form
 * taken by delete, performSync and the row-based init overloads.
 */
public interface ICmcontent 
{
	/**
	* The copyright statement.
	*/
	public static final String COPYRIGHT =  "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, " +
		"(C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users" +
		" Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Example Corp.";

	/**
		Performs an insert operation on behalf of the domain.
		<p>
		@param sql Insert statement with substitution parameters.
		@param resource Resource to use for data.
		@param context A user personalized domain-specific context.
		@return String if an error occurs, then the error message. On success, null.
		@exception com.ibm.websphere.personalization.resources.AddResourceException
	 */
	public String prepareForAdd(String sql, Resource resource, ResourceContext context) 
		throws AddResourceException;

	/**
		Performs the per-object binding for an add operation.
		<p>
		@param statement Prepared statement.
		@param index bind variable location index.
		@param resource Resource to use for data.
		@param context A user personalized domain-specific context.
		@exception com.ibm.websphere.personalization.resources.AddResourceException
		@exception java.sql.SQLException
	 */
	public  void performAdd(PreparedStatement statement, int index, Resource resource, ResourceContext context)
			throws SQLException, AddResourceException;

	/**
		Performs delete processing on the given resource row and delete journal information.
		@param dataRow Data object.
		@param resource Resource to delete.
		@param context A user personalized domain-specific context.
		@param authoringManager com.ibm.websphere.personalization.resources.IAuthoringManager
		@return boolean 
		@exception com.ibm.websphere.personalization.resources.DeleteResourceException
	 */  
	public boolean delete(Object dataRow[][], Resource resource, ResourceContext context, IAuthoringManager authoringManager)
		throws DeleteResourceException;

	/**
		Performs delete processing on the given resource row and delete journal information.
		@param dataRow Data object.
		@param resource Resource to delete.
		@param context A user personalized domain-specific context.
		@param authoringManager com.ibm.websphere.personalization.resources.IAuthoringManager3
		@return boolean 
		@exception com.ibm.websphere.personalization.resources.DeleteResourceException
	 */ 
	public boolean delete(Object dataRow[][], Resource resource, RequestContext context, IAuthoringManager3 authoringManager)
		throws DeleteResourceException;

	/**
		Called by the ResourceDomain's syncResource processing to update a row.
		@param sql Update statement with substitution parameters.
		@param resource Resource to use for data.
		@param context A user personalized domain-specific context.
		@return String if an error occurs, then the error message. On success, null.
		@exception com.ibm.websphere.personalization.resources.ResourceUpdateException
	 */ 
	public String prepareForSync(String sql, Resource resource, ResourceContext context)
			throws ResourceUpdateException;

	/**
		Provides per-row binding for update. Called by ResourceDomain's syncResource processing to 
		initialize the update object for each update.
		@param statement Statement to perform per-row binding.
		@param index The bind variable index.
		@param resource Resource to use for data.
		@param context A user personalized domain-specific context.
		@param authoringManager com.ibm.websphere.personalization.resources.IAuthoringManager
		@param dataRow The data row.
		@exception com.ibm.websphere.personalization.resources.ResourceUpdateException
	 */ 
	public  void performSync(PreparedStatement statement, int index, Resource resource, ResourceContext context, IAuthoringManager authoringManager, Object[][] dataRow)
			throws ResourceUpdateException;
			
	/**
		Provides per-row binding for update. Called by ResourceDomain's syncResource processing to 
		initialize the update object for each update.
		@param statement Statement to perform per-row binding.
		@param index The bind variable index.
		@param resource Resource to use for data.
		@param context A user personalized domain-specific context.
		@param authoringManager com.ibm.websphere.personalization.resources.IAuthoringManager3
		@param dataRow The data row.
		@exception com.ibm.websphere.personalization.resources.ResourceUpdateException
	 */ 
	
	public  void performSync(PreparedStatement statement, int index, Resource resource, RequestContext context, IAuthoringManager3 authoringManager, Object[][] dataRow)
			throws ResourceUpdateException;

	/**
		Converts the array of object's String representation of column names to
		a map with the key being the column name and the corresponding entries
		are their column indexes.
		@param columns Java Resource name to column name map that was used in
		the select query.
		@param dataRow The data row.
		@param context A user personalized domain-specific context.
		@param query The query object with original resource values for query.
		@param cmResourceName CM resource name.
		@return transformed column names.
	 */ 
	public Map convertQueryColumnNames(Map columns, Object[][] dataRow, ResourceContext context, Query query, String cmResourceName);

	/**
		Prepares the query string to be issued against the database.
		@param context A user personalized domain-specific context.
		@param baseQry Partially conditioned (base where clause) query string.
		@param query The query object with original resource values for query.
		@param cmResourceName CM resource name.
		@return Query ready to be issued against the database.
	 */ 
	public abstract String prepareQueryString(ResourceContext context, String baseQry, Query query, String cmResourceName);

	/**
		Returns an instantiated Resource based on its unique id. If the resource is unavailable, a
		null is returned.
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
  	This implementation utilizes an instance cache internally to optimize repeated
  	requests to the method.		
		@param id ID of the resource.
		@param context A user personalized domain-specific context.
		@param resourceName Type name associated with the resource.
		@param authoringManager com.ibm.websphere.personalization.resources.IAuthoringManager
		@return com.ibm.websphere.personalization.resources.Resource
		@exception Exception 
		@exception SecurityViolationException User may not add the supplied resourceName.
		@see com.ibm.websphere.personalization.resources.Resource
	 */ 
	public Resource findByID(String id, ResourceContext context, String resourceName, IAuthoringManager authoringManager)
			throws Exception;
			
	/**
		Returns an instantiated Resource based on its unique id. If the resource is unavailable, a
		null is returned.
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
  	This implementation utilizes an instance cache internally to optimize repeated
  	requests to the method.		
		@param id ID of the resource.
		@param context A user personalized domain-specific context.
		@param resourceName Type name associated with the resource.
		@param authoringManager com.ibm.websphere.personalization.resources.IAuthoringManager3
		@return com.ibm.websphere.personalization.resources.Resource
		@exception Exception 
		@exception SecurityViolationException User may not add the supplied resourceName.
		@see com.ibm.websphere.personalization.resources.Resource
	 */ 
	public Resource findByID(String id, RequestContext context, String resourceName, IAuthoringManager3 authoringManager)
			throws Exception;

	/**
		Sets the properties from the result set into Resource.
		@param resultSet Data object.
		@param resource Resource to use for data.
		@param context A user personalized domain-specific context.
		@exception java.sql.SQLException
	 */  
	public  void setCmProperties(ResultSet resultSet, Resource resource, ResourceContext context)
			throws SQLException;
			
	/**
		Sets the properties from the result set into Resource.
		@param resultSet Data object.
		@param resource Resource to use for data.
		@param context A user personalized domain-specific context.
		@exception java.sql.SQLException
	 */  
	public  void setCmProperties(ResultSet resultSet, Resource resource, RequestContext context)
			throws SQLException;

	/**
		Gets a connection
		@param context A user personalized domain-specific context.
		@return Connection connection from the connection pool
	 */ 
	public abstract Connection getConnection(ResourceContext context);
	
	/**
		Gets a connection
		@return Connection
	 */ 
	public Connection getConnection();

	/**
		Closes a connection. If context == null, then connection is returned to 
		the pool.
		@param connection Connection to close.
		@param context A user personalized domain-specific context.
		@return boolean successful
	 */ 
	public abstract boolean closeConnection(Connection connection, ResourceContext context);
	
	/**
		Closes a connection.
		@param connection Connection to close.
		@return boolean successful
	 */ 
	public  boolean closeConnection(Connection connection);

	/**
		Returns object containing hints for satifying authorization requests.
		If null is returned, then authority checks will likely do additional
		lookups which may impact performance.
		@param context A user personalized domain-specific context.
		@return Object
	 */ 
	public abstract Object getAuthCache(ResourceContext context);

	/**
		Language specific call to update or remove the internal predicate on the resource. 
		@param resource the resource of interest.
		@return the desired predicate
	*/
	public abstract String getPredicate(Resource resource);


	/**
	 * The cache parameter is an Object, the same type getAuthCache returns. getAuthCache documents
	 * that a null hint makes authority checks do extra lookups.
	 */
	public Resource checkAuthority(Resource instance, Object cache);
	/**
	 * These stream methods and getSupportedStreamFormats match the IAuthoringManager signatures
	 * and throws clauses exactly. A class implementing both interfaces therefore needs only one
	 * body for each.
	 */
	public Resource createResourceFromStream(InputStreamReader stream, ResourceContext context, String mimeType)
			throws CreateResourceFromStreamException;
	public void writeResourceToStream(OutputStreamWriter outStream, Resource resource, ResourceContext context, String mimeType)
			throws WriteResourceToStreamException;
	public Enumeration createResourcesFromStream(InputStreamReader stream, ResourceContext context, String mimeType)
			throws CreateResourceFromStreamException;
	public void writeResourcesToStream(OutputStreamWriter outStream, Enumeration resources, ResourceContext context, String mimeType)
			throws WriteResourceToStreamException;
	public String[] getSupportedStreamFormats();
	/**
	 * There are four init overloads: with a mime type, with a mime type and a RequestContext, or
	 * with a data row with or without a RequestContext. None matches the no-argument init of
	 * IAuthoringManager, so a class implementing both must supply that one separately.
	 */
	public void init(String sqlResourceName, String mimeType) throws InitException;
	public void init(String sqlResourceName, RequestContext context, String mimeType) throws InitException;
	public void init(String sqlResourceName, Object dataRow[][], RequestContext context) throws InitException;
	public void init(String sqlResourceName, Object dataRow[][]) throws InitException;
	
	/**
	 * Both fill methods declare IOException and SQLException, so callers must handle both stream
	 * and database failures.
	 */
	public void fillOracleClob(Clob c, String text) throws IOException, SQLException;
  public void fillOracleBlob(Blob c, byte data[]) throws IOException, SQLException;
}
