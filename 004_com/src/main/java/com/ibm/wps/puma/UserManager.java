/*
 * Hands every user operation to the service returned by PrincipalManager.getPumaService(): adding,
 * deleting, looking up by id or attribute, fetching and syncing. The class itself holds only two
 * configuration values, read once in the constructor. Attribute searches return the service's List
 * unchanged, and findResourcesByProperty turns that List into an Enumeration. The query-language
 * and stream methods are fixed stubs: they either report no support or throw, so only
 * attribute-based lookup works for resource-style callers.
 */
package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.resources.CreateResourceFromStreamException;
import com.ibm.websphere.personalization.resources.InitException;
import com.ibm.websphere.personalization.resources.QueryLanguageNotSupportedException;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.WriteResourceToStreamException;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/** UserManager. */
public class UserManager extends PrincipalManager {
	private static final String COPYRIGHT =
	"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// Singleton instance
	private static UserManager instance = null;
	// Directory type
	private String directory=null;
	// Default search attribute for self care use, read from the properties
	private String userFbaDefaultFilter =null;
	/** Constructor, initialisation is done. */
	public UserManager(Properties prop) {
		// The "directory" property is read once here and falls back to "Unknown" when it is
		// absent; getDirectoryType returns it unchanged.
		this.directory = prop.getString("directory", "Unknown");
		// The default search attribute falls back to "uid" when "user.fbadefault.filter" is not
		// configured.
		this.userFbaDefaultFilter = prop.getString("user.fbadefault.filter", "uid");
	}
	/** Returns the UserManager instance provided by the PUMA service */
	public static UserManager instance(){
		// The static field is not consulted here. The service supplies the instance, so every
		// caller gets whatever UserManager that service holds.
		return PrincipalManager.getPumaService().userManagerInstance();
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.PrincipalManager#getDirectoryType()
	 */
	public String getDirectoryType() {
		return directory;
	}

	/** getDefaultSearchAttribute method
	 *  @returns String the attribute to search on by default
	 */
	public String getDefaultSearchAttribute() {

		return userFbaDefaultFilter;
		
	}


	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.PrincipalManager#add(com.ibm.wps.puma.Principal)
	 */
	public void add(User user) throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {

		// Any exception the service raises reaches the caller unchanged; nothing is caught or
		// wrapped here.
		PrincipalManager.getPumaService().add(user);

	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.PrincipalManager#areDynamicAttributesSupported()
	 */
	public boolean areDynamicAttributesSupported() {

		// This is a constant: it is true whatever directory type was configured.
		return true;

	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.PrincipalManager#delete(com.ibm.wps.puma.Principal)
	 */
	public void delete(User user) throws MemberNotFoundException, ConcurrentModificationException, DataBackendException {

		PrincipalManager.getPumaService().delete(user);

	}
	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.PrincipalManager#findById(java.lang.String)
	 */
	public User findById(String objId) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

		// The service resolves the string form of the id; the ObjectID overload below does the
		// same for an ObjectID.
		return PrincipalManager.getPumaService().findUserById(objId);

	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.puma.PrincipalManager#fetch(com.ibm.wps.puma.Principal)
	 */
	void fetch(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

		// The caller's existing User object is passed to the service rather than a new one being
		// returned.
		PrincipalManager.getPumaService().fetch(user);

	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.UserManager#findById(com.ibm.portal.ObjectID)
	 */
	public User findById(ObjectID oid) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

		return PrincipalManager.getPumaService().findUserById(oid);

	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.UserManager#findResourcesByProperty(java.lang.String, java.lang.String)
	 */
	public Enumeration findResourcesByProperty(String propertyName, String propertyValue) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException {

		// The cast assumes the service returns a Vector or null; any other List type would throw
		// ClassCastException here.
		Vector v =  (Vector) findByAttribute(propertyName,propertyValue);

		// A null search result is passed on as null rather than as an empty Enumeration, so
		// callers must check for it.
		if (v == null){
			return null;
		} else {
			Enumeration e = v.elements();
			return e;
		}

	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.UserManager#findResourcesByQueryString(java.lang.String, java.lang.String)
	 */
	public Enumeration findResourcesByQueryString(String queryString, String queryLanguageName) throws QueryLanguageNotSupportedException {

		// Every query string and language name is rejected, which matches isQueryLanguageSupported
		// always returning false.
		throw new QueryLanguageNotSupportedException("Query language is not supported ");

	}

	/*
	 * @see com.ibm.portal.puma.UserManager#getForUpdate(java.lang.String)
	 * Don't need to use update, just need to load the object 
	 */
	public User getForUpdate(String objId) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
		// No lock or separate copy is taken; the result is the same as findById(String), and
		// changes still have to be written back through sync.
		return findById(objId);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.puma.UserManager#isQueryLanguageSupported(java.lang.String)
	 */
	public boolean isQueryLanguageSupported(String queryLanguageName) {

		return false;
	}

	/**
	 * Writes the user's changes through the PUMA service.
	 * 
	 * @see com.ibm.wps.puma.PrincipalManager#sync(com.ibm.wps.puma.Principal)
	 */
	public void sync(User user) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {
		// Edits made to a User object are not stored until this call hands them to the service.
		PrincipalManager.getPumaService().sync(user);
	}

	
    public static boolean exists(User user){
    	
    	// Any exception, whether the member is missing or the backend fails, is turned into false,
    	// so false does not tell "absent" apart from "could not check".
    	try{

    		return PrincipalManager.getPumaService().exists(user);
        }
        catch(Exception e){
            return false;
        }

    }
//	Finds users matching the given value.
	public List findByAttribute(String search_Filter) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException{
		// The filter string goes to the service untouched; no default attribute is applied here.
		return PrincipalManager.getPumaService().findUserByAttribute(search_Filter);
	}
//	Finds users whose given attribute matches the given value.
	public List findByAttribute(String attributeName, String attributeValue) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException{
		return PrincipalManager.getPumaService().findUserByAttribute(attributeName,attributeValue);
	}
	
// 	Get all users
	public List findAll() throws DataBackendException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, InvalidSearchCriteriaException{
		// Every user is returned in one list, and the service may throw SizeLimitExceededException
		// when there are too many.
		return PrincipalManager.getPumaService().findUserAll();
	}
	
	/*	Other methods we're just throwing an exception
	 */
	public Resource createResourceFromStream(InputStreamReader isr,
			RequestContext rc, String format)
			throws CreateResourceFromStreamException {
		// All four stream operations always throw, whatever reader, writer or format is passed in.
		throw new CreateResourceFromStreamException("Operation not supported");

	}

	public void writeResourceToStream(OutputStreamWriter osw, Resource r,
			RequestContext rc, String format)
			throws WriteResourceToStreamException {
		throw new WriteResourceToStreamException("Operation not supported");

	}

	public Enumeration createResourcesFromStream(InputStreamReader isr,
			RequestContext rc, String format)
			throws CreateResourceFromStreamException {
		throw new CreateResourceFromStreamException("Operation not supported");

	}

	public void writeResourcesToStream(OutputStreamWriter osw, Enumeration e,
			RequestContext rc, String format)
			throws WriteResourceToStreamException {
		throw new WriteResourceToStreamException("Operation not supported");

	}

	public String[] getSupportedStreamFormats() {

		// An empty array agrees with the stream methods above, none of which accepts any format.
		return new String[0];
	}

	/**
	 * Nothing needs to be set up, so calling init is not required before the other methods are
	 * used.
	 */
	public void init(RequestContext rc) throws InitException {

	}

}
