package com.ibm.wps.engine.tags;

import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.portal.model.LocalizedContextHome;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.LazyPortalLocalizedContextHome;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.util.LocaleIterator;
import com.ibm.wps.util.LocaleUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class provides useful methods for JSP Tags to get and set localized information of
 * <code>Localized</code> objects.
 * 
 * @see Localized
 * @see LocalizedContext
 */
public abstract class AbstractLocalizedTag extends TagSupport 
{
    /**user for serialization.*/
	private static final long serialVersionUID = 8L;
	/**copyright information*/
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /** Logger For This Class */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractLocalizedTag.class);
    
   /**
    * One instance per tag, reused: setBean re-points it at a new entry instead of allocating. A
    * page attribute holding it therefore changes whenever the tag runs again. Reads before setBean
    * or after release throw NullPointerException because localizedInfo is null.
    */
   public class LocalizedInformationBean implements Map.Entry<Locale,String> 
    {
        public LocalizedInformationBean() {}
        /**
         * Returns the direction of the text
         * @see LocalizedContextHome.BASE_TEXT_DIRECTION
         */
        public LocalizedContextHome.BASE_TEXT_DIRECTION getDirection() 
        {
            // Direction follows the entry's locale, not the request locale.
            return PORTAL_CTX_HOME.getBaseTextDirection(getLocale());
        }
        /**
         * Returns <code>Locale</code> of the value.
         * @return valid locale
         */
        public java.util.Locale getKey() 
        {
            // Same value as getLocale; this name satisfies Map.Entry.
            return localizedInfo.getKey();
        }
        /**
         * Returns <code>Locale</code> of the value.
         * @return valid locale
         */
        public java.util.Locale getLocale() 
        {
            return localizedInfo.getKey();
        }
        /**
         * Returns localized string of the value.
         */
        public String getValue() 
        {
            return localizedInfo.getValue();
        }
        /**
         * Returns the locale string in xml format
         */
        public String getXmlLocale() 
        {
            return LocaleUtils.toStringForXml(getLocale());
        }
        /**
         * Reset the bean
         * @param aLocalizedInfo the new localized object
         */
        private final void reset(Map.Entry<Locale, String> aLocalizedInfo) 
        {
            localizedInfo = aLocalizedInfo;
        }
        /**
         * Sets the value of the underlying localized entry.
         */
        public String setValue(String value) 
        {
            // Delegates to the wrapped entry, so what a write does is up to that entry.
            return localizedInfo.setValue(value);
        }
        /**
         * Obtain a string representation of this object
         * @see Object.toString()
         */
        public String toString() 
        {
            // Returns the bare localized string so the bean can be printed directly in a JSP
            // expression.
            return getValue();
        }
        private Map.Entry<Locale, String> localizedInfo;
    }
   
    protected Locale iLocale;
    protected boolean iEscapeXml = false;
    protected String iVar = null;
    protected LocalizedInformationBean localizedBean = new LocalizedInformationBean();
    private static final PortalLocalizedContextHome PORTAL_CTX_HOME = LazyPortalLocalizedContextHome.SINGLETON;
    /**
     * encapsulate {@link PortalLocalizedContextHome#getLocalizedContext(PageContext)}.
     * @return the localized context.
     * @throws IllegalStateException
     *             if {@link #pageContext} is <code>null</code>
     * @see PortalLocalizedContextHome#getLocalizedContext(PageContext)
     */
    protected LocalizedContext getLocalizedContext()
    {
        // pageContext is only set while the tag is in use; calling outside that window throws.
        if (pageContext == null) throw new IllegalStateException();
        return PORTAL_CTX_HOME.getLocalizedContext(pageContext);
    }
    /**
     * encapsulate {@link PortalLocalizedContextHome#getLocalizedContext(PageContext)} and
     * {@link LocalizedContext#getLocalizedDescription(Localized)} or
     * {@link PortalLocalizedContextHome#getLocalizedContext(Iterator)} and
     * {@link LocalizedContext#getLocalizedDescription(Localized)} if a <code>Locale</code> is
     * provided. The provided <code>Locale</code> is precedent.
     * 
     * @param aLocalized
     * @param aLocale
     *            an optional <code>Locale</code>
     */
    protected Map.Entry<Locale, String> getLocalizedDescription(Localized aLocalized, Locale aLocale)
    {
        // A given locale replaces the request's locale preferences entirely. The request context
        // is used only when aLocale is null.
        LocalizedContext context = null;
        if (aLocale != null)
            context = PORTAL_CTX_HOME.getLocalizedContext(new LocaleIterator(aLocale));
        else
            context = getLocalizedContext();
        return context.getLocalizedDescription(aLocalized);
    }
    /**
     * encapsulate {@link PortalLocalizedContextHome#getLocalizedContext(PageContext)} and
     * {@link LocalizedContext#getLocalizedTitle(Localized)} or
     * {@link PortalLocalizedContextHome#getLocalizedContext(Iterator)} and
     * {@link LocalizedContext#getLocalizedTitle(Localized)} if a <code>Locale</code> is provided.
     * The provided <code>Locale</code> is precedent.
     * 
     * @param aLocalized
     * @param aLocale
     *            an optional <code>Locale</code>
     */
    protected Map.Entry<Locale, String> getLocalizedTitle(Localized aLocalized, Locale aLocale)
    {
        LocalizedContext context = null;
        if (aLocale != null)
            context = PORTAL_CTX_HOME.getLocalizedContext(new LocaleIterator(aLocale));
        else
            context = getLocalizedContext();
        return context.getLocalizedTitle(aLocalized);
    }
    /**
     * Convenience method which can be used subclasses to print out
     * the argument and possibly escape it.
     * @param aMessage
     * @throws IOException
     */
    private void print(String aMessage) throws IOException {
    	// The "escapeXmlWriter" page attribute belongs to the page, so it is only reset and
    	// written, never closed. Writers created here are closed after use.
    	ResettableWriter w = null;
        //if this flag is set then close needs to be called on w
        boolean doClose = true;
        try {
            if(iEscapeXml) {
            	w = (ResettableWriter)pageContext.getAttribute("escapeXmlWriter");
                if(null == w) {
                    if (cLogger.isLogging(112))
                    {
                        cLogger.text(112, "doEndTag()",
                                "No writer found in pageContext");
                    }
                    w = new ResettableXmlEscapeWriter(
                        new LeafWriter() );
                } else {
                    doClose = false;
                }
            } else {
                w = new LeafWriter();
            }
            // reset must precede write so output goes to the current JspWriter and not a previous
            // target.
            w.reset(pageContext.getOut());
            w.write(aMessage);
        } finally {
            if(null != w && doClose) {
                w.close();
            }
        }
    }
    /**
     * Method to print out the localized description.
     * @param aLocalized valid localized object
     * @throws IOException if an I/O occurs
     */
    protected void printDescription(final Localized aLocalized) throws IOException
    {
        final LocalizedContext context = getLocalizedContext();
        final Map.Entry<Locale, String> result = context.getLocalizedDescription(aLocalized);
        print(result.getValue());
    }
    /**
     * Method to print out the localized description given aLocale locale.
     * @param aLocalized a valid localized object
     * @param aLocale a valid locale
     * @throws IOException if an I/O occurs
     */
    protected void printDescription(final Localized aLocalized, final Locale aLocale) throws IOException
    {
        final LocalizedContext context = PORTAL_CTX_HOME.getLocalizedContext(new LocaleIterator(aLocale));
        final Map.Entry<Locale, String> result = context.getLocalizedDescription(aLocalized);
        print(result.getValue());
    }
    /**
     * Method to print out the localized title.
     * @throws IOException if an I/O occurs
     */
    protected void printTitle(final Localized aLocalized)  throws IOException
    {
        final LocalizedContext context = getLocalizedContext();
        final Map.Entry<Locale, String> result = context.getLocalizedTitle(aLocalized);
        print(result.getValue());
    }
    /**
     * Method to print out the localized title given aLocale locale.
     * @param aLocalized a valid localized object
     * @param aLocale a valid locale
     * @throws IOException if an I/O occurs
     */
    protected void printTitle(final Localized aLocalized, final Locale aLocale)  throws IOException
    {
        final LocalizedContext context = PORTAL_CTX_HOME.getLocalizedContext(new LocaleIterator(aLocale));
        final Map.Entry<Locale, String> result = context.getLocalizedTitle(aLocalized);
        print(result.getValue());
    }
    /**
     * Release all allocated resources.
     */
    public void release() {
        // Restores the declared defaults for pooled reuse. The bean stays the same instance but
        // drops its entry.
        super.release();
        iLocale = null;
        iVar = null;
        iEscapeXml = false;
        localizedBean.reset(null);
    }
    /**
     * removes the bean stored under the var attribute name.
     */
    protected void removeBean() {
        // Counterpart of setBean, keyed by the same iVar, so call it before iVar changes.
        pageContext.removeAttribute(iVar);
    }
    /**
     * resets the localized bean with the given info and stores it in the page context under the
     * var attribute name.
     * 
     * @param aLocalizedInfo valid localized info
     */
    protected void setBean(Map.Entry<Locale, String> aLocalizedInfo) {
        boolean bLogging = cLogger.isLogging(112);
        if (bLogging) {
            cLogger.entry(112, "setBean(aLocalizedInfo)",
                new Object[] { aLocalizedInfo });
        }
        localizedBean.reset(aLocalizedInfo);
        // Stores the shared bean itself, not a copy, at page scope.
        pageContext.setAttribute(iVar, localizedBean);
        if (bLogging) {
            cLogger.exit(112, "setBean(aLocalizedInfo)");
        }
    }
    /**
     * XML-escape the output of this tag.
     * 
     * @param aEscapeXml If true the output will be escaped
     */
    public void setEscapeXml(String aEscapeXml) {
        
        try{ 
            // Only "true" in any letter case enables escaping; null or any other text disables it.
            iEscapeXml = new Boolean(aEscapeXml).booleanValue();
        } catch(Exception e ) {
            cLogger.message(100, "setEscapeXml()", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
    }
    /**
     * Locale requested.
     * 
     * @param aLocale Either a {@link java.util.Locale} object or a string in a valid string
     *            represenation of a Locale.
     */
    public void setLocale(Object aLocale) {
        
        // A Locale is used as is and any other object is parsed from its toString. null clears it,
        // so the title and description lookups fall back to the request context.
        if (aLocale instanceof Locale) {
            iLocale = (Locale) aLocale;
        } else if (aLocale != null) {
            iLocale = LocaleUtils.parseLocale(aLocale.toString());
        } else {
            iLocale = null;
        }
    }
    /**
     * Name of variable to receive generated URI.
     * 
     * @param aVar Name of the attribute that holds the URI
     */
    public void setVar(String aVar) {
        iVar = aVar;
    }
}
