/*
 * Represents the HTML style element. getName reports "style", and six handlers forward id, dir,
 * lang, type, media and title to the inherited setDynamicAttribute under those literal names.
 * StyleTagBeanInfo binds only these six methods as properties, so the class, style, ARIA and event
 * attributes that StrongTag accepts have no handler here.
 */
package com.ibm.wps.engine.tags.html.tag;

import com.ibm.wps.engine.tags.html.AbstractStaticElementTag;

/**
 * <code>style</code>
 */
public final class StyleTag extends AbstractStaticElementTag {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2011 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    /**
     * Value indicating the name of this HTML element
     */
    public static final String ELEMENT_NAME = "style";

    /**
     * Returns ELEMENT_NAME, so "style" is the only element name this class reports.
     */
    @Override
    protected final String getName() {
        return ELEMENT_NAME;
    }


    /**
     * <code>id</code> attribute handler.
     */
    public final void attrId(Object value) {
        setDynamicAttribute(null, "id", value);
    }

    /**
     * <code>dir</code> attribute handler.
     */
    public final void attrDir(Object value) {
        setDynamicAttribute(null, "dir", value);
    }

    /**
     * <code>lang</code> attribute handler.
     */
    public final void attrLang(Object value) {
        setDynamicAttribute(null, "lang", value);
    }

    /**
     * <code>type</code> attribute handler.
     */
    public final void attrType(Object value) {
        // type and media are forwarded as raw values. Neither a MIME type nor a media query is
        // parsed or checked here.
        setDynamicAttribute(null, "type", value);
    }

    /**
     * <code>media</code> attribute handler.
     */
    public final void attrMedia(Object value) {
        setDynamicAttribute(null, "media", value);
    }

    /**
     * <code>title</code> attribute handler.
     */
    public final void attrTitle(Object value) {
        setDynamicAttribute(null, "title", value);
    }

}
