package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.util.DataBackendException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;

/**
 * A template used during creation of UIs. A template is a zip file with:<ul>
 * <li>One root folder [Template_META-INF] needed for applications template.
 * <li>Within [Template_META-INF] all kind of files can be placed including files which the
 * runtime is interested in:<ul> 
 * <li>[Template-Model.xml] which describes multiple root objects.<br>
 * </ul>
 * </ul>
 */
public interface Template
    extends Resource
{
  /**
   * Return the {@link ObjectID} of the folder.
   * 
   * @return the {@link ObjectID} of the folder.
   */
  public ObjectID getFolderObjectID();

  /**
   * Set the {@link ObjectID} of the folder.
   * 
   */
  public void setFolderObjectID(ObjectID folderOID);

  /**
   * Return all template entry paths.
   * 
   * @return all template entry paths
   */
  public Set<String> getEntryPaths()
  throws DataBackendException;

  /**
   * Return the stream for the template entry.
   * 
   * @param entryPath the relative path of the template entry
   * @return the stream for the template entry
   * @throws DataBackendException in case when there is no entry with entry path.
   */
  public InputStream getEntry(String entryPath)
  throws DataBackendException;

  /**
   * Return the title of the local part.
   * 
   * @param locale
   * @return title
   */
  public String getTitle(Locale locale);

  /**
   * Set the title of the local part
   * 
   * @param locale
   * @param title
   */
  public void setTitle(Locale locale, String title);

  /**
   * Return the description of the local part
   * 
   * @param locale
   * @return description
   */
  public String getDescription(Locale locale);

  /**
   * Set the description of the local part
   * 
   * @param locale
   * @param description
   */
  public void setDescription(Locale locale, String description);

  /**
   * Add a supported {@link Locale} as well as is associated title and
   * description to this resource.
   * 
   * @param locale
   *            the {@link Locale} to add.
   * @param title the title in that locale
   * @param description the description in that locale
   * @throws IllegalArgumentException
   *             if <CODE>locale</CODE> is <CODE>null</CODE>.
   */
  public void addLocale(Locale locale, String title, String description);

  /**
   * Add a supported {@link Locale} to this resource.
   * 
   * @param locale
   *            the {@link Locale} to add.
   * @throws IllegalArgumentException
   *             if <code>locale</code> is <code>null</code>.
   */
  public void addLocale(Locale locale);

  /**
   * Return an {@link Enumeration} of {@link Locale}s supported by this
   * resource.
   * 
   * @return an {@link Enumeration} of {@link Locale}s supported by this
   *         resource.
   */
  public Enumeration<Locale> getLocales();

  /**
   * Does this resource support (have local specific properties defined for) a certain locale.
   * 
   * @param locale
   *            {@link Locale} to test for.
   * @return <code>true</code> if this resource supports the passed locale,
   *         <code>false</code> otherwise.
   */
  public boolean supportsLocale(Locale locale);

  /**
   * Remove the localized title and descriptions for this resource, in the
   * specified locale.
   * 
   * @param locale
   *            the {@link Locale} to remove content for.
   */
  public void removeLocale(Locale locale);

  /**
   * Remove the localized title and descriptions for this resource, in all supported locales.
   */
  public void removeLocales();

  /**
   * Add an entry to the exported template.
   * 
   * @param entryPath the path of the entry
   * @return a stream for writing the byte content of the entry
   * @throws DataBackendException if the entry was already added
   */
  public OutputStream setEntry(String entryPath)
  throws DataBackendException;

  /**
   * Delete an entry of the exported template.
   * 
   * @param entryPath the path of the entry
   */
  public void deleteEntry(String entryPath);

  /**
   * Return the ObjectID of the entity that locked the resource.
   * 
   * @return the ObjectID of the entity that locked the resource.
   */
  ObjectID getLockedBy();

  /**
   * Set the ObjectID of the entity that locked the resource.
   * 
   * @param lockedByObjectID
   *            The ObjectID of the entity that locked the resource.
   */
  void setLockedBy(ObjectID lockedByObjectID);

    /**
     * Set the owner object id of the resource. <p> This method sets the object id of the user/group
     * that owns the resource.
     *
     * @param ownerOID
     *            The object id of the user/group that owns the resource or <code>null</code> to do
     *            not set.
     */
    void setOwnerOID(ObjectID ownerOID);

    /**
     * Get the owner object id of the resource. <p> This method returns the object id of the user/group
     * that owns the resource.
     *
     * @return The owner object id of the resource. <code>null</code> is allowed.
     */
    ObjectID getOwnerOID();

    /**
     * Set the creator object_id of the resource. <p> This method sets the object id of the user
     * that created the resource.
     *
     * @param creatorOID
     *            The object id of the user that created the resource or
     *            <code>null</code>
     *            to do not set.
     */
    void setCreatorOID(ObjectID creatorOID);

    /**
     * Get the creator object_id of the resource. <p> This method returns the object id of the user
     * that created the resource.
     *
     * @return The creator object id of the resource. <code>null</code> is allowed.
     */
    ObjectID getCreatorOID();

    /**
     * Object.clone() is protected, so declaring it here makes clone() public on Template. Every
     * implementing class must therefore override it as public. The result is typed Object, so
     * callers must cast it back to Template.
     */
    Object clone();
}
