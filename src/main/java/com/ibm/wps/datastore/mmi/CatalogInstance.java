/*
 * Declares a stored catalog resource linked to an owner by object ID, with a title and description
 * for each locale. Locales can be listed as a CountableIterableListModel or a List, tested one at
 * a time, added with or without texts, and removed singly or all together.
 */
package com.ibm.wps.datastore.mmi;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.Resource;

import java.util.List;
import java.util.Locale;

public interface CatalogInstance extends Resource, CountableIterableLocalized
{
  public abstract ObjectID getOwnerId();

  public abstract void setOwnerId(ObjectID id);

  public abstract String getTitle(Locale locale);

  public abstract void setTitle(Locale locale, String title);

  public abstract String getDescription(Locale locale);

  public abstract void setDescription(Locale locale, String s);

  public abstract void addLocale(Locale locale, String title, String description);

  public abstract void addLocale(Locale locale);

  public abstract CountableIterableListModel<Locale> getLocales();

  public abstract boolean supportsLocale(Locale locale);

  public abstract List<Locale> getSupportedLocales();

  public abstract void removeLocale(Locale locale);

  public abstract void removeLocales();
}
