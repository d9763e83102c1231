package com.ibm.ws.wmm.ldap;

import com.ibm.websphere.wmm.exception.WMMException;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.ldap.Control;

/**
 * Encapsulates the Ldap connection. It can be exposed by LdapFactory
 * to be shared between LdapBeans. The interface mirrors the operations
 * of a DirContext.
 */
public interface LdapConnection extends LdapFactoryUser, LdapConstants
{

	/**
	* Registers a name binding; that is, binds a name to an object.
	*
	* @param name
	*            the name to bind; must be atomic (just 1 component)
	* @param obj
	*            the object to bind; possibly null
	* @param attrs
	*            the corresponding attributes; possibly null
	*/
	public void bind( String name, Object obj, Attributes attrs ) throws NamingException, WMMException;

	/**
	* Registers a name binding; that is, binds a name to an object.
	*
	* @param name
	*            the name to bind; must be atomic (just 1 component)
	* @param obj
	*            the object to bind; possibly null
	* @param attrs
	*            the corresponding attributes; possibly null
	*/
	public void bind( Name name, Object obj, Attributes attrs ) throws NamingException, WMMException;

	/**
	 * Create a DirContext and return it. Connection data is expected to be previously initialized
	 */
	public DirContext createDirContext() throws NamingException, WMMException;

	/**
	 * Create DirContext with given user name and password using connection data already set by e.g. setEnvironmentProperty method
	 */
	public DirContext createDirContext( String username, String password ) throws NamingException, WMMException;

	/**
	* Creates and binds a new context.
	*
	* @param name
	*            the name of the context to create; must be atomic (just 1 component)
	* @param attrs
	*            the attributes to associate with the newly created context
	*
	* @return the newly created context
	*/
	public DirContext createSubcontext( String name, Attributes attrs ) throws NamingException, WMMException;

	/**
	* Creates and binds a new context.
	*
	* @param name
	*            the name of the context to create
	* @param attrs
	*            the attributes to associate with the newly created context
	*
	* @return the newly created context
	*/
	public DirContext createSubcontext( Name name, Attributes attrs ) throws NamingException, WMMException;

	/**
	* Destroys the context identified by a name
	*
	* @param name
	*            the name of the leaf context to destroy
	*/
	public void destroySubcontext( String name ) throws NamingException, WMMException;

	/**
	* Destroys the context identified by a name
	*
	* @param name
	*            the name of the leaf context to destroy
	*/
	public void destroySubcontext( Name name ) throws NamingException, WMMException;

	/**
	* Retrieves the attributes associated with a name.
	*
	* @param name
	*            the name of the object from which to retrieve attributes
	*
	* @return the set of attributes associated with the object, never null, but may be empty
	*/
	public Attributes getAttributes( String name ) throws NamingException, WMMException;

	/**
	* Retrieves selected attributes associated with a name.
	*
	* @param name
	*            the name of the object from which to retrieve attributes
	* @param attrIds
	*            the identifiers of the attributes to retrieve. null indicates that all attributes should be retrieved
	*
	* @return the requested attributes, never null, but may be empty
	*/
	public Attributes getAttributes( String name, String[] attrIds ) throws NamingException, WMMException;

	/**
	 * Retrieves selected attributes associated with a name, optionally using the cache.
	 */
	public Attributes getAttributes( String name, String[] attrIds, boolean useCache ) throws NamingException, WMMException;

	/**
	* Retrieves the attributes associated with a name.
	*
	* @param name
	*            the name of the object from which to retrieve attributes
	*
	* @return the set of attributes associated with the object, never null, but may be empty
	*/
	public Attributes getAttributes( Name name ) throws NamingException, WMMException;

	/**
	* Retrieves selected attributes associated with a name.
	* 
	* @param name
	*            the name of the object from which to retrieve attributes
	* @param attrIds
	*            the identifiers of the attributes to retrieve. null indicates that all attributes should be retrieved
	* 
	* @return the requested attributes, never null, but may be empty
	*/
	public Attributes getAttributes( Name name, String[] attrIds ) throws NamingException, WMMException;

