package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This is a Java class to define the <code>[basefont]</code>
 *  element.
 * <p>
 * When using a JSP tag element for the element <code>[basefont]</code>, the container of
 * the tag implementation should call the setter methods with appropriate values
 * for each dynamic attribute used in the tag (if any).
 */

public final class BasefontTag extends AbstractStaticElementTag
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The name of the element, namely <code>basefont</code>.
     */
    @Override
    protected final String getName() { return ELEMENT_NAME; }
    /**
     * getName returns this value, so it fixes the element name used for the tag.
     */
    public final static String ELEMENT_NAME = "basefont";



    /**
     * Only id, face, size and color are forwarded. Each string is the exact attribute name passed
     * on, and any descriptor for these methods must use the same name.
     */
    public final void attrId(Object value)
    {
            setDynamicAttribute(null, "id", value); 
    }
                
    public final void attrFace(Object value)
    {
            setDynamicAttribute(null, "face", value); 
    }
                
    public final void attrSize(Object value)
    {
            setDynamicAttribute(null, "size", value); 
    }
                
    public final void attrColor(Object value)
    {
            setDynamicAttribute(null, "color", value); 
    }
                
}
