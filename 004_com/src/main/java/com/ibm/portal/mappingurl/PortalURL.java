package com.ibm.portal.mappingurl;

import com.ibm.portal.ObjectID;

import java.util.Iterator;
import java.util.Locale;

/**
 * A Portal URL references a portal resource and can carry URL parameters
 * and a locale.
 * 
 */
public interface PortalURL {

    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** 
     * Returns the ID of the referenced resource.
     * @return 
     * 	the referenced resource ID. 
     */
    public ObjectID getReferencedResourceID();

    /** 
     * Returns the ID of this portal URL.
     * @return ObjectID the ID
     */
    public ObjectID getID();

    
    /**
     * Returns the locale of the URL.
     * @return
     * 	The locale to which this PortalURL is assigned or null, if no
     * 	locale has been assigned.
     * @see java.util.Locale
     */
    public Locale getLocale();
    
    /**
     * Sets the locale to which this portal url is assigned.
     * @param locale
     * 	the locale which shall be set. 
     */
    public void setLocale(Locale locale);
        
    /** 
     * Sets the value of a URL parameter.
     *
     * @param name 
     * 	name of the parameter (e.g. 'searchstring')
     * @param value
     * 	value of the parameter
     */
    public void setParameter(String name, String value);

    /**
     * Returns the value of the specified parameter of
     * this Portal URL.
     * @param name 
     * 	name of the parameter
     * @return 
     * 	The value of the named parameter.
     */
    public String getParameter(String name);


    /** 
     * Returns the parameter names of all parameters. An element 
     * of the iterator is of type String.
     *
     * @return 
     * 	an iterator of String objects, each a name of a parameter to this portal
     * 	URL.
     */
    public Iterator getParameterNames();
}