	/**
	 * Turns a string name into a Name for the Name-based overloads. A name that cannot be parsed
	 * may surface as a NamingException.
	 */
	public Name getCompoundName( String name ) throws NamingException, WMMException;

	/**
	 * In JNDI, connection request controls are the controls an LdapContext sends when it connects
	 * or reconnects. Per-operation request controls are a separate set.
	 */
	public Control[] getConnectionRequsetControls();

	/**
	 * The count limit is a long and the time limit an int. These are the same types SearchControls
	 * uses, where 0 means no limit and the time limit is in milliseconds.
	 */
	public long getCountLimit();

	/**
	 * Returns the directory context containing the connection to Ldap server.
	 */
	public DirContext getDirContext() throws NamingException, WMMException;

	/**
	 * Returns the value of the named environment property.
	 */
	public Object getEnvironmentProperty( String name );

	/**
	 * Class name of the JNDI InitialContextFactory used to build contexts.
	 */
	public String getInitialContextFactory();

	/**
	 * The LDAP server type is an int code. setLdapType takes the same code.
	 */
	public int getLdapType();

	/**
	* Retrieves the parser associated with the named context.
	*
	* @param name
	*            the name of the context from which to get the parser
	*
	* @return a name parser that can parse compound names into their atomic components
	*/
	public NameParser getNameParser( String name ) throws NamingException, WMMException;

	/**
	* Retrieves the parser associated with the named context.
	*
	* @param name
	*            the name of the context from which to get the parser
	*
	* @return a name parser that can parse compound names into their atomic components
	*/
	public NameParser getNameParser( Name name ) throws NamingException, WMMException;

	/**
	* Retrieves the parser associated with the "parent" (this) context.
	*
	* @return a name parser that can parse compound names into their atomic components
	*/
	public NameParser getNameParser() throws NamingException, WMMException;

	/**
	 * The JDK LDAP provider accepts a space-separated list of LDAP URLs and tries them in order.
	 */
	public String getProviderURL();

	/**
	 * JNDI referral handling takes "follow", "ignore" or "throw".
	 */
	public String getReferral();

	/**
	* Retrieves the schema associated with the named object.
	*
	* @param name
	*            the name of the object from which to retrieve the schema
	*
	* @return the DirContext representing the root of the schema tree
	*/
	public DirContext getSchema( String name ) throws NamingException, WMMException;

	/**
	* Retrieves the schema associated with the named object.
	*
	* @param name
	*            the name of the object from which to retrieve the schema
	*
	* @return the DirContext representing the root of the schema tree
	*/
	public DirContext getSchema( Name name ) throws NamingException, WMMException;

	/**
	* Retrieves a context containing the schema objects of the named object's class definitions.
	*
	* @param name
	*            the name of the object from which to retrieve the class definitions
	*
	* @return the DirContext containing the class definitions
	*/
	public DirContext getSchemaClassDefinition( String name ) throws NamingException, WMMException;

	/**
	* Retrieves a context containing the schema objects of the named object's class definitions.
	* 
	* @param name
	*            the name of the object from which to retrieve the class definitions
	* 
	* @return the DirContext containing the class definitions
	*/
	public DirContext getSchemaClassDefinition( Name name ) throws NamingException, WMMException;

	/**
	 * The standard JNDI authentication levels are "none", "simple" and "strong".
	 */
	public String getSecurityAuthentication();

	/**
	 * Returns Object rather than String because JNDI credentials may be a password string or
	 * binary data such as a byte array.
	 */
	public Object getSecurityCredentials();

	/**
	 * The identity used to bind. For LDAP simple binds this is usually a DN.
	 */
	public String getSecurityPrincipal();

	/**
	 * In JNDI this names the transport security, such as "ssl".
	 */
	public String getSecurityProtocol();

	/**
	 * An int, as in SearchControls. See getCountLimit for the units and the meaning of 0.
	 */
	public int getTimeLimit();

	/**
	 * Initializes the connection from the given properties.
	 */
	public void initialize( Map props ) throws WMMException;

	/**
	 * createDirContext() expects the connection data to be initialized first, so check this before
	 * creating a context.
	 */
	public boolean isInitialized();

