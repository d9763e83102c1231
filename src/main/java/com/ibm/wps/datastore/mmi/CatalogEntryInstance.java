/*
 * Declares a stored catalog entry. It is tied to an owning catalog and category by object ID and
 * points at a referenced object by ID and type. It carries several URLs and an int icon URL type,
 * plus a title, description and short description for each locale, and a set of named string
 * parameters. The two addLocale overloads take either a locale with its three texts or the locale
 * alone. Locales are reported in two forms: as a CountableIterableListModel and as a List.
 */
package com.ibm.wps.datastore.mmi;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.Resource;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public interface CatalogEntryInstance extends Resource, CountableIterableLocalized
{
  /**
   * Holds the type of ObjectTypeConstants.SERVER_INFO, read once when the interface is
   * initialized.
   */
  public static final ObjectType CATEGORY_ENTRY_TYPE_WIDGET = ObjectTypeConstants.SERVER_INFO.getType();

  public abstract ObjectID getOwnerCatalogInstanceId();

  public abstract void setOwnerCatalogInstanceId(ObjectID objectid);

  public abstract ObjectID getOwnerCategoryInstanceId();
  
  public abstract void setReferencedObjectId(ObjectID referenceObjectId); 
  
  public abstract ObjectID getReferencedObjectId(); 
  
  public abstract ObjectType getReferencedObjectType();
  
  public abstract void setReferencedObjectType(ObjectType type);

  public abstract void setOwnerCategoryInstanceId(ObjectID objectid);

  public abstract String getContentUrl();

  public abstract void setContentUrl(String s);

  public abstract String getPreviewUrl();

  public abstract void setPreviewUrl(String previewUrl);
  
  public abstract String getIconUrl();

  public abstract void setIconUrl(String iconUrl);
  
  public abstract String getHubEntryUrl();

  public abstract void setHubEntryUrl(String hubEntryUrl);

  /**
   * The icon URL type is a plain int that sits beside getIconUrl, with no enum to limit its
   * values.
   */
  public abstract int getIconUrlType();

  public abstract void setIconUrlType(int i);  
  
  public abstract String getPreviewThumbnailUrl();

  public abstract void setPreviewThumbnailUrl(String previewThumbnailUrl);

  public abstract String getHelpUrl();

  public abstract void setHelpUrl(String helpUrl);
  
  public abstract String getTitle(Locale locale);

  public abstract void setTitle(Locale locale, String s);

  public abstract String getDescription(Locale locale);

  public abstract void setDescription(Locale locale, String description);

  public abstract String getShortDescription(Locale locale);

  public abstract void setShortDescription(Locale locale, String s);

  public abstract void addLocale(Locale locale, String title, String description, String shortDescription);

  public abstract void addLocale(Locale locale);

  public abstract CountableIterableListModel<Locale> getLocales();

  /**
   * Names come back as an Enumeration; each value is then read by name with getParameterValue.
   */
  public abstract Enumeration<String> getParameterNames();

  public abstract String getParameterValue(String s);

  public abstract void removeParameter(String s);

  public abstract void removeParameters();

  /**
   * Takes both name and value; removeParameter and removeParameters drop one entry or all of them.
   */
  public abstract void setParameter(String name, String value);

  /**
   * Answers for one locale, while getSupportedLocales returns a List and getLocales a
   * CountableIterableListModel.
   */
  public abstract boolean supportsLocale(Locale locale);

  public abstract List<Locale> getSupportedLocales();

  public abstract void removeLocale(Locale locale);

  public abstract void removeLocales();
}
