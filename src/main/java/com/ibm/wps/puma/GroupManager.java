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
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.util.List;

/**
 *
 * <p>Description: Singleton class for performing group maintenance functions, such
 * as add, delete and update.</p>
 */
public class GroupManager extends PrincipalManager
{

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private static GroupManager instance;
   private String groupFbaDefaultFilter;

   /**
    * Reads the group.fbadefault.filter property, defaulting to cn. Apart from this attribute name,
    * the manager keeps no state and hands every operation to the PUMA service.
    */
   public GroupManager(Properties aProperties)
   {
      groupFbaDefaultFilter = aProperties.getString("group.fbadefault.filter", "cn");
   }

   /**
    * Group.getName reads this attribute as the group's display name.
    */
   public String getDefaultSearchAttribute()
   {
      return groupFbaDefaultFilter;
   }


   /**
    * add adds a new Group to a personalization service.
    *
    * @param aGroup Group
    * @throws MemberAlreadyExistsException
    * @throws MissingMandatoryAttributeException
    * @throws AttributeNotDefinedException
    * @throws MemberNotFoundException
    * @throws InvalidMemberIdException
    * @throws SchemaViolationException
    * @throws ConcurrentModificationException
    * @throws DataBackendException
    */
   public void add(Group aGroup) throws MemberAlreadyExistsException,
                                        MissingMandatoryAttributeException,
                                        AttributeNotDefinedException,
                                        MemberNotFoundException,
                                        InvalidMemberIdException,
                                        SchemaViolationException,
                                        ConcurrentModificationException,
                                        DataBackendException
   {
       getPumaService().add(aGroup);
   }

   /**
    * delete removes an existing Group from a personalization service.
    *
    * @param aGroup Group
    * @throws MemberNotFoundException
    * @throws ConcurrentModificationException
    * @throws DataBackendException
    */
   public void delete(Group aGroup) throws MemberNotFoundException,
                                           ConcurrentModificationException,
                                           DataBackendException
   {
      getPumaService().delete(aGroup);
   }

   /**
    * fetch is primarily used for internal purposes to load a group object.
    *
    * @param aGroup Group
    * @throws MemberNotFoundException
    * @throws InvalidMemberIdException
    * @throws SchemaViolationException
    * @throws DataBackendException
    */
   void fetch(Group aGroup) throws MemberNotFoundException,
                                   InvalidMemberIdException,
                                   SchemaViolationException,
                                   DataBackendException
   {
       // Package-private. Group.get, put and add call it to load the full attribute set when only
       // a subset was loaded.
       getPumaService().fetch(aGroup);
   }

   /**
    * Loads the group object based on a group id.
    *
    *
    * @throws MemberNotFoundException
    * @throws InvalidMemberIdException
    * @throws SchemaViolationException
    * @throws DataBackendException
    */
   public Group findById(String aId) throws MemberNotFoundException,
                                                  InvalidMemberIdException,
                                                  SchemaViolationException,
                                                  DataBackendException
   {
      // Looks up by string id. The overload below looks up by ObjectID.
      return getPumaService().findGroupById(aId);
   }

	/**
	 * Loads a Group using its ObjectID.
	 *
	 * @param anObjID
	 * @return
	 * @throws MemberNotFoundException
	 * @throws InvalidMemberIdException
	 * @throws SchemaViolationException
	 * @throws DataBackendException
	 */
	public Group findById(ObjectID anObjID)
		throws MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			DataBackendException
	{
		return getPumaService().findGroupById(anObjID);
	}

	/**
	 * Retrieves all the Group objects in the system
	 *
	 * @return
	 * @throws DataBackendException
	 * @throws MemberNotFoundException
	 * @throws InvalidMemberIdException
	 * @throws SchemaViolationException
	 * @throws SizeLimitExceededException
	 * @throws InvalidSearchCriteriaException
	 */
   public List findAll() throws DataBackendException,
		 MemberNotFoundException, InvalidMemberIdException,
   	SchemaViolationException, SizeLimitExceededException, InvalidSearchCriteriaException {
     // The service may refuse with SizeLimitExceededException rather than return a partial list.
     return getPumaService().findGroupAll();
   } 

