package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * A home for templates.
 * A template is a zip file with:<ul>
 * <li>One root folder [Template_META-INF] needed for applications template.
 * <li>Within [Template_META-INF] all kind of files can be placed including files which the
 * runtime is interested in:<ul> 
 * <li>[Template-Description.properties] which contains kind of model related documentation,
 * translation keys which can be used to localize resources inside the template but can
 * also be used by any kind of program.<br>
 * <li>application templates:
 * <ul><li>[Template-Model.xml] which describes multiple root objects.<br> 
 * </ul></ul>
 */
public interface TemplateHome
  extends ResourceHome<Template>
{
  /**
   * Create a template.
   * 
   * @param templateFolder the folder to which the created template belongs
   * @return a template.
   */
  public Template create(TemplateFolder templateFolder);

  /**
   * Create a template contained by the folder identified by the passed object id.
   * 
   * @param templateFolderOID the folder to which the created template belongs
   * @return a template.
   */
  public Template create(ObjectID templateFolderOID);

  /**
   * Return all templates contained in a folder.
   * 
   * @param templateFolder the template folder
   * @return all templates contained in a folder.
   * @throws DataBackendException
   */
  public List<Template> findByFolder(TemplateFolder templateFolder)
  throws DataBackendException;

  /**
   * Return all template object ids contained in a folder.
   * 
   * @param templateFolder the template folder
   * @return all templates object ids contained in a folder.
   * @throws DataBackendException
   */
  public List<ObjectID> getOIDsByFolder(TemplateFolder templateFolder)
  throws DataBackendException;

  /**
   * Return all object id of templates contained in a folder.
   * 
   * @param templateFolderOID the OID of the template folder
   * @return all object id of templates contained in a folder.
   * @throws DataBackendException
   */
  public List<ObjectID> getOIDsByFolder(ObjectID templateFolderOID)
  throws DataBackendException;

  /**
   * Return the object ids of all templates which title contains the passed one.
   * 
   * @param locale the locale
   * @param title the title
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getOIDsTitleContains(Locale locale, String title)
  throws DataBackendException;

  /**
   * Return the object ids of all templates which title starts with the passed one.
   * 
   * @param locale the locale
   * @param title the title
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getOIDsTitleStartsWith(Locale locale, String title)
  throws DataBackendException;

  /**
   * Return the object ids of all templates which description contains the passed one.
   * 
   * @param locale the locale
   * @param description the description
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getOIDsDescriptionContains(Locale locale, String description)
  throws DataBackendException;

  /**
   * Return the object ids of all templates which description starts with the passed one.
   * 
   * @param locale the locale
   * @param description the description
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getOIDsDescriptionStartsWith(Locale locale, String description)
  throws DataBackendException;

  /**
   * Return the object ids of all templates which title is equal to the passed one.
   * 
   * @param locale the locale
   * @param title the title
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getOIDsByTitle(Locale locale, String title)
  throws DataBackendException;


  /**
   * Return the object ids of all templates which title is equal to the passed one and template located in the passed OID.
   * 
   */
  public List<ObjectID> getOIDsByTitleAndFolder(Locale locale, String title, ObjectID folderOID)
  throws DataBackendException;

  /**
   * Return the object ids of all templates which title starts with the passed one and template located in the passed OID.
   * 
   */
  public List<ObjectID> getOIDsTitleAndFolderStartsWith(Locale locale, String title, ObjectID folderOID)throws DataBackendException;

  /**
   * Return the object ids of all templates which title contains the passed one and template located in the passed OID.
   * 
   */
  public List<ObjectID> getOIDsTitleAndFolderContains(Locale locale, String title, ObjectID folderOID)throws DataBackendException;

  /**
   * Returns the object IDs of all templates in the supplied folder whose name is identical to the supplied name
   * @param name name of a template
   * @param folderOID the object id of the folder
   * @return a list of object IDs of templates
   * @throws DataBackendException
   */
  public List<ObjectID> getOIDsByTitleAndFolder(String name, ObjectID folderOID) throws DataBackendException;


  /**
   * Return the object ids associated with an owner.
   *
   * @param ownerOID The owner's object id
   * @return The object ids associated with the owner
   * @throws DataBackendException
   *             if there was an error querying for templates
   */
  public List<ObjectID> getByOwner(ObjectID ownerOID)
  throws DataBackendException;

  /**
   * Return the object ids associated with the an owner and the object ids associated with a folder.
   *
   * @param ownerOID The object id of the owner.
   * @param folderOID The object id of the folder.
   * @return A list of the object ids associated with an owner and a folder.
   * @throws DataBackendException if there was an error querying for templates.
   */
  public List<ObjectID> getByOwnerAndFolder(ObjectID ownerOID, ObjectID folderOID)
  throws DataBackendException;

  /**
   * Is this home empty of resources?
   * 
   * @return <code>true</code> if this home is empty of resources and
   *         <code>false</code> otherwise.
   * @throws DataBackendException
   *             if something goes wrong during the operation of determining if
   *             empty.
   */
  public boolean isEmpty()
  throws DataBackendException;

}
