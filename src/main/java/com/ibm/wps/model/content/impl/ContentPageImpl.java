package com.ibm.wps.model.content.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.BookmarkableFlag;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.metadata.impl.AggregatedMetaDataImpl;
import com.ibm.wps.services.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter implementation for converting PageInstance to ContentPage
 * 
 */
public class ContentPageImpl extends ContentNodeImpl
        implements ContentPage, BookmarkableFlag
{
    /**
     * Generated constant
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logging
     */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(
            ContentPageImpl.class);

    /**
     * Layout model
     */
    private Composition iLayoutModel = null;
    /**
     * Reference to the parent if the layout model was derived.
     */
    private ContentPageImpl iDerivationParent = null;

    /**
     * Define an aggregated metadata to access the metadata from the parent if it is a derived page.
     */
    private MetaData iAggregatedMetaData = null;

    /**
     * The isolation mode in which we run.
     */
    private final IsolationMode iIsolationMode;

    /**
     * The default node filter, kept for a composition that is built after it was set.
     */
    private NodeFilter iDefaultNodeFilter = null;

    /**
     * @param instance A non overlapping PageInstance is required
     * @param iIsolationMode 
     */
    public ContentPageImpl(PageInstance instance,
        IsolationMode iIsolationMode)
    {
        super(instance);
        this.iIsolationMode = iIsolationMode;
    }

    /**
     * Set the node filter for the layout model.
     */
    public void setDefaultNodeFilter(NodeFilter filter)
    {
        // First trigger the adapter
        getRuntimeLayoutModel();

        // Proceed
        synchronized (this)
        {
            // The call above creates the composition lazily. If assembly fails, iLayoutModel stays
            // null here, and a later getRuntimeLayoutModel sets the kept filter. The lock is the
            // same one getRuntimeLayoutModel holds.
            iDefaultNodeFilter = filter;
            if (iLayoutModel != null)
            {
                iLayoutModel.setDefaultNodeFilter(filter);
            }
        }
    }

    /**
     * @see ContentNode#getContentNodeType()
     */
    public ContentNodeType getContentNodeType()
    {
        return ContentNodeType.PAGE;
    }

    /**
     * Lazily creates the composition for this page; returns null if it could not be assembled.
     */
    public synchronized RuntimeLayoutModel getRuntimeLayoutModel()
    {
        // The composition is built once, under the instance lock, so concurrent callers share a
        // single Composition. After a ModelException the field is still null, and the next call
        // tries to build it again.
        if (iLayoutModel == null)
        {
            try
            {
                iLayoutModel = new Composition(iInstance, iIsolationMode);
                iLayoutModel.setDefaultNodeFilter(iDefaultNodeFilter);
            }
            catch (ModelException e)
            {
                // The failure is only logged. Callers receive null and must handle it.
                cLogger.text(100,
                        "getRuntimeLayoutModel",
                        "Could not assemble Compostion", e);

                // Something went wrong
                iLayoutModel = null;
            }
        }

        return iLayoutModel;
    }

    /**
     * This is called whenever this page is a result of a derivation.
     * 
     * @param iDerivationParent The item that is called "parent" in a derivation tree.
     */
    public void setDerivationParent(ContentPageImpl iDerivationParent)
    {
        // Remember the derivation parent
        assert (iDerivationParent != null);

        if (cLogger.isLogging(112))
        {
            cLogger.entry(112, "setDeriationParent()",
                    iDerivationParent);
        }

        // The parent reference is stored before the compositions are linked. The title, metadata
        // and markup lookups read it directly and do not need the composition.
        this.iDerivationParent = iDerivationParent;

        // First trigger the adapter
        getRuntimeLayoutModel();

        // Proceed
        synchronized (this)
        {
            // This holds this page's lock while calling the parent's synchronized
            // getRuntimeLayoutModel, so the locks are taken child first, then parent. The cast
            // holds because getRuntimeLayoutModel returns the Composition field.
            if (iLayoutModel != null)
            {
                iLayoutModel.setDerivationParent((Composition)iDerivationParent
                        .getRuntimeLayoutModel());
            }
        }
    }

    /**
     * If ALLOW_DERIVED_TITLES is set to true, the derivation chain is walked until a title is found,
     * otherwise the title of the topmost derivation parent is returned.
     * 
     * @param locale
     *            The {@link java.util.Locale} to match the label to.
     * @return A {@link java.lang.String} containing the label
     * @see com.ibm.portal.content.ContentNode#getTitle(Locale)
     */
    public String getTitle(Locale locale)
    {
        // The level 112 check is read once, so the loop below does not repeat it per step.
        boolean logging = cLogger.isLogging(112);

        // Trace
        if (cLogger.isLogging(111))
        {
            cLogger.entry(111, "getTitle()", locale);
        }

        if (logging)
        {
            cLogger.text(112, "getTitle()",
                    "ALLOW_DERIVED_TITLES:" + ALLOW_DERIVED_TITLES);
        }

        String ret = null;

        ContentPageImpl parent = this;

        // The flag is read from the configuration once at class load and defaults to true.
        if (ALLOW_DERIVED_TITLES)
        {
            // This returns the first non-null title, starting with this page. For example, in a
            // chain A -> B -> C where A has no title for the locale and B has one, B's title is
            // returned. If no page in the chain has a title, the result is null.
            while ((ret == null) && (parent != null))
            {
                ret = parent.getPageInstance().getTitle(locale);

                if (logging)
                {
                    cLogger.text(112, "getTitle()",
                            "1parentoid : {0} title: {1}",
                            new Object[] { parent.getObjectID(), ret });
                }

                parent = parent.iDerivationParent;
            }
        } else
        {
            // Only the topmost derivation parent's title is used. This page's own title is
            // ignored, and the result is null if the root has none.
            while (parent.iDerivationParent != null)
            {
                parent = parent.iDerivationParent;
            }

            ret = parent.getPageInstance().getTitle(locale);

            if (logging)
            {
                cLogger.text(112, "getTitle()",
                        "2parentoid : {0} title: {1}", new Object[] {
                                parent.getObjectID(), ret });
            }
        }

        if (cLogger.isLogging(111))
        {
            cLogger.exit(111, "getTitle()", ret);
        }
        return ret;
    }

    /**
     * Walks the page derivation chain until a description for the locale is found.
     * 
     * @param locale
     *            The {@link java.util.Locale} to match the label to.
     * @return A {@link java.lang.String} containing the label
     * @see com.ibm.portal.content.ContentNode#getDescription(Locale)
     */
    public String getDescription(Locale locale)
    {
        boolean logging = cLogger.isLogging(112);

        // Entry trace
        if (cLogger.isLogging(111))
        {
            cLogger.entry(111, "getDescription", locale);
        }

        if (logging)
        {
            cLogger
                    .text(112, "getDescription",
                            "ALLOW_DERIVED_TITLES:" + ALLOW_DERIVED_TITLES);
        }

        // Get the first value, walk the chain of parents thereafter

        String ret = null;

        ContentPageImpl parent = this;
        // Descriptions always walk the chain. ALLOW_DERIVED_TITLES is only logged here and never
        // changes the result.
        while ((ret == null) && (parent != null))
        {
            ret = parent.getPageInstance().getDescription(locale);
            // The parent is advanced before the trace, so the trace names the next page in the
            // chain, or "null" past the root.
            parent = parent.iDerivationParent;
            if (logging)
            {
                String parentOid = parent == null ? "null" : parent.getObjectID().toString();
                cLogger.text(112, "getDescription()",
                        "parentoid : {0} title: {1}", new Object[] {
                                parentOid, ret });
            }
        }

        // Exit
        if (cLogger.isLogging(111))
        {
            cLogger.exit(111, "getDescription()", ret);
        }

        return ret;
    }

    /**
     * If the page is derived and implicit, returns the object id of the derivation parent, otherwise the
     * object id for this page.
     */
    public ObjectID getObjectID()
    {
        // The recursion stops at the first page that is not implicit or has no derivation parent.
        // A chain of implicit pages therefore reports that ancestor's id.
        if (iDerivationParent != null && iInstance.isImplicit())
        {
            return iDerivationParent.getObjectID();
        }

        return super.getObjectID();
    }

    /**
     * Walks up the derivation tree to find the metadata. Also considers the metadata of the content node itself
     * 
     * @return {@link com.ibm.portal.MetaData}
     * @see com.ibm.portal.content.ContentNode#getMetaData()
     */
    public MetaData getMetaData()
    {
        // The first result is cached for the life of this object. A later setDerivationParent does
        // not replace it.
        if (iAggregatedMetaData != null)
        {
            return iAggregatedMetaData;
        }

        // Check derivation parent and if so pull the metadata from the parent
        if (iDerivationParent != null)
        {
            // First find the depth of the tree

            int depth = 0;

            // This counts the pages in the chain, including this one. For example, this -> P -> Q
            // gives depth 3.
            ContentPageImpl parent = this;
            while (parent != null)
            {
                depth++;
                parent = parent.iDerivationParent;
            }

            // Walk down the chain and remember the pages

            List pages = new ArrayList(depth);

            // The list is ordered from this page up to the root, for example [this, P, Q].
            parent = this;
            while (depth > 0)
            {
                depth--;
                pages.add(parent);
                parent = parent.iDerivationParent;
            }

            // Now create and remember the metadata
            iAggregatedMetaData = new AggregatedMetaDataImpl(pages);
        } else
        {
            // Get the metadata from us as usual.
            iAggregatedMetaData = super.getMetaData();
        }

        return iAggregatedMetaData;
    }

    /**
     * Returns the theme of the derivation parent if this page is derived and implicit, otherwise its own theme.
     * 
     * @see ContentPage#getTheme()
     */
    public Theme getTheme()
    {
        // Same rule as getObjectID: only implicit derived pages take the parent's theme.
        if (iDerivationParent != null && iInstance.isImplicit())
        {
            return iDerivationParent.getTheme();
        }

        return super.getTheme();
    }

    /**
     * Get the list of locales from the parent if this is derived and implicit.
     * 
     * @see ContentPage#getLocales()
     */
    public ListModel<Locale> getLocales()
    {
        // Only implicit derived pages take the parent's locales; explicit derived pages keep their
        // own.
        if (iDerivationParent != null && iInstance.isImplicit())
        {
            return iDerivationParent.getLocales();
        }

        return super.getLocales();
    }

    /**
     * Get the markups from the derivation parent if there is one.
     * <p>
     * {@inheritDoc}
     */
    public ListModel<String> getMarkups() throws ModelException, DataException
    {
        // Unlike theme and locales, markups come from the parent whenever one is set, whether or
        // not this page is implicit.
        if (iDerivationParent != null)
        {
            return iDerivationParent.getMarkups();
        }

        return super.getMarkups();
    }

    /**
     * Check for the existence of a markup in the derivation parent if there is one.
     * <p>
     * {@inheritDoc}
     */
    public boolean supportsMarkup(String name) throws ModelException
    {
        // Matches getMarkups: any derivation parent decides, and the check recurses up the chain.
        if (iDerivationParent != null)
        {
            return iDerivationParent.supportsMarkup(name);
        }

        return super.supportsMarkup(name);
    }

    /**
     * Returns the transformation entity id of this page, falling back to the derivation parent's
     * for derived implicit pages.
     */
    public ObjectID getTransformationEntityID()
    {
        // The page's own value wins. The parent is asked only when this value is null and the page
        // is derived and implicit.
        ObjectID transformationEntityID = super.getTransformationEntityID();
        if (transformationEntityID == null && iDerivationParent != null && iInstance.isImplicit())
        {
            // Go for the transformation entity id of the parent!
            transformationEntityID = iDerivationParent.getTransformationEntityID();
        }
        return transformationEntityID;
    }

    public boolean isBookmarkable()
    {
        String value = null;

        // Implicit derived pages read the parent's parameter. The parent's own derivation parent
        // is not consulted.
        if (iDerivationParent != null && iInstance.isImplicit())
        {
            value = iDerivationParent.getPageInstance().getParameterValue(
                    BOOKMARKABLE_STRING);
        } else
        {
            // case normal page - support even implicit handling for page
            // without derivation parent
            value = iInstance.getParameterValue(BOOKMARKABLE_STRING);
        }

        // Only "Yes", in any case, counts as bookmarkable. A missing value or any other value
        // gives false.
        if (value != null)
        {
            if ("Yes".equalsIgnoreCase(value.toString()))
            {
                return true;
            }
        }
        return false;
    }

    private static final String BOOKMARKABLE_STRING = "com.ibm.portal.bookmarkable";

    // Client configuration of allowed titles
    // if set to false - no derived titles - only the real page title is
    // returned
    private static final boolean ALLOW_DERIVED_TITLES = Config
            .getParameters().getBoolean("allow.derived.titles", true);
}
