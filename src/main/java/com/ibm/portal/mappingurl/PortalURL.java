package com.ibm.portal.mappingurl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;

import java.util.Iterator;
import java.util.Locale;

/**
 * PortalURL represents an <tt>URL</tt> that is understood by the current
 * portal installation, that is, for which the browser should handle this URL
 * request, and a portal server responds to this request.
 * 
 * 
 */
public interface PortalURL extends Identifiable, Localized
{
    public static final String     COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Returns the referenced resource ID as defined by the <tt>&quot;uri&quot;</tt>
     * parameter in this URL.
     * 
     * @return the <tt>ObjectID</tt> of the referenced resource
     */
    public ObjectID getReferencedResourceID();

    /**
     * Returns the virtual portal ID as defined by the <tt>&quot;context&quot;</tt>
     * parameter in this URL, or null if no ID is defined.
     * 
     * @return the <tt>ObjectID</tt> of the referenced virtual portal
     */
    public ObjectID getVirtualPortalObjectID();

    /**
     * Returns the object ID of this portal URL instance.
     * 
     * @return the object ID of this portal URL instance.
     */
    public ObjectID getID();

    /**
     * Returns the locale in which this URL will be evaluated.
     * 
     * @return the locale
     */
    public Locale getLocale();

    /**
     * Sets the locale for which this URL can be used. Actual usage
     * of this locale depends on the implementation used.
     * Setting null is allowed, as this value may not be
     * known at the time of creation.
     * 
     * @param locale
     *            the locale to set
     */
    public void setLocale( Locale locale );

    /**
     * Defines an additional parameter for this URL and overrides
     * any previous occurrence of the same parameter name.
     * This method cannot be used to define/override any parameter
     * known by this interface. For example, locale and
     * resource ID cannot be defined using this method.
     * It is also not possible to define a portlet parameter using
     * this method.
     * 
     * @param key
     *            the parameter name
     * @param value
     *            the parameter value
     * @exception IllegalArgumentException
     *                if the parameter cannot be defined
     */
    public void setParameter( String key, String value );

    /**
     * Returns the value for a given parameter name. It can be null
     * if there is no such parameter.
     * The available parameters depend on the implementation of this
     * interface.
     * 
     * @param key
     *            the parameter name
     * @return the parameter value, or null
     */
    public String getParameter( String key );

    /**
     * Returns an iterator for this portal URL's parameters.
     * This iterator can be used to iterate over PortalURL's
     * parameter; however it cannot be used to modify this
     * PortalURL's parameter map.
     * 
     * @return An iterator for accessing the parameter names
     * @see #setParameter(String, String)
     * @see #getParameter(String)
     */
    public Iterator getParameterNames();
}
