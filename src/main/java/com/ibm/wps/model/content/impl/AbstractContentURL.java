package com.ibm.wps.model.content.impl;

import com.ibm.portal.CacheHeaderProvider;
import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ShareableFlag;
import com.ibm.portal.content.runtime.RuntimeShareableFlag;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.runtime.RuntimeActiveFlag;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTimeStamped;
import com.ibm.portal.state.DisposableURL;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.PageInstanceProvider;

import java.util.Iterator;
import java.util.Locale;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

/**
 * abstract base class for content URL nodes. Implements all delegates to a ContentURLImpl except for
 * newURL(String) which can only be implemented by subclasses.
 **/
public abstract class AbstractContentURL implements RuntimeShareableFlag, ShareableFlag, ContentNode, NavigationNode, PageInstanceProvider, DynamicNode, MetaData, MetaDataProvider, TimeStamped, RuntimeActiveFlag, RuntimeTimeStamped, CacheHeaderProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Used only by getURL(Markup) to report a ModelException before it returns null.
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(AbstractContentURL.class);

    /**
     * delegate implementing the actual logic.
     **/
    protected final ContentURLImpl iDelegate;

    /**
     * @param context current run time context
     * @param iDelegate delegate implementing the actual logic
     **/
    public AbstractContentURL(final RuntimeContext context, final ContentURLImpl iDelegate) {
        // The context may be null. Then getMarkup returns null and newURL() throws
        // IllegalStateException, while getURL(String) still works with an explicit markup.
        this.iRuntimeContext = context;
        // Every ContentNode, metadata and time stamp call below is forwarded unchanged to this
        // delegate. Only URL creation belongs to the subclass.
        this.iDelegate = iDelegate;
    }

    /**
     * assembles and returns a new DisposableURL. Sub classes implement this based on their internal
     * state and the passed markup
     **/
    protected abstract DisposableURL newURL(String markup);

    /**
     * reads the current markup from the runtime context request.
     **/
    protected String getMarkup() {
        // Stays null when no runtime context is set.
        String m = null;
        if (iRuntimeContext != null) {
            // The servlet request is read from the runtime context under an engine-internal key.
            // The CC/PP profile built from it supplies the "MarkupName" attribute.
            HttpServletRequest r = (HttpServletRequest) iRuntimeContext.getValue("com.ibm.wps.engine.internal.request");
            javax.ccpp.Profile p = ProfileFactory.getInstance().newProfile(r);
            m = CcppUtils.readStringAttribute("MarkupName", p);
        }
        return m;
    }

    /**
     * sub classes can use this method to help them implement newURL(Markup)
     **/
    public String getURL(final Markup markup) {
        String url = null;
        try {
            // Errors from markup.getName() are logged, not rethrown, and the caller gets null.
            url = getURL(markup.getName());
        } catch (ModelException me) {
            cLogger.message(100, "getURL(Markup)", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, me);
        }
        return url;
    }

    /**
     * sub classes can use this method to help them implement newURL(Markup)
     **/
    public String getURL(final String markup) {
        String url = null;
        // Subclasses may return null here, and this method then returns null too.
        DisposableURL u = newURL(markup);
        if (u != null) {
            url = u.toString();
            // The URL is disposed right after it is rendered, so callers only ever get the string
            // and never hold a DisposableURL that needs disposing.
            u.dispose();
        }
        return url;
    }

    /**
     * sub class can use this to help them implement newURL()
     **/
    public DisposableURL newURL() {
        if (iRuntimeContext != null) {
            // Uses the markup of the current request.
            return newURL(getMarkup());
        } else {
            // Without a context there is no request to read the markup from.
            throw new IllegalStateException("RuntimeContext is not available.");
        }
    }

    /**
     * @return the result of the delegate's equals
     **/
    public boolean equals(Object obj) {
        // equals and hashCode both come from the delegate, so they stay consistent with each
        // other.
        return iDelegate.equals(obj);
    }

    /** see RuntimeTimeStamped for the runtime variant **/
    public java.util.Date getCreated() {
        // Non-runtime variant. The variant below passes the context through to the delegate.
        return iDelegate.getCreated();
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeTimeStamped#getCreated(com.ibm.portal.runtime.RuntimeContext)
     */
    public java.util.Date getCreated(RuntimeContext context) {

        return iDelegate.getCreated(context);
    }

    /**
     * @see com.ibm.portal.content.ContentNode#getDescription(java.util.Locale)
     */
    public String getDescription(java.util.Locale locale) {
        return iDelegate.getDescription(locale);
    }

    /** see RuntimeTimeStamped for the runtime variant **/
    public java.util.Date getLastModified() {
        return iDelegate.getLastModified();
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeTimeStamped#getLastModified(com.ibm.portal.runtime.RuntimeContext)
     */
    public java.util.Date getLastModified(RuntimeContext context) {
        return iDelegate.getLastModified(context);
    }

    /**
     * @see com.ibm.portal.content.ContentNode#getMarkups()
     */
    public ListModel<String> getMarkups() throws ModelException, DataException {
        return iDelegate.getMarkups();
    }

    /**
     * @return time of last modification used for cache headers, as given by the delegate
     */
    public long getCacheHeaderLastModified() {
        return iDelegate.getCacheHeaderLastModified();
    }

    /**
     * @see com.ibm.portal.content.ContentNode#getLocales()
     */
    public ListModel<Locale> getLocales() {
        return iDelegate.getLocales();
    }

    /**
     * @see com.ibm.portal.MetaDataProvider#getMetaData()
     */
    public MetaData getMetaData() {
        return iDelegate.getMetaData();
    }

    /**
     * @see com.ibm.portal.MetaData#getNames()
     */
    public ListModel getNames() {
        return iDelegate.getNames();
    }

    /**
     * @see com.ibm.portal.content.ContentNode#getObjectID()
     */
    public ObjectID getObjectID() {
        return iDelegate.getObjectID();
    }

    /**
     * @see com.ibm.wps.model.content.PageInstanceProvider#getPageInstance()
     */
    public PageInstance getPageInstance() {
        return iDelegate.getPageInstance();
    }

    /**
     * @return the theme of the delegate
     */
    public Theme getTheme() {
        return iDelegate.getTheme();
    }

    /**
     * @see com.ibm.portal.content.ContentNode#getTitle(java.util.Locale)
     */
    public String getTitle(java.util.Locale locale) {
        return iDelegate.getTitle(locale);
    }

    /**
     * @see com.ibm.portal.content.ContentNode#getTransformationEntityID()
     */
    public ObjectID getTransformationEntityID() {
        return iDelegate.getTransformationEntityID();
    }

    /**
     * @see com.ibm.portal.MetaData#getValue(java.lang.String)
     */
    public Object getValue(String name) {
        return iDelegate.getValue(name);
    }

    /**
     * @return hash code of the delegate
     **/
    public int hashCode() {
        return iDelegate.hashCode();
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeActiveFlag#isActive()
     */
    public boolean isActive() throws ModelException {
        return iDelegate.isActive();
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeActiveFlag#isActive(com.ibm.portal.runtime.RuntimeContext)
     */
    public boolean isActive(RuntimeContext context) throws ModelException {
        return iDelegate.isActive(context);
    }

    /**
     * @see com.ibm.portal.content.ShareableFlag#isShareable()
     */
    public boolean isShareable() {
        return iDelegate.isShareable();
    }

    /**
     * @see com.ibm.portal.content.runtime.RuntimeShareableFlag#isShareable(com.ibm.portal.runtime.RuntimeContext)
     */
    public boolean isShareable(RuntimeContext context) {
        return iDelegate.isShareable(context);
    }

    /**
     * @see com.ibm.portal.MetaData#iterator()
     */
    public Iterator iterator() throws ModelException {
        return iDelegate.iterator();
    }

    /**
     * @see com.ibm.portal.content.ContentNode#supportsMarkup(com.ibm.portal.admin.Markup)
     */
    public boolean supportsMarkup(Markup markup) throws ModelException {
        return iDelegate.supportsMarkup(markup);
    }

    /**
     * @see com.ibm.portal.content.ContentNode#supportsMarkup(java.lang.String)
     */
    public boolean supportsMarkup(String markup) throws ModelException {
        return iDelegate.supportsMarkup(markup);
    }

    /**
     * @return string form of the delegate
     **/
    public String toString() {
        return iDelegate.toString();
    }

    /**
     * @return this
     **/
    public ContentNode getContentNode() {
        // Returns the wrapper, not the delegate, so callers stay on the object that can build
        // URLs.
        return this;
    }

    /** current run time context **/
    protected final RuntimeContext iRuntimeContext;
}