	/**
	 * Retrieves a GroupManager instance used for Group management
	 *
	 * @return GroupManager
	 */
    public static GroupManager instance() {
        // Resolved through the PUMA service on every call, so callers get whatever instance that
        // service holds.
        return getPumaService().groupManagerInstance();
    }

   /**
    * sync command forces all changed attributes to a permanent backup data store.
    *
    * @param aGroup Group
    * @throws AttributeNotDefinedException
    * @throws MemberNotFoundException
    * @throws InvalidMemberIdException
    * @throws SchemaViolationException
    * @throws ConcurrentModificationException
    * @throws DataBackendException
    */
   public void sync(Group aGroup) throws AttributeNotDefinedException,
                                         MemberNotFoundException,
                                         InvalidMemberIdException,
                                         SchemaViolationException,
                                         ConcurrentModificationException,
                                         DataBackendException
   {
       getPumaService().sync(aGroup);
   }

   /**
    * Add a List of Members to a Group
    *
    * @param aGroup Group
    * @param aPrincipals java.util.List
    * @throws AttributeNotDefinedException
    * @throws MemberNotFoundException
    * @throws InvalidMemberIdException
    * @throws SchemaViolationException
    * @throws ConcurrentModificationException
    * @throws DataBackendException
    */
   public void addToGroup(Group aGroup, List aPrincipals)
                         throws AttributeNotDefinedException,
                                MemberNotFoundException,
                                InvalidMemberIdException,
                                SchemaViolationException,
                                ConcurrentModificationException,
                                DataBackendException
   {
      // Group.add(Principal) only changes that group's cached lists. This call goes to the PUMA
      // service.
      getPumaService().addToGroup(aGroup, aPrincipals);
   }

   /**
    * Remove a list of Members from a Group
    *
    * @param aGroup Group
    * @param aPrincipals java.util.List
    * @throws AttributeNotDefinedException
    * @throws MemberNotFoundException
    * @throws InvalidMemberIdException
    * @throws SchemaViolationException
    * @throws ConcurrentModificationException
    * @throws DataBackendException
    */
   public void removeFromGroup(Group aGroup, List aPrincipals)
                              throws AttributeNotDefinedException,
                                     MemberNotFoundException,
                                     InvalidMemberIdException,
                                     SchemaViolationException,
                                     ConcurrentModificationException,
                                     DataBackendException
   {
      // Group.remove(Principal) only changes that group's cached lists. This call goes to the PUMA
      // service.
      getPumaService().removeFromGroup(aGroup, aPrincipals);
   }

   /**
    * Verifies if a Group is stored
    *
    * @param aGroup
    */
    public static boolean exists(Group aGroup) {
        // Any exception, including a backend failure, yields false. A false result therefore does
        // not prove the group is absent.
        try {
            return getPumaService().exists(aGroup);
        }
        catch (Exception e) {
            return false;
        }
    }

	/**
	 * Given an attribute search string, retrieve all the groups that match.
	 *
	 * @param aSearch
	 * @return List
	 * @throws SizeLimitExceededException
	 * @throws InvalidSearchCriteriaException
	 * @throws DataBackendException
	 */
	public List findByAttribute(String aSearch)
		throws InvalidSearchCriteriaException,
			MemberNotFoundException,
			InvalidMemberIdException,
			SchemaViolationException,
			SizeLimitExceededException,
			DataBackendException {
        return getPumaService().findGroupByAttribute(aSearch);
    }

	/**
	 * Finds one or more Group objects whose attribute matches the searchTerm
	 *
	 * @param attribute
	 * @param searchTerm
	 * @return
	 * @throws InvalidSearchCriteriaException
	 * @throws MemberNotFoundException
	 * @throws InvalidMemberIdException
	 * @throws SchemaViolationException
	 * @throws SizeLimitExceededException
	 * @throws DataBackendException
	 */
   public List findByAttribute(String attribute, String searchTerm)
         throws InvalidSearchCriteriaException,
                   MemberNotFoundException,
                   InvalidMemberIdException,
                   SchemaViolationException,
                   SizeLimitExceededException,
                   DataBackendException
   {
       // Names the attribute explicitly. The one-argument form takes a single search string
       // instead.
       return getPumaService().findGroupByAttribute(attribute,
                                                    searchTerm);
   }
   
}
