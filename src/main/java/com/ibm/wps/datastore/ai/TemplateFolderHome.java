package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

/**
 * A home for template folders.
 */
public interface TemplateFolderHome
  extends ResourceHome<TemplateFolder>
{
    /**
   * Create a template folder.
   * 
   * @return a template folder.
   */
  public TemplateFolder create();

  /**
   * Create a template folder with the passed one as its parent folder.
   * 
   * @return a template folder with the passed one as its parent folder.
   */
  public TemplateFolder create(TemplateFolder parentTemplateFolder);

  /**
   * Create a template folder with the folder identified by the passed object id as its parent folder.
   * 
   * @return a template folder with the folder identified by the passed object id as its parent folder.
   */
  public TemplateFolder create(ObjectID parentTemplateFolderOID);

  /**
   * Return the object ids of all template folders which title contains the passed one.
   * 
   * @param locale the locale
   * @param title the title
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getOIDsTitleContains(Locale locale, String title)
  throws DataBackendException;

  /**
   * Return the object ids of all template folders which title starts with the passed one.
   * 
   * @param locale the locale
   * @param title the title
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getOIDsTitleStartsWith(Locale locale, String title)
  throws DataBackendException;

  /**
   * Return the object ids of all template folders which title is equal to the passed one.
   * 
   * @param locale the locale
   * @param title the title
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getOIDsByTitle(Locale locale, String title)
  throws DataBackendException;

  /**
   * Return the object ids of all template folders which have the passed one as their parent.
   * 
   * @param parentTemplateFolder the template folder
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getChildren(TemplateFolder parentTemplateFolder)
  throws DataBackendException;

  /**
   * Return the object ids of all template folders which have the passed one as their parent.
   * 
   * @param parentTemplateFolderOID the OID of the template folder
   * @return the OIDs
   * @throws DataBackendException if an error occurred
   */
  public List<ObjectID> getChildren(ObjectID parentTemplateFolderOID)
  throws DataBackendException;

  /**
   * Return the object id of the root folder.
   * 
   * @return the object id of the root folder.
   * @throws DataBackendException if an error occurred
   */
  public ObjectID getRoot()
  throws DataBackendException;
}
