/*
 * Declares a stored catalog category tied to its catalog by object ID, with a per-locale title and
 * description. It also has a String unique ID held apart from its object ID. Its locale methods
 * have the same shape as those of CatalogInstance.
 */
package com.ibm.wps.datastore.mmi;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.Resource;

import java.util.List;
import java.util.Locale;

public interface CategoryInstance extends Resource,
CountableIterableLocalized
{
  ObjectID getOwnerCatalogId();

  void setOwnerCatalogId(ObjectID ownerCatalogId);

  String getTitle(Locale locale);

  void setTitle(Locale locale, String title);

  String getDescription(Locale locale);

  void setDescription(Locale locale, String description);

  void addLocale(Locale locale, String title, String description);

  void addLocale(Locale locale);

  CountableIterableListModel<Locale> getLocales();

  boolean supportsLocale(Locale locale);

  List<Locale> getSupportedLocales();

  void removeLocale(Locale locale);

  void removeLocales();
  
  String getUniqueId();

  void setUniqueId(String uniqueId);
  
}
