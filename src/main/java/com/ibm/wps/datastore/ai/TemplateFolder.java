package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Enumeration;
import java.util.Locale;

/**
 * The folder in which templates are grouped.
 */
public interface TemplateFolder
  extends Resource
{
  /**
   * Return the {@link ObjectID} of the parent folder of this folder.
   * 
   * @return the {@link ObjectID} of the parent folder of this folder.
   */
  public ObjectID getParentObjectID();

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
   * Makes clone() public on TemplateFolder, since Object.clone() is protected. Implementations
   * must override it as public, and callers cast the Object result back.
   */
  Object clone();
}
