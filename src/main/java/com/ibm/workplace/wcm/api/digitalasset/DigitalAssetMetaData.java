/*
 * Serializable property store for an asset's metadata, keyed either by name alone or by category
 * and name; iterating over it yields strings.
 */
package com.ibm.workplace.wcm.api.digitalasset;

import java.io.Serializable;
import java.util.Iterator;

public interface DigitalAssetMetaData extends Serializable, Iterable<String>  {
    /**
     * Categories that qualify a property name in the category-taking accessors.
     */
    public enum CATEGORY { ASSET, CDN, METADATA};

    public String getResourceName();
    public void setProperty(String name, Object value) throws IllegalArgumentException;
    public void setProperty(CATEGORY category, String name, Object value) throws IllegalArgumentException;
    public Object getProperty(String name) throws IllegalArgumentException;
    public Object getProperty(CATEGORY category, String name) throws IllegalArgumentException;
    public Iterator<String> iterator();
}