	/**
	* Retrieves the named object.
	*
	* @param name
	*            the name of the object to look up
	*
	* @return the object bound to name
	*/
	public Object lookup( String name ) throws NamingException, WMMException;

	/**
	* Retrieves the named object.
	*
	* @param name
	*            the name of the object to look up
	*
	* @return the object bound to name
	*/
	public Object lookup( Name name ) throws NamingException, WMMException;

	/**
	* Modifies the attributes associated with a name.
	*
	* @param name
	*            the name of the object whose attributes will be updated
	* @param mod_op
	*            the modification operation, one of: ADD_ATTRIBUTE, REPLACE_ATTRIBUTE, REMOVE_ATTRIBUTE
	* @param attrs
	*            the attributes to be used for the modification; may not be null
	*/
	public void modifyAttributes( String name, int mod_op, Attributes attrs ) throws NamingException, WMMException;

	/**
	* Modifies the attributes associated with a name.
	*
	* @param name
	*            the name of the object whose attributes will be updated
	* @param mods
	*            the modifications to be performed
	*/
	public void modifyAttributes( String name, ModificationItem[] mods ) throws NamingException, WMMException;

	/**
	* Modifies the attributes associated with a name.
	*
	* @param name
	*            the name of the object whose attributes will be updated
	* @param mod_op
	*            the modification operation, one of: ADD_ATTRIBUTE, REPLACE_ATTRIBUTE, REMOVE_ATTRIBUTE
	* @param attrs
	*            the attributes to be used for the modification; may not be null
	*/
	public void modifyAttributes( Name name, int mod_op, Attributes attrs ) throws NamingException, WMMException;

	/**
	* Modifies the attributes associated with a name.
	*
	* @param name
	*            the name of the object whose attributes will be updated
	* @param mods
	*            the modifications to be performed
	*/
	public void modifyAttributes( Name name, ModificationItem[] mods ) throws NamingException, WMMException;

	/**
	* Rebinds a name to an object; that is, binds a name to an object and overwrites any existing binding.
	*
	* @param name
	*            the name to bind; must be atomic (just 1 component)
	* @param obj
	*            the object to bind; possibly null
	* @param attrs
	*            the corresponding attributes; possibly null
	*/
	public void rebind( String name, Object obj, Attributes attrs ) throws NamingException, WMMException;

	/**
	* Rebinds a name to an object; that is, binds a name to an object and overwrites any existing binding.
	*
	* @param name
	*            the name to bind; must be atomic (just 1 component)
	* @param obj
	*            the object to bind; possibly null
	* @param attrs
	*            the corresponding attributes; possibly null
	*/
	public void rebind( Name name, Object obj, Attributes attrs ) throws NamingException, WMMException;

	/**
	* Binds a new name to the object bound to an old name, and unbinds the old name.
	*
	* @param oldName
	*            the name of the existing binding
	* @param newName
	*            the name of the new binding
	*/
	public void rename( String oldName, String newName ) throws NamingException, WMMException;

	/**
	* Binds a new name to the object bound to an old name, and unbinds the old name.
	*
	* @param oldName
	*            the name of the existing binding
	* @param newName
	*            the name of the new binding
	*/
	public void rename( Name oldName, Name newName ) throws NamingException, WMMException;

	/**
	* Searches in a single context for objects that contain a specified set of attributes, and retrieves the attributes of selected objects.
	*
	* @param name
	*            the name of the context to search
	* @param matchingAttributes
	*            the attributes to search for
	*
	* @return an enumeration of the matching entries
	*/
	public NamingEnumeration search( String name, Attributes matchingAttributes ) throws NamingException, WMMException;

	/**
	* Searches in a single context for objects that contain a specified set of attributes, and retrieves selected attributes of the objects.
	*
	* @param name
	*            the name of the context to search
	* @param matchingAttributes
	*            the attributes to search for
	* @param attrIds
	*            the identifiers of the attributes to return along with the object. null indicates that all attributes should be returned
	*
	* @return an enumeration of the matching entries
	*/
	public NamingEnumeration search( String name, Attributes matchingAttributes, String[] attrIds ) throws NamingException, WMMException;

