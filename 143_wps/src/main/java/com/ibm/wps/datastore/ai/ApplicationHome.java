/*
 * Declares the lookup and factory contract for Application resources on top of the generic
 * ResourceHome. Queries come in two shapes: the find methods hand back Application objects, while
 * the get methods return only ObjectIDs for the caller to resolve later. Most queries combine a
 * state filter (active, deleted, temporary, archived) with an optional owner or folder and a
 * locale-specific title or description match in one of three modes: exact, contains or
 * starts-with. Every query method declares DataBackendException, but the two create overloads
 * declare no checked exception.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.RelationType;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract interface ApplicationHome
  extends ResourceHome<Application>
{
  /**
   * Folder lookups accept either the ApplicationFolder object or just its ObjectID, so a caller
   * holding only an ID does not have to load the folder first.
   */
  public abstract List<Application> findByApplicationFolder(ApplicationFolder folder)
    throws DataBackendException;

  /**
   * Unlike the folder finders, this method and findByRootContentNodeID return a single Application
   * rather than a List, so each is a one-to-one lookup by key.
   */
  public abstract Application findByCommunity(ObjectID communityId)
    throws DataBackendException;

  public abstract Application findByRootContentNodeID(ObjectID rootContentNodeId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByApplicationFolder(ApplicationFolder folder)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByAllActiveAndApplicationFolder(ObjectID folderId)
    throws DataBackendException;

  /**
   * Metadata ordering takes a key, a value and a direction, where ascending set to true requests
   * ascending order. The folder filter applies on top of the active-only filter.
   */
  public abstract List<ObjectID> getOIDsByAllActiveAndApplicationFolderOrderedByMetaData(ObjectID folderId, String metaDataKey, String metaDataValue, boolean ascending)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByApplicationFolder(ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByAllActiveAndTemplate(ObjectID templateId)
    throws DataBackendException;

  /**
   * These metadata filters also take a type string and a RelationType besides key and value,
   * whereas the ordered variants take only key, value and direction.
   */
  public abstract List<ObjectID> getOIDsByAllActiveAndMetaData(String metaDataKey, String metaDataValue, String metaDataType, RelationType relationType)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByAllActiveTemplateAndMetaData(ObjectID templateId, String metaDataKey, String metaDataValue, String metaDataType, RelationType relationType)
    throws DataBackendException;

  /**
   * Community IDs arrive as a Set, so repeated IDs cannot reach the query twice.
   */
  public abstract List<ObjectID> getOIDsByAllActiveAndCommunity(Set<ObjectID> communityIds)
    throws DataBackendException;

  public abstract List<Application> findAllActive()
    throws DataBackendException;

  public abstract List<Application> findAllDeleted()
    throws DataBackendException;

  public abstract List<ObjectID> getAllDeleted()
    throws DataBackendException;

  /**
   * Deleted-application title searches exist in all three match modes, each with and without a
   * folder restriction, and every one needs a Locale because titles are stored per locale.
   */
  public abstract List<ObjectID> getOIDsByDeletedAndTitle(Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByDeletedAndTitleContains(Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByDeletedAndTitleStartsWith(Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByDeletedAndTitleAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByDeletedAndTitleContainsAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByDeletedAndTitleStartsWithAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  /**
   * The boolean selects which side of the temporary flag is returned, so passing false gives the
   * non-temporary applications.
   */
  public abstract List<ObjectID> getOIDsByAllTemporary(boolean temporary)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByAllActive()
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByAllActiveOrderedByMetaData(String metaDataKey, String metaDataValue, boolean ascending)
    throws DataBackendException;

  /**
   * Unlike the methods above, these title and description searches carry no active or deleted
   * qualifier in their names.
   */
  public abstract List<ObjectID> getOIDsTitleContains(Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsTitleStartsWith(Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsDescriptionContains(Locale locale, String description)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsDescriptionStartsWith(Locale locale, String description)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByTitle(Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsTitleContainsAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsTitleStartsWithAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsDescriptionContainsAndApplicationFolder(Locale locale, String description, ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsDescriptionStartsWithAndApplicationFolder(Locale locale, String description, ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByTitleAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  /**
   * Both create overloads take the target folder, as an object or as an ID, so a new application
   * always starts out tied to a folder.
   */
  public abstract Application create(ApplicationFolder folder);

  public abstract Application create(ObjectID folderId);

  public abstract List<ObjectID> getByOwner(ObjectID ownerId)
    throws DataBackendException;

  public abstract List<ObjectID> getByOwnerAndApplicationFolder(ObjectID ownerId, ObjectID folderId)
    throws DataBackendException;

  /**
   * Answers with a boolean rather than a count, so callers can test for any applications at all
   * without fetching IDs.
   */
  public abstract boolean isEmpty()
    throws DataBackendException;

  public abstract List<Application> findByAllCreatedSince(Date since)
    throws DataBackendException;

  /**
   * Archived-application queries return a List when filtering by folder alone, but a Set for every
   * title-based variant, so those results carry no ordering and no duplicates.
   */
  public abstract List<ObjectID> getOIDsOfArchivedApps()
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsOfArchivedAppsAndApplicationFolder(ObjectID folderId)
    throws DataBackendException;

  public abstract Set<ObjectID> getOIDsOfArchivedAppsByTitle(Locale locale, String title)
    throws DataBackendException;

  public abstract Set<ObjectID> getOIDsOfArchivedAppsByTitleAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  public abstract Set<ObjectID> getOIDsOfArchivedAppsTitleStartsWith(Locale locale, String title)
    throws DataBackendException;

  public abstract Set<ObjectID> getOIDsOfArchivedAppsTitleStartsWithAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  public abstract Set<ObjectID> getOIDsOfArchivedAppsTitleContains(Locale locale, String title)
    throws DataBackendException;

  public abstract Set<ObjectID> getOIDsOfArchivedAppsTitleContainsAndApplicationFolder(Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  /**
   * Owner-scoped title searches mirror the deleted-title family: the same three match modes, each
   * optionally narrowed to one folder.
   */
  public abstract List<ObjectID> getOIDsByOwnerAndTitle(ObjectID ownerId, Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByOwnerAndTitleContains(ObjectID ownerId, Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByOwnerAndTitleStartsWith(ObjectID ownerId, Locale locale, String title)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByOwnerAndTitleAndApplicationFolder(ObjectID ownerId, Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByOwnerAndTitleContainsAndApplicationFolder(ObjectID ownerId, Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  public abstract List<ObjectID> getOIDsByOwnerAndTitleStartsWithAndApplicationFolder(ObjectID ownerId, Locale locale, String title, ObjectID folderId)
    throws DataBackendException;

  /**
   * The four constants classify applications, though no method of this interface takes or returns
   * a Type.
   */
  public static enum Type
  {
    REGULAR, 
    DELETED_WITH_RP, 
    STUB, 
    TEMPORARY;
  }
}
