/*
 * Represents the HTML meta element as a tag whose attributes, such as name, content and
 * http-equiv, arrive through attr-prefixed methods. Each of those methods forwards its value
 * unchanged to the inherited setDynamicAttribute under the attribute's own name. getName reports
 * "meta", and MetaTagBeanInfo ties each attribute name to its method.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * HTML tag:
 * &lt;meta&gt;
 */
public final class MetaTag extends AbstractStaticElementTag
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Northwind Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Systems 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

    /**
     * <p>Element name constant.</p>
     */
    public static final String ELEMENT_NAME = "meta";

    /**
     * <p>Retrieve element name.</p>
     * @return String The name of the HTML element represented by this tag.
     */
    @Override
    protected final String getName()
    {
        return ELEMENT_NAME;
    }

    public final void attrScheme(Object obj)
    {
        super.setDynamicAttribute( null, "scheme", obj );
    }

    /**
     * The hyphen in http-equiv cannot appear in a Java method name, so the method is attrHttpEquiv
     * while the string passed on keeps the attribute's real spelling, matching the http-equiv
     * descriptor in MetaTagBeanInfo.
     */
    public final void attrHttpEquiv(Object obj)
    {
        super.setDynamicAttribute( null, "http-equiv", obj );
    }

    public final void attrId(Object obj)
    {
        super.setDynamicAttribute( null, "id", obj );
    }

    public final void attrDir(Object obj)
    {
        super.setDynamicAttribute( null, "dir", obj );
    }

    public final void attrLang(Object obj)
    {
        super.setDynamicAttribute( null, "lang", obj );
    }

    public final void attrName(Object obj)
    {
        super.setDynamicAttribute( null, "name", obj );
    }

    public final void attrContent(Object obj)
    {
        super.setDynamicAttribute( null, "content", obj );
    }
}
