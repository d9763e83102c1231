package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * This is a Java class to define the <code>[base]</code>
 *  element.
 * <p>
 * When using a JSP tag element for the element <code>[base]</code>, the container of
 * the tag implementation should call the setter methods with appropriate values
 * for each dynamic attribute used in the tag (if any).
 */

public final class BaseTag extends AbstractStaticElementTag
{
    protected final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The name of the element, namely <code>base</code>.
     */
    @Override
    protected final String getName() { return ELEMENT_NAME; }
    /**
     * getName returns this value, so it fixes the element name used for the tag.
     */
    public final static String ELEMENT_NAME = "base";



    /**
     * Only target, id and href are accepted as named attributes. Each string must equal its
     * descriptor name in BaseTagBeanInfo.
     */
    public final void attrTarget(Object value)
    {
            setDynamicAttribute(null, "target", value); 
    }
                
    public final void attrId(Object value)
    {
            setDynamicAttribute(null, "id", value); 
    }
                
    public final void attrHref(Object value)
    {
            setDynamicAttribute(null, "href", value); 
    }
                
}
