/*
 * Registers one module name with the enclosing InitTag while its start tag runs; InitTag validates
 * it, sets capability flags and renders the resulting output later in its own doEndTag.
 */
package com.ibm.portal.web2.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag puts module dependency into the parent {@link InitTag}-instance.
 */
public class RequireTag extends TagSupport
{
    private static final long serialVersionUID = -7911078602973524509L;

    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Sample Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

    private static final Logger logger = LogManager.getLogManager().getLogger(RequireTag.class);

    /**
     * Set from the tag attribute before doStartTag; validation lowercases it, so
     * "IBM.Portal.XML.*" is accepted like "ibm.portal.xml.*".
     */
    private String module;

    @Override
    public int doStartTag() throws JspException
    {
        final boolean traceEnabled = logger.isLogging(112);

        if (traceEnabled)
            logger.entry(112, "doStartTag", this.getModule());

        // find required ancestor
        InitTag init = (InitTag) TagSupport.findAncestorWithClass(this, InitTag.class);

        // findAncestorWithClass searches every enclosing tag, not just the direct parent; an
        // unsupported name makes addModule throw a JspException, which propagates.
        if (init != null)
            init.addModule(this.getModule());
        else
            throw new JspException("the 'require' Tag must have the 'init' Tag as a parent");

        if (traceEnabled)
            logger.exit(112, "doStartTag");

        // The tag only registers a module, so any body is not evaluated.
        return TagSupport.SKIP_BODY;
    }

    /**
     * @return Returns the module.
     */
    public String getModule()
    {
        return this.module;
    }

    /**
     * @param module
     *            The module to set.
     */
    public void setModule(String module)
    {
        this.module = module;
    }
}
