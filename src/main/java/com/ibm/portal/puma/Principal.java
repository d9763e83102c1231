package com.ibm.portal.puma;

import com.ibm.portal.Identifiable;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;

/**
 * The essential methods implemented by Users and Groups.
 */
public interface Principal extends java.security.Principal, Identifiable, Serializable {

    /**
     * Because this interface extends Serializable, every implementation is serializable, and so is
     * the principal held by PumaException. An implementation field that is neither serializable
     * nor transient makes serialization throw NotSerializableException at runtime.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns a legacy java.util.Enumeration rather than an Iterator, so callers step with
     * hasMoreElements and nextElement.
     */
    public Enumeration keys();

    /**
     * getName is inherited from java.security.Principal, so implementations expose both getName
     * and this String id. They are separate methods and need not return the same value.
     */
    public String getId();

    /*
     * Used to set the attribute and its value.
     */
    public void put(String attribute, Object attributeValue) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    /*
     * Used to retrieve the attribute for this Principal
     */
    public Object get(String attribute) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

	/**
	 * Returns all nested groups that this principal participates in
	 * 
	 * Note: The List obtained should only contain <code>Group</code> elements
	 * 
	 * @return a List of <code>Group</code> this Principal  participates in
	 * @exception MemberNotFoundException thrown when cannot lookup groups for this principal
	 * @exception InvalidMemberIdException thrown when cannot lookup groups for this invalid principal id
 	 * @exception SchemaViolationException thrown when an attempt to lookup groups is not permitted by the schema  
 	 * @exception DataBackendException thrown when the backend access fails
	 */
	public List getNestedGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
	
	/**
	 * Returns the groups that this principal participates in
	 * 
	 * Note: The List obtained should only contain <code>Group</code> elements	 
	 * 
	 * @return a List of <code>Group</code> this Principal participates in
	 * @exception MemberNotFoundException thrown when cannot lookup groups for this principal
	 * @exception InvalidMemberIdException thrown when cannot lookup groups for this invalid principal id
 	 * @exception SchemaViolationException thrown when an attempt to lookup groups is not permitted by the schema  
 	 * @exception DataBackendException thrown when the backend access fails
	 */
	public List getGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public String getCommonName()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
	
}
