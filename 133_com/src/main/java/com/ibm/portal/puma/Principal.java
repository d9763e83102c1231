/*
 * Declares the contract that the PUMA Group interface builds on, combining
 * java.security.Principal, the um Principal and Identifiable, and requiring Serializable
 * implementations. Attributes are read and written by String key. Eight of the methods declare the
 * same four checked exceptions, setId declares only PrincipalUpdateException, and keys and getId
 * declare none.
 */
package com.ibm.portal.puma;

import com.ibm.portal.Identifiable;
import com.ibm.wps.util.DataBackendException;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;

/**
* <p>This is the root interface in the PUMA API.
* The <code>Principal</code> represents a single entity (user or group).
*
* Each <code>Principal</code> has an identifier and a set of
* attributes describing the entity.
*/


public interface Principal 
extends java.security.Principal, com.ibm.portal.um.Principal, Identifiable, Serializable
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


    public Enumeration keys();
    
    public String getId();
           
    /**
     * put, get, add and getAsList all declare DataBackendException, so even a plain get can throw
     * it and callers must handle it alongside the schema and member errors.
     */
    public void put(String key, Object value)
           throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public Object get(String key)
           throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public void add(String key, Object value)
           throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public List getAsList(String key)
           throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public List getNestedGroups()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
        
    public List getGroups()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
       
    public String getCommonName()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
      
    /**
     * Its only declared failure is PrincipalUpdateException, so callers handle id changes apart
     * from the schema and backend errors of setCommonName.
     */
    public void setId(String dn) throws PrincipalUpdateException;

    public void setCommonName(String commonName)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

}