	/**
	* Searches in the named context or object for entries that satisfy the given search filter. Performs the search as specified by the search controls. The format for filter is as described in RFC 2254.
	*
	* @param name
	*            the name of the context or object to search
	* @param filterExpr
	*            the filter expression to use for the search; may not be null
	* @param filterArgs
	*            the array of arguments to substitute for the variables in filter
	* @param cons
	*            the search controls that control the search. If null, the default search controls are used (equivalent to (new SearchControls())).
	*
	* @return an enumeration of the matching entries
	* 
	* @see javax.naming.Name
	* @see javax.naming.directory.SearchControls
	* @see javax.naming.directory.SearchResult
	*/
	public NamingEnumeration search( String name, String filterExpr, Object[] filterArgs, SearchControls cons ) throws NamingException, WMMException;

	/**
	* Searches in the named context or object for entries that satisfy the given search filter. Performs the search as specified by the search controls.
	*
	* @param name
	*            the name of the context or object to search
	* @param filterExpr
	*            the non-null filter expression to use for the search
	* @param cons
	*            the search controls that control the search. If null, the default search controls are used (equivalent to (new SearchControls())).
	*
	* @return an enumeration of the matching entries
	*
	* @see #search(java.lang.String, java.lang.String, java.lang.Object[], javax.naming.directory.SearchControls)
	*/
	public NamingEnumeration search( String name, String filterExpr, SearchControls cons ) throws NamingException, WMMException;

	/**
	* Searches in the named context or object for entries that satisfy the given search filter, optionally using the cache.
	*
	* @param name
	*            the name of the context or object to search
	* @param filterExpr
	*            the non-null filter expression to use for the search
	* @param cons
	*            the search controls that control the search
	* @param useCache
	*            if true then use caching
	*
	* @return an enumeration of the matching entries
	*/
	public NamingEnumeration search( String name, String filterExpr, SearchControls cons, boolean useCache ) throws NamingException, WMMException;

	/**
	* Searches in the named context or object for entries that satisfy the given search filter.
	*/
	public NamingEnumeration search( Name name, String filterExpr, Object[] filterArgs, SearchControls cons ) throws NamingException, WMMException;

	/**
	* Searches in the named context or object for entries that satisfy the given search filter.
	*/
	public NamingEnumeration search( Name name, String filterExpr, SearchControls cons ) throws NamingException, WMMException;

	/**
	* Searches in a single context for objects that contain a specified set of attributes.
	*/
	public NamingEnumeration search( Name name, Attributes matchingAttributes ) throws NamingException, WMMException;

	/**
	* Searches in a single context for objects that contain a specified set of attributes, and retrieves selected attributes of the objects.
	*/
	public NamingEnumeration search( Name name, Attributes matchingAttributes, String[] attrIds ) throws NamingException, WMMException;

	/**
	 * Sets the controls returned by getConnectionRequsetControls.
	 */
	public void setConnectionRequsetControls( Control[] controls );

	/**
	 * Unlike most setters here, this returns a boolean. The count limit is a long to match
	 * getCountLimit.
	 */
	public boolean setCountLimit( long countLimit );

	/**
	 * Sets given properties to context environment until this context is closed
	 * Removes all old environment properties and replaces them with given set
	 * 
	 * @param env Set of properties to be set to this context's environment
	 */
	public void setEnvironmentProperties( Hashtable env );

	/**
	 * Sets a single property to context environment until this context is closed
	 * @param propName Name of the property to be set
	 * @param value Value of the property to be set
	 */
	public void setEnvironmentProperty( String propName, Object value );

	/**
	 * Class name of the InitialContextFactory, as returned by getInitialContextFactory.
	 */
	public void setInitialContextFactory( String icf );

	/**
	 * Returns a boolean, like setCountLimit and setTimeLimit. It takes the same int code as
	 * getLdapType.
	 */
	public boolean setLdapType( int ldapType );

	public void setProviderURL( String providerURL );

	/**
	 * Same values as getReferral: "follow", "ignore" or "throw".
	 */
	public void setReferral( String referral );

	public void setSecurityAuthentication( String securityAuthentication );

