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
import com.ibm.websphere.wmm.datatype.AttributeDefinitionSet;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

/**
 * UserManagement provides lookup and maintenance of users and groups.
 */
public interface UserManagement
{


    /**
     * Looks up one user by its string identifier. A user that cannot be found is reported through
     * the declared MemberNotFoundException, so callers should handle that exception.
     */
    public abstract User findUserById(String userId)
            throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    
    /**
     * Same lookup keyed by ObjectID. It declares the same exceptions as the String overload, so
     * callers can switch key types without changing their exception handling.
     */
    public abstract User findUserById(ObjectID userObjectId)
            throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    
    /**
     * Search on a value alone. The signature does not name which attribute is matched. The result
     * is a raw List, and a large match may end in SizeLimitExceededException.
     */
    public abstract List findUserByAttribute(String attributeValue)
            throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException;
    
    /**
     * Search on a named attribute. Besides not-found, it can fail with
     * InvalidSearchCriteriaException when the name or value is rejected as search input.
     */
    public abstract List findUserByAttribute(String attributeName, String attributeValue)
            throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException;
    
    /**
     * Returns every user as one List. Expect SizeLimitExceededException on large directories
     * rather than a partial list.
     */
    public abstract List findUserAll()
            throws InvalidSearchCriteriaException, DataBackendException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException;
    
    public abstract List findMemberByGroup(Group group)
            throws MemberNotFoundException,
                InvalidMemberIdException,
                SchemaViolationException, 
                DataBackendException;

    public abstract List findNestedSubGroupByGroup(Group group)
            throws MemberNotFoundException,
                InvalidMemberIdException,
                SchemaViolationException, 
                DataBackendException;

    public abstract List findSubGroupByGroup(Group group)
            throws MemberNotFoundException,
                InvalidMemberIdException,
                SchemaViolationException, 
                DataBackendException;

    public abstract List findNestedMemberByGroup(Group group)
            throws MemberNotFoundException,
                InvalidMemberIdException,
                SchemaViolationException, 
                DataBackendException;
    
    /**
     * The exists overloads are chosen at compile time, so the declared type of the argument
     * selects the User or Group version.
     */
    public abstract boolean exists(User principal)
        throws MemberNotFoundException,InvalidMemberIdException,InvalidSearchCriteriaException,
                  SchemaViolationException,DataBackendException;
    
    /**
     * The password is passed as char[] rather than String so the caller can overwrite the array
     * once the call returns.
     */
    public abstract boolean verifyPassword(User principal, char[] password)
             throws MemberNotFoundException,InvalidMemberIdException,SchemaViolationException,
                       DataBackendException;
    
    /**
     * Declares exactly the same exceptions as enroll, so handling written for one fits the other.
     */
    public abstract void add(User principal)
              throws MemberAlreadyExistsException,MissingMandatoryAttributeException,AttributeNotDefinedException,
                       MemberNotFoundException,InvalidMemberIdException,SchemaViolationException,ConcurrentModificationException,
                       DataBackendException;

    /**
     * Enroll a User
     * 
     * @param principal a User containing the credentials of the user to be enrolled
     * @exception com.ibm.portal.puma.MemberAlreadyExistsException Member already exists. This exception is thrown if a member with the same credentials already exists in
     * the system
     * @exception com.ibm.portal.puma.AttributeNotDefinedException Attribute not defined. This exception will be thrown if the User contains a credential not valid for the
     * user class
     * @exception com.ibm.portal.puma.SchemaViolationException Schema violation. This exception will be thrown if the User does not contain a credential required for the
     * user class
     */
    public abstract void enroll(User principal)
              throws MemberAlreadyExistsException,MissingMandatoryAttributeException,AttributeNotDefinedException,
                       MemberNotFoundException,InvalidMemberIdException,SchemaViolationException,ConcurrentModificationException,
                       DataBackendException;
    
    /**
     * Synchronises a User and declares no MemberAlreadyExistsException, so a caller does not
     * handle that case here.
     */
    public abstract void sync(User principal)
             throws AttributeNotDefinedException,MemberNotFoundException,InvalidMemberIdException,
                       SchemaViolationException,ConcurrentModificationException,
                       DataBackendException;
    
    /**
     * Overload resolution is static: a reference declared as Principal binds here even when it
     * holds a User, and does not reach sync(User).
     */
    public abstract void sync(Principal principal)
             throws AttributeNotDefinedException,MemberNotFoundException,InvalidMemberIdException,
                       SchemaViolationException,ConcurrentModificationException,
                       DataBackendException;    
    
