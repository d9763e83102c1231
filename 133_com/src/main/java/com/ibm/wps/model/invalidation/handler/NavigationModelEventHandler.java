/*
 * Translates navigation node administration notifications into invalidation events tagged with the
 * NavigationNode class. It hands them to the owning ModelEventHandler's adminEvent. Creation
 * events carry the parent ID when the notification supplies one. Content changes are reported as
 * topology changes rather than attribute changes.
 */
package com.ibm.wps.model.invalidation.handler;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.NavigationAdministrationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.model.invalidation.CreateInvalidationEvent;
import com.ibm.wps.model.invalidation.InvalidationEvent;

/**
 * An instance is created and registered by ModelEventHandler's constructor, which passes itself as
 * owner.
 */
class NavigationModelEventHandler
  implements NavigationAdministrationEventListener
{
  private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.";
  /**
   * Receives every forwarded event; set once in the constructor.
   */
  private ModelEventHandler iOwner;
  /**
   * Cache for the NavigationNode Class, loaded by name on first use and shared by all callbacks.
   */
  static Class navigationNodeClass;

  public NavigationModelEventHandler(ModelEventHandler aOwner)
  {
    this.iOwner = aOwner;
  }

  /**
   * Blocks creation without an owner, since every forwarding callback dereferences iOwner.
   */
  public NavigationModelEventHandler()
  {
    throw new IllegalStateException("NavigationModelEventHandler: Illegal instantiation.");
  }

  /**
   * The parent ID travels in the CreateInvalidationEvent along with the new node's ID.
   */
  public void created(User subject, ObjectID objectID, ObjectID parentID) {
    this.iOwner.adminEvent("NavigationModelEventHandler.created", subject, new CreateInvalidationEvent(InvalidationType.CREATED, objectID, parentID, navigationNodeClass == null ? (navigationNodeClass = loadClass("com.ibm.portal.navigation.NavigationNode")) : navigationNodeClass));
  }

  public void deleted(User subject, ObjectID objectID) {
    this.iOwner.adminEvent("NavigationModelEventHandler.deleted", subject, new InvalidationEvent(InvalidationType.DELETED, objectID, navigationNodeClass == null ? (navigationNodeClass = loadClass("com.ibm.portal.navigation.NavigationNode")) : navigationNodeClass));
  }

  public void modified(User subject, ObjectID objectID) {
    this.iOwner.adminEvent("NavigationModelEventHandler.modified", subject, new InvalidationEvent(InvalidationType.MODIFIED_ATTRIBUTES, objectID, navigationNodeClass == null ? (navigationNodeClass = loadClass("com.ibm.portal.navigation.NavigationNode")) : navigationNodeClass));
  }

  /**
   * Failures are ignored, so nothing is invalidated for them.
   */
  public void administrationFailed(User subject, ObjectID objectID, WpsException exception) {
  }

  /**
   * Content changes map to MODIFIED_TOPOLOGY, while modified maps to MODIFIED_ATTRIBUTES.
   */
  public void contentModified(User subject, ObjectID objectID) {
    this.iOwner.adminEvent("NavigationModelEventHandler.contentModified", subject, new InvalidationEvent(InvalidationType.MODIFIED_TOPOLOGY, objectID, navigationNodeClass == null ? (navigationNodeClass = loadClass("com.ibm.portal.navigation.NavigationNode")) : navigationNodeClass));
  }

  /**
   * Overload without a parent; it passes null as the parent ID, which adminEvent does not check.
   */
  public void created(User subject, ObjectID objectID) {
    this.iOwner.adminEvent("NavigationModelEventHandler.created", subject, new CreateInvalidationEvent(InvalidationType.CREATED, objectID, null, navigationNodeClass == null ? (navigationNodeClass = loadClass("com.ibm.portal.navigation.NavigationNode")) : navigationNodeClass));
  }

  /**
   * Same name-to-class helper as in ModelEventHandler; a missing class surfaces as
   * NoClassDefFoundError.
   */
  static Class loadClass(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
    }
  }
}