	/**
	 * Takes Object to match getSecurityCredentials, because the value need not be a string.
	 */
	public void setSecurityCredentials( Object pswrd );

	public void setSecurityPrincipal( String userName );

	/**
	 * Same values as getSecurityProtocol, such as "ssl".
	 */
	public void setSecurityProtocol( String securityProtocol );

	/**
	 * Returns a boolean, like setCountLimit. It takes an int to match getTimeLimit.
	 */
	public boolean setTimeLimit( int timeLimit );

	/**
	 *  @return environment data of the LDAP context 
	 */
	public Hashtable getEnvironmentProperties();

	/**
	 * Retrieves selected attributes associated with a name, optionally using the cache.
	 */
	public Attributes getAttributes( Name name, String[] attrIds, boolean useCache ) throws NamingException, WMMException;

	/**
	* Searches in a single context for objects that contain a specified set of attributes, optionally using the cache.
	*/
	public NamingEnumeration search( Name name, Attributes matchingAttributes, boolean useCache ) throws NamingException, WMMException;

	/**
	* Searches in a single context for objects that contain a specified set of attributes, and retrieves selected attributes of the objects,
	* optionally using the cache.
	*
	* @param name
	*            the name of the context to search
	* @param matchingAttributes
	*            the attributes to search for
	* @param attrIds
	*            the identifiers of the attributes to return along with the object. null indicates that all attributes should be returned
	* @param useCache
	*            if true then use caching
	*
	* @return an enumeration of the matching entries
	*/
	public NamingEnumeration search( Name name, Attributes matchingAttributes, String[] attrIds, boolean useCache ) throws NamingException, WMMException;

	/**
	* Searches in the named context or object for entries that satisfy the given search filter, optionally using the cache.
	*
	* @param name
	*            the name of the context or object to search
	* @param filterExpr
	*            the filter expression to use for the search; may not be null
	* @param filterArgs
	*            the array of arguments to substitute for the variables in filter
	* @param cons
	*            the search controls that control the search. If null, the default search controls are used (equivalent to (new SearchControls())).
	* @param useCache
	*            if true then use caching
	*
	* @return an enumeration of the matching entries
	* 
	* @see javax.naming.Name
	* @see javax.naming.directory.SearchControls
	* @see javax.naming.directory.SearchResult
	*/
	public NamingEnumeration search( Name name, String filterExpr, Object[] filterArgs, SearchControls cons, boolean useCache ) throws NamingException, WMMException;

	/**
	* Searches in the named context or object for entries that satisfy the given search filter, optionally using the cache.
	*/
	public NamingEnumeration search( Name name, String filterExpr, SearchControls cons, boolean useCache ) throws NamingException, WMMException;

	/**
	 * Removes a cache element.
	 * @param memberDN
	 * @param extId
	 * @param groupIdentifier
	 */
	public void invalidateAttributes( String memberDN, String extId, String groupIdentifier );

	/**
	 * Invalidate LDAPAttributes cache by userSecurityName
	 * @param userSecurityName
	 */
	public void invalidateUserSecurityName( String userSecurityName );

	/**
	 * Invalidate cache of names
	 */
	public void invalidateNamesCache();

	/**
	 * Retrieves the attributes associated with an object identified by its extId.
	 */
	public Attributes getAttributesByExtId( String extId, String[] attrIds ) throws NamingException, WMMException;

	/**
	 * Retrieves the attributes associated with a group identified by its extId.
	 */
	public Attributes getAttributesByGroupExtId( String extId, String[] attrIds ) throws NamingException, WMMException;

	/**
	 * Retrieves the attributes associated with an object identified by its memberDN.
	 */
	public Attributes getAttributesByMemberDN( String memberDN, String[] attrIds ) throws NamingException, WMMException;

	/**
	 * Retrieves the attributes associated with a group identified by its memberDN.
	 */
	public Attributes getAttributesByGroupMemberDN( String memberDN, String[] attrIds ) throws NamingException, WMMException;

	/**
	 * Retrieves the attributes associated with an object identified by its user security name.
	 */
	public Attributes getAttributesByUserSecurityName( String userSecurityName, String[] attrIds, String[] ranges ) throws NamingException, WMMException;
}
