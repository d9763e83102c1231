/*
 * Represents a group only by the object ID and distinguished name given to the constructor, for
 * callers that need nothing else. getId, getObjectID and the constructor are the members that do
 * not throw UnsupportedOperationException; every other Group method throws it at once.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Enumeration;
import java.util.List;

public class SimpleGroup implements Group {

    private ObjectID oid;

    private String distName;

    /**
     * Both values are stored as given, without validation, so a null ID or name is returned
     * unchanged later.
     */
    protected SimpleGroup(ObjectID objectID, String distName) {
        oid = objectID;
        this.distName = distName;
    }

    public List getNestedSubGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        // Membership cannot be resolved because the class holds no link to a user store.
        throw new UnsupportedOperationException();
    }

    public Enumeration keys() {
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the distinguished name passed to the constructor, not the object ID.
     */
    public String getId() {
        return distName;
    }

    /**
     * Attribute writes fail with UnsupportedOperationException before any of the declared checked
     * exceptions could arise.
     */
    public void put(String name, Object value) throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        throw new UnsupportedOperationException();
    }

    public Object get(String key) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    public List getAsList(String key) throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        throw new UnsupportedOperationException();
    }

    public List getNestedGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    public List getGroups() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    /**
     * getName throws even though getId has the distinguished name, so callers must use getId.
     */
    public String getName() {
        throw new UnsupportedOperationException();
    }

    /**
     * The object ID from the constructor, possibly null.
     */
    public ObjectID getObjectID() {
        return oid;
    }

    public List getUsers() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    public String getCommonName() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    public List getMembers() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    /**
     * The common name can be neither read nor changed on this type.
     */
    public void setCommonName(String cn) throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        throw new UnsupportedOperationException();
    }

    /**
     * The ID is fixed at construction, so a change needs a new SimpleGroup.
     */
    public void setId(String id) throws PrincipalUpdateException {
        throw new UnsupportedOperationException();
    }

    public List getNestedMembers() throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        throw new UnsupportedOperationException();
    }

    /**
     * As with put, nothing is stored and the group is left unchanged.
     */
    public void add(String name, Object value) throws MemberNotFoundException, InvalidMemberIdException,
            SchemaViolationException, DataBackendException {
        throw new UnsupportedOperationException();
    }
}
