/*
 * Declares a stored resource that holds per-locale title and description text for another
 * resource, which it names by object ID and object type. Because it is both a Resource and
 * CountableIterableLocalized, it can be handled as stored data and as a localized object whose
 * locales are listed through getLocales.
 */
package com.ibm.wps.datastore.localizeddata;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.Resource;

import java.util.Locale;

public interface LocalizedDataInstance extends Resource, CountableIterableLocalized
{
   public abstract ObjectID getResourceObjectID();

   public abstract void setResourceObjectID(ObjectID objectid);

   public abstract ObjectType getResourceObjectType();

   public abstract void setResourceObjectType(ObjectType objecttype);

   public abstract String getTitle(Locale locale);

   public abstract void setTitle(Locale locale, String s);

   public abstract String getDescription(Locale locale);

   public abstract void setDescription(Locale locale, String s);

   /**
    * Takes a locale and two strings in one call, next to the separate per-locale title and
    * description setters.
    */
   public abstract void addLocalizedData(Locale locale, String s, String s1);

   public abstract CountableIterableListModel<Locale> getLocales();

   public abstract void removeLocale(Locale locale);

   public abstract void removeLocales();
}
