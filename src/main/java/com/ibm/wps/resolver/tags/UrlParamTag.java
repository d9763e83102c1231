/*
 * Nested JSP tag that adds one name and value to its enclosing tag when it ends. setParent casts
 * the enclosing tag to KeyMap, and doEndTag puts the pair into it; the body is skipped and the
 * page context is ignored.
 */
package com.ibm.wps.resolver.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.caching.KeyMap;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class UrlParamTag implements Tag
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(UrlParamTag.class);
    protected static final int LOG_LEVEL = 111;

    private Tag parent;
    private KeyMap<String, Object> params;

    private String name;
    private Object value;

    /**
     * {@inheritDoc}
     */
    public void setPageContext(final PageContext pc)
    {
        // Ignored.
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
     */
    public void setParent(final Tag t)
    {
        // The parent tag is expected to implement KeyMap; the parameter is put into it.
        parent = t;
        // A parent that does not implement KeyMap throws ClassCastException here, during tag
        // setup; the raw cast gives no check of the key and value types.
        params = (KeyMap) parent;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#getParent()
     */
    public Tag getParent()
    {
        return parent;
    }

    /**
     * {@inheritDoc}
     */
    public int doStartTag() throws JspException
    {
        return SKIP_BODY;
    }

    /**
     * {@inheritDoc}
     */
    public int doEndTag() throws JspException
    {
        assert params != null;
        // A repeated name is handled by the parent's put; a null name or value is passed on as it
        // is.
        params.put(name, value);
        return EVAL_PAGE;
    }

    /**
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release()
    {
        // Clearing the references lets a pooled instance be reused without holding on to the
        // previous parent or value.
        parent = null;
        params = null;
        name = null;
        value = null;
    }

    public void setName(String string)
    {
        name = string;
    }

    public void setValue(Object pObject)
    {
        value = pObject;
    }
}
