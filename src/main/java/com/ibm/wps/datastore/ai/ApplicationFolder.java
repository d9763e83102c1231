/*
 * Describes a folder entity with a parent ObjectID and per-Locale title and description texts,
 * plus methods to add, list, check and remove locales, and a public clone.
 */
package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

import java.util.Enumeration;
import java.util.Locale;

public interface ApplicationFolder extends Resource {


    public ObjectID getParentObjectID();
    

    public abstract String getTitle(Locale locale);


    public abstract void setTitle(Locale locale, String title);


    public abstract String getDescription(Locale locale);


    public abstract void setDescription(Locale locale, String description);


    public abstract void addLocale(Locale locale, String title, String description);


    public abstract void addLocale(Locale locale);


    public abstract Enumeration<Locale> getLocales();


    public abstract boolean supportsLocale(Locale locale);


    public abstract void removeLocale(Locale locale);


    public abstract void removeLocales();
    
    /**
     * Redeclared public so callers can invoke it through this interface, because Object's own
     * clone is protected.
     */
    public Object clone();

}
