/*
 * Base implementation of a content node that answers nearly every query by reading the
 * PageInstance it wraps: titles, descriptions, markups, parameters, timestamps, activity and
 * sharing. The node is its own metadata and is equal to any content node with the same object ID.
 * The supported locales list is built once and kept in a field, while the theme is looked up on
 * each call through a runtime model factory obtained once for the class. Subclasses supply the
 * node type.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.CacheHeaderProvider;
import com.ibm.portal.DataException;
import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.runtime.RuntimeThemeList;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ShareableFlag;
import com.ibm.portal.content.runtime.RuntimeShareableFlag;
import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.portal.runtime.RuntimeActiveFlag;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTimeStamped;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.engine.localized.LocaleListModelFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.content.PageInstanceProvider;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * ContentNodeImpl is a base class for content nodes
 **/
public abstract class ContentNodeImpl implements RuntimeShareableFlag, ShareableFlag, ContentNode, IdentifiableNavigationNode, PageInstanceProvider, DynamicNode, MetaData, MetaDataProvider, TimeStamped, RuntimeActiveFlag, RuntimeTimeStamped, CacheHeaderProvider {
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ContentNodeImpl.class);

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final RuntimeModelFactory factory;

    static {
        // Resolved once when the class loads; getTheme uses it to reach the live theme list.
        ModelFactoryService factoryService = (ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true);
        factory = factoryService.getRuntimeModelFactory();
    }

    /** instance which backs this node */
    protected final PageInstance iInstance;

    /**
     * Filled on the first call to getLocales and returned as is afterwards, so a later change to
     * the instance's locales is not reflected by this node.
     */
    protected IterableListModel<Locale> locales;

    /**
     * @param pi
     **/
    public ContentNodeImpl(final PageInstance pi) {
        iInstance = pi;
    }

    /**
     * {@inheritDoc}
     **/
    public ListModel getNames() {
        // Names come from the instance's parameters passed through the metadata helper's
        // non-prefixed filter, while getValue reads any name directly from the instance without
        // that filter.
        return MetaDataHelper.getInstance().getNonPrefixedNames(iInstance.getParameterNames());
    }

    /**
     * {@inheritDoc}
     **/
    public Object getValue(String name) {
        return iInstance.getParameterValue(name);
    }

    public ContentNode getContentNode() {
        return this;
    }

    public String getDescription(java.util.Locale locale) {
        return iInstance.getDescription(locale);
    }

    /**
     * {@inheritDoc}
     **/
    public ListModel<Locale> getLocales() {
        if (locales == null) {
            IterableListModel<Locale> tmp = ListModelHelper.intern(LocaleListModelFactory.getInstance().createLocaleListModel(iInstance.getSupportedLocales(),
                    true));
            locales = tmp;
            return tmp;
        } else
            return locales;
    }

    /** @see com.ibm.portal.content.ContentNode#getMarkups() **/
    public ListModel<String> getMarkups() throws ModelException, DataException {
        // Wraps the instance's markups in a new list model on each call; unlike locales, the
        // result is not kept.
        return ListModelHelper.from(iInstance.getMarkups());
    }

    public ObjectID getObjectID() {
        return iInstance.getObjectID();
    }

    public PageInstance getPageInstance() {
        return iInstance;
    }

    public String getTitle(java.util.Locale locale) {
        return iInstance.getTitle(locale);
    }

    public boolean isActive() throws ModelException {
        return iInstance.isActive();
    }

    public boolean supportsMarkup(Markup markup) throws ModelException {
        // Reduces a Markup to its name so both overloads check support the same way.
        return supportsMarkup(markup.getName());
    }

    public boolean supportsMarkup(String markup) throws ModelException {
        return iInstance.supportsMarkup(markup);
    }

    /** return a debug string for this component */
    public String toString() {
        // Uses the default locale's title and the node type supplied by the subclass; for example,
        // a label node prints its title followed by LABEL and its object ID.
        return getTitle(Localizer.getDefault()) + " ( " + getContentNodeType() + " , " + getObjectID() + " )";
    }

    /**
     * @return the theme assigned to the backing instance, or null
     **/
    public Theme getTheme() {
        ObjectID id = iInstance.getThemeObjectID();

        if (cLogger.isLogging(112))
            cLogger.text(100, "getTheme()", "searching for theme with id " + id + " on resource " + this);

        Theme result = null;

        // Without a theme ID the lookup is skipped and null is returned; a model factory failure
        // is logged and also yields null.
        if (id != null) {
            try {
                // Asks for the live theme list with an empty model context, then finds the theme
                // by ID through its locator.
                RuntimeThemeList rmgr = (RuntimeThemeList) factory.getRuntimeListModel(ModelType.THEME, IsolationMode.LIVE, ModelContextImpl.EMPTY, null);
                result = (Theme) rmgr.getRuntimeLocator().findByID(null, id);
                if (cLogger.isLogging(112))
                    cLogger.text(100, "getTheme()", "result is " + result);
            } catch (ModelFactoryException mfe) {
                cLogger.message(100, "getTheme()", ModelMessages.LOGEXCP_0, mfe);
            }
        }

        return result;
    }

    public ObjectID getTransformationEntityID() {
        return iInstance.getTransformationInstanceObjectID();
    }

    /**
     * @return true, if the passed object is a content node with the same object id as <code>this</code>.
     **/
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Accepts any ContentNode, not only this class, so a wrapper that delegates to a node with
        // the same object ID compares equal; hashCode uses the same ID to stay consistent.
        if (!(o instanceof ContentNode))
            return false;
        return getObjectID().equals(((ContentNode) o).getObjectID());
    }

    /**
     * @return object id hash code
     **/
    public int hashCode() {
        return getObjectID().hashCode();
    }

    /** @see com.ibm.portal.content.ShareableFlag#isShareable() */
    public boolean isShareable() {
        return iInstance.isShared();
    }

    /** @see com.ibm.portal.content.runtime.RuntimeShareableFlag#isShareable(com.ibm.portal.runtime.RuntimeContext) */
    public boolean isShareable(RuntimeContext context) {
        // The runtime context is ignored and sharing is read from the instance alone, as are the
        // context variants of isActive, getCreated and getLastModified below.
        return isShareable();
    }

    /** @see com.ibm.portal.MetaDataProvider#getMetaData() */
    public MetaData getMetaData() {
        // The node serves as its own metadata, so getMetaData, getNames, getValue and iterator all
        // work on the instance parameters.
        return this;
    }

    public Iterator iterator() throws ModelException {
        return MetaDataHelper.getInstance().getMetaDataIterator(this);
    }

    public Date getCreated() {
        return iInstance.getCreated();
    }

    public Date getLastModified() {
        return iInstance.getLastModified();
    }

    public boolean isActive(RuntimeContext context) throws ModelException{
        return iInstance.isActive();
    }

    public Date getCreated(RuntimeContext context) {
        return iInstance.getCreated();
    }

    public Date getLastModified(RuntimeContext context) {
        return iInstance.getLastModified();
    }

    /**
     * @return time of last modification used for cache headers, as given by the backing instance
     */
    public long getCacheHeaderLastModified() {
        return iInstance.getCacheHeaderLastModifiedAsLong();
    }
}
