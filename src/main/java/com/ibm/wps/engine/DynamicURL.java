package com.ibm.wps.engine;

import com.ibm.portal.URL;

/**
 * Extends the portal URL so that additional information can be passed along
 * with the URL, such as path data, query data and render parameters.
 */
public interface DynamicURL extends URL
{
    /**
     * As an interface field this constant is implicitly public, static and final, and every
     * implementing class inherits it.
     */
    public static final String 
    COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * A group of path data entries that is added to a URL as one unit through
     * addPathData(PathSegment). Names and values follow the same rules as for addPathData(String,
     * Object).
     */
    public interface PathSegment {
        
        /**
         * Add a new path data to this path segment.
         * 
         * @param name the name of the pathData field
         * @param path the value of the pathData field
         */
        public void addPathData(String name, Object path);
    }

    /**
     * Add a new path data to this url. The pathData will be wrapped as data
     * field of URL and seen as a path when the URL is translated to a string 
     * representation.
     * 
     * @param name the name of the pathData field
     * @param path the value of the pathData field
     */
    public void addPathData(String name, Object path);

    /**
     * Add a path segment to this url.
     */
    public void addPathData(PathSegment nextSegment);

    /**
     * Add a new query data parameter to this url.
     * 
     * @param key the key of the queryData field
     * @param value the value of the queryData field
     */
    public void addQueryData(String key, Object value);
    
    /**
     * Defines the fragment identifier that defines the ID of the fragment
     * on a named region of the resource.
     */
    public void addFragmentIdentifier(String fragmentid);
    
    /**
     * Defines if the render parameters should also be serialized to the URL.
     * @param b if true, the render parameters should be added to the URL
     */
    public void setSerializeRenderParameters(boolean b);
}
