/*
 * Static front door for user and group management: apart from getOldUser and getPublicUser, which
 * only cast between user types, each method is a one-line call to the same-named method of a
 * single PumaService held in a static field. That service is looked up once from ServiceManager
 * when the class is initialized, so every caller in the process shares it. Results come back as
 * the service returns them and its checked exceptions pass through unchanged; list results use the
 * raw List type, so callers cast the elements themselves.
 */
package com.ibm.wps.services.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.InvalidSearchCriteriaException;
import com.ibm.portal.puma.MemberAlreadyExistsException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.MissingMandatoryAttributeException;
import com.ibm.portal.puma.RealmDeterminationException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.SizeLimitExceededException;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.GroupManager;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.UserManager;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.Writer;
import java.util.List;

public class Puma
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, " +
      "5724-E76, 5724-E77, and 5655-M44, " +
      "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
      "GSA ADP Schedule Contract with IBM Corp.";

   /**
    * Resolved once during class initialization; if ServiceManager returned an object of another
    * type, the cast would throw and class initialization would fail.
    */
   private static final PumaService cService = (PumaService)ServiceManager.getService(PumaService.class);

   /**
    * Returns the service's UserManager with no caching here, so each call asks the service again;
    * groupManagerInstance works the same way.
    */
   public static UserManager userManagerInstance()
   {
      return cService.userManagerInstance();
   }

   public static GroupManager groupManagerInstance()
   {
      return cService.groupManagerInstance();
   }

   /**
    * Two lookups by identifier, this one by string form and the next by ObjectID; both declare the
    * same four checked exceptions.
    */
   public static User findUserById(String someId)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findUserById(someId);
   }

   public static User findUserById(ObjectID anID)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findUserById(anID);
   }

   /**
    * Filter-expression search; the overload below takes an attribute name and value instead, and
    * both can throw SizeLimitExceededException besides the lookup exceptions.
    */
   public static List findUserByAttribute(String aFilterExpression)
      throws InvalidSearchCriteriaException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      SizeLimitExceededException, DataBackendException
   {
      return cService.findUserByAttribute(aFilterExpression);
   }

   public static List findUserByAttribute(String aAttrName, String aAttrVal)
      throws InvalidSearchCriteriaException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      SizeLimitExceededException, DataBackendException
   {
      return cService.findUserByAttribute(aAttrName, aAttrVal);
   }

   /**
    * Unfiltered listing that declares the same six exceptions as the attribute searches, only in a
    * different order.
    */
   public static List findUserAll()
      throws DataBackendException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      SizeLimitExceededException, InvalidSearchCriteriaException
   {
      return cService.findUserAll();
   }

   /**
    * Membership queries come in direct and nested forms, findMemberByGroup and findSubGroupByGroup
    * against their Nested counterparts; which principals each list holds is decided by the
    * service.
    */
   public static List findMemberByGroup(Group aGroup)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findMemberByGroup(aGroup );
   }

   public static List findNestedSubGroupByGroup(Group aGroup)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findNestedSubGroupByGroup(aGroup);
   }

   public static List findSubGroupByGroup(Group aGroup)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findSubGroupByGroup(aGroup);
   }

   public static List findNestedMemberByGroup(Group aGroup)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findNestedMemberByGroup(aGroup);
   }

   /**
    * The User and Group overloads of exists are chosen at compile time from the argument's
    * declared type.
    */
   public static boolean exists(User aUser)
      throws MemberNotFoundException, InvalidMemberIdException,
      InvalidSearchCriteriaException, SchemaViolationException,
      DataBackendException
   {
      return cService.exists(aUser);
   }

   /**
    * Hands the caller's char array to the service without copying it here.
    */
   public static boolean verifyPassword(User aUser, char[] aPassword)
      throws MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      DataBackendException
   {
      return cService.verifyPassword(aUser, aPassword);
   }

   /**
    * add, sync and delete are the write operations and all of them declare
    * ConcurrentModificationException; add also declares MemberAlreadyExistsException and
    * MissingMandatoryAttributeException.
    */
   public static void add(User aUser)
      throws MemberAlreadyExistsException, MissingMandatoryAttributeException,
      AttributeNotDefinedException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      ConcurrentModificationException, DataBackendException
   {
      cService.add(aUser);
   }

   public static void sync(User aUser)
      throws AttributeNotDefinedException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      ConcurrentModificationException, DataBackendException
   {
      cService.sync(aUser);
   }

   /**
    * Takes the general Principal type; which of the three sync overloads runs is decided at
    * compile time from the argument's declared type.
    */
   public static void sync(Principal aPrincipal)
      throws AttributeNotDefinedException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      ConcurrentModificationException, DataBackendException
   {
      cService.sync(aPrincipal);
   }

   public static void delete(User aUser)
      throws MemberNotFoundException, ConcurrentModificationException,
      DataBackendException
   {
      cService.delete(aUser);
   }

   /**
    * Group lookups mirror the user lookups above: by string id, by ObjectID, by filter expression,
    * by attribute name and value, or unfiltered.
    */
   public static Group findGroupById(String someId)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findGroupById(someId);
   }

   public static Group findGroupById(ObjectID anID)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findGroupById(anID);
   }

   public static List findGroupByAttribute(String aFilterExpression)
      throws InvalidSearchCriteriaException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      SizeLimitExceededException, DataBackendException
   {
      return cService.findGroupByAttribute(aFilterExpression);
   }

   public static List findGroupByAttribute(String aAttrName, String aAttrVal)
      throws InvalidSearchCriteriaException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      SizeLimitExceededException, DataBackendException
   {
      return cService.findGroupByAttribute(aAttrName, aAttrVal);
   }

   public static List findGroupAll()
      throws DataBackendException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      SizeLimitExceededException, InvalidSearchCriteriaException
   {
      return cService.findGroupAll();
   }

   /**
    * findGroupByUser and findGroupByGroup have nested counterparts below that differ only in the
    * service method called.
    */
   public static List findGroupByUser(User aUser)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findGroupByUser(aUser);
   }

   public static List findGroupByGroup(Group aGroup)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findGroupByGroup(aGroup);
   }

   public static List findNestedGroupByUser(User aUser)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findNestedGroupByUser(aUser);
   }

   public static List findNestedGroupByGroup(Group aGroup)
      throws MemberNotFoundException, InvalidMemberIdException,
      SchemaViolationException, DataBackendException
   {
      return cService.findNestedGroupByGroup(aGroup);
   }

   public static boolean exists(Group aGroup)
      throws MemberNotFoundException, InvalidMemberIdException,
      InvalidSearchCriteriaException, SchemaViolationException,
      DataBackendException
   {
      return cService.exists(aGroup);
   }

   public static void add(Group aGroup)
      throws MemberAlreadyExistsException, MissingMandatoryAttributeException,
      AttributeNotDefinedException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      ConcurrentModificationException, DataBackendException
   {
      cService.add(aGroup);
   }

   public static void sync(Group aGroup)
      throws AttributeNotDefinedException, MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      ConcurrentModificationException, DataBackendException
   {
      cService.sync(aGroup);
   }

   public static void delete(Group aGroup)
      throws MemberNotFoundException, ConcurrentModificationException,
      DataBackendException
   {
      cService.delete(aGroup);
   }

   /**
    * fetch has no return value, so its effect is whatever the service does with the object passed
    * in.
    */
   public static void fetch(Group aGroup)
      throws MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      DataBackendException
   {
      cService.fetch(aGroup);
   }

   public static  void fetch(User aUser)
      throws MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      DataBackendException
   {
      cService.fetch(aUser);
   }

   /**
    * Unlike the lookups, this and getAnonymousUser return com.ibm.portal.puma.User, the type
    * getPublicUser accepts.
    */
   public static com.ibm.portal.puma.User getXMLAccessScriptingUser()
      throws DataBackendException
   {
      return cService.getXMLAccessScriptingUser();
   }

   public static com.ibm.portal.puma.User getAnonymousUser()
      throws DataBackendException
   {
      return cService.getAnonymousUser();
   }

   /**
    * The portal's PUMA users are the users of the public user management API.
    */
   public static User getOldUser(com.ibm.portal.um.User aUser)
   {
      // A cast only: an object of another implementation throws ClassCastException, and null is
      // returned as null.
      return (User) aUser;
   }

   /**
    * Also a plain cast with no lookup: the argument must be a com.ibm.wps.puma.User or a
    * ClassCastException is thrown, and null passes through. Returning the cast result as
    * com.ibm.portal.um.User compiles only because the portal's PUMA user type is a subtype of it.
    */
   public static com.ibm.portal.um.User getPublicUser(com.ibm.portal.puma.User aUser)
   {
      return (User) aUser;
   }

   /**
    * Checks a DN against one named realm; only this method and the realm searches below take a
    * realm name.
    */
   public static boolean existsUserInRealm(String aDN, String aRealm)
      throws DataBackendException, InvalidMemberIdException,
      SchemaViolationException
   {
      return cService.existsUserInRealm(aDN, aRealm);
   }

   /**
    * findInvalidGroups and findInvalidUsers take no arguments; what counts as invalid is decided
    * entirely by the service.
    */
   public static List findInvalidGroups()
      throws MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      DataBackendException
   {
      return cService.findInvalidGroups();
   }

   public static List findInvalidUsers()
      throws MemberNotFoundException,
      InvalidMemberIdException, SchemaViolationException,
      DataBackendException
   {
      return cService.findInvalidUsers();
   }

   /**
    * getObjectIDForPrincipalDN and getPrincipalDNForObjectID map in opposite directions between a
    * DN and an ObjectID; the first also takes a ResourceType, the second needs only the ID.
    */
   public static ObjectID getObjectIDForPrincipalDN(String principalDN, ResourceType resourceType)
      throws DataBackendException
   {
      return cService.getObjectIDForPrincipalDN(principalDN, resourceType);
   }

   public static String getPrincipalDNForObjectID(ObjectID anID)
      throws DataBackendException
   {
      return cService.getPrincipalDNForObjectID(anID);
   }

   /**
    * Declares ConcurrentModificationException like the other write operations, but works on an
    * ObjectID rather than a User or Group.
    */
   public static void deregisterPrincipal(ObjectID anID)
      throws DataBackendException, ConcurrentModificationException
   {
      cService.deregisterPrincipal(anID);
   }

   /**
    * retrieveRealms lists realms and retrieveDefaultRealm names one; neither takes arguments and
    * both may throw DataBackendException.
    */
   public static List retrieveRealms()
      throws DataBackendException
   {
      return cService.retrieveRealms();
   }

   /**
    * Searches by attribute value within the named realm and, unlike the plain searches, may also
    * throw RealmDeterminationException.
    */
   public static List findGroupByAttributeAndRealm(String aAttributeSearchValue,
            String aRealm)
      throws InvalidSearchCriteriaException, MemberNotFoundException,
      InvalidMemberIdException,
      SchemaViolationException, SizeLimitExceededException,
      DataBackendException, RealmDeterminationException
   {
      return cService.findGroupByAttributeAndRealm(aAttributeSearchValue, aRealm);
   }

   public static List findGroupByAttributeAndRealm(String aAttributeName, String aAttributeSearchValue,
            String aRealm)
      throws InvalidSearchCriteriaException, MemberNotFoundException,
      InvalidMemberIdException,
      SchemaViolationException, SizeLimitExceededException,
      DataBackendException, RealmDeterminationException
   {
      return cService.findGroupByAttributeAndRealm(aAttributeSearchValue, aRealm);
   }

   public static String retrieveDefaultRealm()
      throws DataBackendException
   {
      return cService.retrieveDefaultRealm();
   }

   /**
    * The only realm method that declares no checked exception, so callers need no try block around
    * it.
    */
   public static boolean isRealmLogicEnabled()
   {
      return cService.isRealmLogicEnabled();
   }

   /**
    * Takes a unique name rather than a realm name and returns the service's delimiter string for
    * it.
    */
   public static String getDelimiterForRealm(String aUniqueName)
      throws DataBackendException
   {
      return cService.getDelimiterForRealm(aUniqueName);
   }
   /**
    * Adds or, in removeFromGroup, removes a whole list of principals in one service call; the raw
    * List is passed on as given, so any check of element types is left to the service.
    */
   public static void addToGroup(Group aGroup, List aPrincipals)
      throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException
   {
     cService.addToGroup(aGroup, aPrincipals);
   }

   public static void removeFromGroup(Group aGroup, List aPrincipals)
     throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException
   { 
	cService.removeFromGroup(aGroup, aPrincipals); 	
   }
    
   /**
    * Passes the caller's Writer to the service; nothing in this method opens or closes it.
    */
   public static void changeMappingOfWMMToOid(Writer aWriter)
   throws DataBackendException
   {
      cService.changeMappingOfWMMToOid(aWriter);
   } 
   
   
}
