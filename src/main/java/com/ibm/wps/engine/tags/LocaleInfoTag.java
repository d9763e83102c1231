/*
 * Exposes information about a given locale to the tag body through a bean published in page scope
 * under the name given by var. doStartTag stores the bean, and the body runs only when var is set;
 * doEndTag removes the bean from page scope again. The bean is an inner object that reads the
 * tag's current locale field at each getter call, so it reflects the value from setLocale. Its
 * text direction comes from the PortalLocalizedContextHome that the Parameters instance supplies.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.util.LocaleUtils;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

public class LocaleInfoTag implements Tag {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = LocaleInfoTag.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Level DEFAULT_LEVEL = Level.FINER;

    protected Tag parent;

    protected PageContext pageContext;

    protected Locale locale;

    protected String var;

    /**
     * One bean per tag instance, created with the tag and reused across uses. It stores no locale
     * of its own, so it never holds a stale value.
     */
    private LocaleInfoBean bean = new LocaleInfoBean();

    /**
     * Source of the PortalLocalizedContextHome that the bean uses to look up text direction.
     */
    private final Parameters parameters;

    public LocaleInfoTag() {
        // Passes EngineTagParameter.SINGLETON as the Parameters implementation.
        this(EngineTagParameter.SINGLETON);
    }

    public LocaleInfoTag(Parameters parameters) {
        this.parameters = parameters;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "doStartTag()", new Object[] {}); //$NON-NLS-1$
        }

        int returnValue = Tag.SKIP_BODY;

        // The two-argument setAttribute stores the bean in page scope. Without var the body is
        // skipped, because nothing would be published for it to read.
        if (this.var != null) {
            this.pageContext.setAttribute(this.var, this.bean);
            returnValue = Tag.EVAL_BODY_INCLUDE;
        }

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "doStartTag()", returnValue); //$NON-NLS-1$
        }

        return returnValue;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#doEndTag()
     */
    public int doEndTag() throws JspException {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "doEndTag()", new Object[] {}); //$NON-NLS-1$
        }

        if (this.var != null) {
            // Removing the attribute here keeps the bean from outliving the tag.
            // Only the page scope attribute is removed, so attributes of the same name in other
            // scopes are kept.
            this.pageContext.removeAttribute(this.var, PageContext.PAGE_SCOPE);
        }

        // The rest of the page is always evaluated, with or without var.
        final int returnValue = Tag.EVAL_PAGE;

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "doEndTag()", returnValue); //$NON-NLS-1$
        }

        return returnValue;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#release()
     */
    public void release() {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "release()", new Object[] {}); //$NON-NLS-1$
        }

        // The bean itself is kept, because it reads locale through the enclosing tag on every
        // call. Once locale is cleared here, its getters see null until setLocale runs again.
        this.parent = null;
        this.pageContext = null;
        this.locale = null;
        this.var = null;

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "release()"); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#setPageContext(javax.servlet.jsp.PageContext)
     */
    public void setPageContext(PageContext aPageContext) {

        final boolean isFinest = LOGGER.isLoggable(DEFAULT_LEVEL);

        if (isFinest) {
            LOGGER.entering(LOG_CLASS, "setPageContext(aPageContext)", new Object[] { aPageContext }); //$NON-NLS-1$
        }

        this.pageContext = aPageContext;

        if (isFinest) {
            LOGGER.exiting(LOG_CLASS, "setPageContext(aPageContext)"); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#setParent(javax.servlet.jsp.tagext.Tag)
     */
    public void setParent(Tag aParent) {
        this.parent = aParent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.servlet.jsp.tagext.Tag#getParent()
     */
    @Override
    public Tag getParent() {
        return this.parent;
    }

    /**
     * Non-static inner class, so each bean is bound to the tag instance that created it and reads
     * that tag's fields.
     */
    public class LocaleInfoBean {

        public LocalizedContextHome.BASE_TEXT_DIRECTION getDirection() {
            // The direction is looked up on each call instead of cached, so it follows the tag's
            // current locale.
            return LocaleInfoTag.this.parameters.getPortalLocalizedContextHome().getBaseTextDirection(getLocale());
        }

        public Locale getLocale() {
            return LocaleInfoTag.this.locale;
        }

        public String getXmlLocale() {
            // Formatting of the locale for XML use is delegated to LocaleUtils.toStringForXml and
            // applied to the current locale on every call.
            return LocaleUtils.toStringForXml(getLocale());
        }
    }

    /**
     * The tag's single external dependency, which is the localized context home used for text
     * direction.
     */
    public interface Parameters {
        public PortalLocalizedContextHome getPortalLocalizedContextHome();
    }

}