    /**
     * Deletion declares only not-found, concurrent-modification and backend failures, with no
     * schema or id-format exceptions.
     */
    public abstract void delete(User principal)
              throws MemberNotFoundException,ConcurrentModificationException,
                       DataBackendException;

    /**
     * Group lookup by string identifier. It mirrors findUserById and has the same exception
     * contract.
     */
    public abstract Group findGroupById(String groupId)
            throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    
    public abstract Group findGroupById(ObjectID groupObjectId)
            throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;
    
    /**
     * Group search on a value alone. Like the user variant, it returns a raw List and may throw
     * SizeLimitExceededException.
     */
    public abstract List findGroupByAttribute(String attributeValue)
    throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException;

    public abstract List findGroupByAttribute(String attributeName, String attributeValue)
    throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException, DataBackendException;

    /**
     * Returns all groups in one List and is subject to the same size-limit failure as findUserAll.
     */
    public abstract List findGroupAll()
            throws InvalidSearchCriteriaException, DataBackendException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, SizeLimitExceededException;
    
    /**
     * Finds the groups by user principal. Looks into 1st level only
     * @param principal search criteria
     * @return List of groups
     */
    public abstract List findGroupByUser(User principal)
            throws MemberNotFoundException,
                InvalidMemberIdException,
                SchemaViolationException,
                DataBackendException;
    
    /**
     * Finds the groups by group principal.
     * It returns the nested groups one level down only
     * @param group search criteria
     * @return List of groups
     */
    public abstract List findGroupByGroup(Group group)
            throws MemberNotFoundException, 
                InvalidMemberIdException, 
                SchemaViolationException, 
                DataBackendException;

    /**
     * Finds the groups by user principal.
     * Finds the nested group unlimited levels deep
     * @param principal search criteria
     * @return List of groups
     */
    public abstract List findNestedGroupByUser(User principal)
            throws MemberNotFoundException, 
                InvalidMemberIdException, 
                SchemaViolationException, 
                DataBackendException;

    /**
     * Finds the groups by group principal.
     * Finds the nested group unlimited levels deep
     * @param group search criteria
     * @return List of groups
     */
    public abstract List findNestedGroupByGroup(Group group)
            throws MemberNotFoundException, 
                InvalidMemberIdException, 
                SchemaViolationException, 
                DataBackendException;
    
    public abstract boolean exists(Group group)
             throws MemberNotFoundException,InvalidMemberIdException,InvalidSearchCriteriaException,
                       SchemaViolationException,DataBackendException;
    
    /**
     * Adding a group declares the same exceptions as adding a user, including
     * MemberAlreadyExistsException for a duplicate.
     */
    public abstract void add(Group group)
              throws MemberAlreadyExistsException,MissingMandatoryAttributeException,AttributeNotDefinedException,
                       MemberNotFoundException,InvalidMemberIdException,SchemaViolationException,ConcurrentModificationException,
                       DataBackendException;
    
    public abstract void sync(Group group)
             throws AttributeNotDefinedException,MemberNotFoundException,InvalidMemberIdException,
                       SchemaViolationException,ConcurrentModificationException,
                       DataBackendException;

    public abstract void delete(Group group)
              throws MemberNotFoundException,ConcurrentModificationException,
                       DataBackendException;

    /**
     * The fetch overloads fill in the passed object rather than returning a new one. They declare
     * no concurrent-modification exception.
     */
    public abstract void fetch(Group group)
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    /**
     * The names list is a raw List. Its element type is not fixed by the signature, so callers and
     * implementations must agree on it.
     */
    public abstract void fetch(Group group, List names)
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public abstract void fetch(User user)
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;

    public abstract void fetch(User user, List names)
    throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException;


    /**
     * Returns the WMM AttributeDefinitionSet type directly, so callers depend on the WMM datatype
     * package.
     */
    public abstract AttributeDefinitionSet getUserAttributeDefinitions() throws DataBackendException;

    public abstract AttributeDefinitionSet getGroupAttributeDefinitions() throws DataBackendException;

    /**
     * Add fixed members into the group.
     * @param group the group to add fixed members to.
     * @param theList the User or Group member list to add.
     */
    public abstract void addToGroup(Group group, List theList)
              throws AttributeNotDefinedException,MemberNotFoundException,InvalidMemberIdException,
                       SchemaViolationException,ConcurrentModificationException,
                       DataBackendException;


    /**
     * Remove fixed members from the group.
     * @param group the group to remove fixed members from.
     * @param theList the User or Group member list to remove.
     */
    public abstract void removeFromGroup(Group group, List theList)
              throws AttributeNotDefinedException,MemberNotFoundException,InvalidMemberIdException,
                       SchemaViolationException,ConcurrentModificationException,
                       DataBackendException;

}
