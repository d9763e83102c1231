/*
 * Declares, as an abstract service, the operations the portal uses on users and groups in a member
 * store: single lookups, filter searches, membership queries, existence and password checks, and
 * add, sync, delete and fetch. No method here has a body, so every behaviour comes from the
 * concrete subclass. Lookups come in pairs that take either a String or an ObjectID, and filter
 * searches come in pairs with or without a base entity ID string. Only add, sync and delete
 * declare ConcurrentModificationException, so a concurrent-change failure is something a caller
 * meets only on those writes.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.Service;
import com.ibm.wps.util.DataBackendException;

import java.util.Hashtable;

import javax.ejb.SessionContext;

/**
 * The <CODE>PumaService</CODE> interface. This abstract class defines the interface for wps puma service.
 */
public abstract class PumaService extends Service {

    private SessionContext mySessionCtx = null;
    private static Hashtable env;


    public abstract com.ibm.wps.puma.UserManager userManagerInstance();
    public abstract com.ibm.wps.puma.GroupManager groupManagerInstance();
    /**
     * Both overloads find one user, from a String id or an ObjectID. Each declares
     * MemberNotFoundException and InvalidMemberIdException separately, so a missing member and a
     * malformed id reach the caller as different failures.
     */
    public abstract com.ibm.wps.puma.User findUserById(String userId) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract com.ibm.wps.puma.User findUserById(ObjectID userId) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    /**
     * Searches take a filter string, and the two-argument form also takes a base entity ID string.
     * Unlike the single-user lookups, they declare InvalidSearchCriteriaException and
     * SizeLimitExceededException, so a rejected filter and an over-large result have to be handled
     * apart.
     */
    public abstract java.util.List findUserByAttribute(String filter) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException;
    public abstract java.util.List findUserByAttribute(String filter, String baseEntityID) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException;
    /**
     * Listing every user declares the same search exceptions as the filtered searches, including
     * SizeLimitExceededException, even though it takes no filter.
     */
    public abstract java.util.List findUserAll() throws DataBackendException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, InvalidSearchCriteriaException;
    /**
     * The membership queries on a group, direct and nested, return a List and declare no search or
     * size-limit exception, unlike the attribute searches.
     */
    public abstract java.util.List findMemberByGroup(com.ibm.wps.puma.Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract java.util.List findNestedSubGroupByGroup(com.ibm.wps.puma.Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract java.util.List findSubGroupByGroup(com.ibm.wps.puma.Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract java.util.List findNestedMemberByGroup(com.ibm.wps.puma.Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    /**
     * Beyond returning false, exists can also throw, for example InvalidSearchCriteriaException or
     * MemberNotFoundException, so callers must handle both outcomes.
     */
    public abstract boolean exists(com.ibm.wps.puma.User user) throws MemberNotFoundException, InvalidMemberIdException, InvalidSearchCriteriaException, SchemaViolationException, DataBackendException;
    /**
     * The credential is passed as a char array rather than a String.
     */
    public abstract boolean verifyPassword(User user, char[] credential) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    /**
     * Only add declares MemberAlreadyExistsException and MissingMandatoryAttributeException,
     * alongside AttributeNotDefinedException and the usual lookup and backend errors.
     */
    public abstract void add(com.ibm.wps.puma.User user) throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, com.ibm.wps.util.ConcurrentModificationException, DataBackendException;
    /**
     * sync declares AttributeNotDefinedException but neither MemberAlreadyExistsException nor
     * MissingMandatoryAttributeException.
     */
    public abstract void sync(com.ibm.wps.puma.User user) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, com.ibm.wps.util.ConcurrentModificationException, DataBackendException;
    /**
     * delete declares only not-found, concurrent-modification and backend failures.
     */
    public abstract void delete(com.ibm.wps.puma.User user) throws MemberNotFoundException, com.ibm.wps.util.ConcurrentModificationException, DataBackendException;
    /**
     * The group lookups and searches mirror the user ones, with the same String or ObjectID
     * overloads and the same exceptions.
     */
    public abstract com.ibm.wps.puma.Group findGroupById(String groupId) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract com.ibm.wps.puma.Group findGroupById(ObjectID groupId) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract java.util.List findGroupByAttribute(String filter) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException;
    public abstract java.util.List findGroupByAttribute(String filter, String baseEntityID) throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException;
    public abstract java.util.List findGroupAll() throws DataBackendException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, InvalidSearchCriteriaException;
    /**
     * These queries start from a User or from a Group, each in a direct and a nested form.
     */
    public abstract java.util.List findGroupByUser(com.ibm.wps.puma.User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract java.util.List findGroupByGroup(com.ibm.wps.puma.Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract java.util.List findNestedGroupByUser(com.ibm.wps.puma.User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract java.util.List findNestedGroupByGroup(com.ibm.wps.puma.Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract boolean exists(com.ibm.wps.puma.Group group) throws MemberNotFoundException, InvalidMemberIdException, InvalidSearchCriteriaException, SchemaViolationException, DataBackendException;
    public abstract void add(com.ibm.wps.puma.Group group) throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, com.ibm.wps.util.ConcurrentModificationException, DataBackendException;
    public abstract void sync(com.ibm.wps.puma.Group group) throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, com.ibm.wps.util.ConcurrentModificationException, DataBackendException;
    public abstract void delete(com.ibm.wps.puma.Group group) throws MemberNotFoundException, com.ibm.wps.util.ConcurrentModificationException, DataBackendException;
    /**
     * fetch returns nothing and declares the same exceptions as the by-id lookups.
     */
    public abstract void fetch(Group group) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    public abstract void fetch(User user) throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

}
