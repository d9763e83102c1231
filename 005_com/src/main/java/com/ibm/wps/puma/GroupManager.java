/*
 * Manages groups by passing each call straight to the PUMA service returned by getPumaService,
 * adding no caching or checks of its own. It covers creating, deleting, syncing and fetching
 * groups, and finding them by id, object ID, attribute or in full. Its own state is the name of
 * the default search attribute, read once from configuration. Group.getName reads that attribute
 * to form a display name, and Group's get and put call fetch to load the full attribute set.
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
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.util.List;

public class GroupManager extends PrincipalManager {

   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
                                           "(C) Copyright IBM Corp. 2001, 2003 - All Rights " +
                                           "reserved. US Government Users Restricted Rights - " +
                                           "Use, duplication or disclosure restricted by GSA " +
                                           "ADP Schedule Contract with IBM Corp.";

   private static GroupManager instance;
   /**
    * Attribute name used when searching groups by name; set once in the constructor and never
    * changed.
    */
   private String              groupFbaDefaultFilter;

   /**
    * groupManager constructor
    */
   public GroupManager(Properties props) {
      super();
      // Falls back to "cn" when the property group.fbadefault.filter is not set.
      groupFbaDefaultFilter = props.getString("group.fbadefault.filter", "cn");
   }

   /**
    * Returns the default attribute to use when searching
    * for a group based on name
    */
   public String getDefaultSearchAttribute() {
      return groupFbaDefaultFilter;
   }

   /** {@inheritDoc} */
   public void add(Group group)
      throws MemberAlreadyExistsException, MissingMandatoryAttributeException, AttributeNotDefinedException, 
             MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, 
             DataBackendException {

      getPumaService().add(group);
   }

   /** {@inheritDoc} */
   public void delete(Group group)
      throws MemberNotFoundException, ConcurrentModificationException, DataBackendException {

      getPumaService().delete(group);
   }

   /** {@inheritDoc} */
   void fetch(Group group)
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      // Package-private; Group.get and Group.put call it to load every attribute of a partially
      // loaded group.
      getPumaService().fetch(group);
   }

   /** {@inheritDoc} */
   public Group findById(String userId)
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      return getPumaService().findGroupById(userId);
   }

   /** {@inheritDoc} */
   public Group findById(ObjectID objectId)
      throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {

      return getPumaService().findGroupById(objectId);
   }

   /** {@inheritDoc} */
   public List findAll()
      throws DataBackendException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException,
             SizeLimitExceededException, InvalidSearchCriteriaException {

      return getPumaService().findGroupAll();
   }

   /**
    * Returns a handle to the singleton for this manager.
    */
   public static GroupManager instance() {
      // Asks the PUMA service for the manager on each call rather than keeping one here.
      return getPumaService().groupManagerInstance();
   }

   /** {@inheritDoc} */
   public void sync(Group group)
      throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException,
             SchemaViolationException, ConcurrentModificationException, DataBackendException {

      getPumaService().sync(group);
   }

   /** {@inheritDoc} */
   public static boolean exists(Group group) {
      try {
         // Every exception, backend failures included, becomes false, so false means either absent
         // or not checkable.
         return getPumaService().exists(group);
      }
      catch (Exception e) {
         return false;
      }
   }

   /** {@inheritDoc} */
   public List findByAttribute(String value)
      throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException,
             SchemaViolationException, SizeLimitExceededException, DataBackendException {

      // The service decides which attribute the single value is matched against.
      return getPumaService().findGroupByAttribute(value);
   }

   /**
    * Retrieves a list of all the groups that have an attribute
    * that equals the given key and value.
    *
    * @return A <code>List</code> of groups that match the given search criteria.
    */
   public List findByAttribute(String key, String value)
      throws InvalidSearchCriteriaException, MemberNotFoundException, InvalidMemberIdException,
             SchemaViolationException, SizeLimitExceededException, DataBackendException {

      // Unlike the one-argument form, the caller names the attribute to match.
      return getPumaService().findGroupByAttribute(key, value);
   }
}
