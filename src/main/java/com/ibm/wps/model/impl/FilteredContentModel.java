package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentModelLocator;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.factory.ModelFilter;
import com.ibm.wps.model.filters.ActiveFilter;
import com.ibm.wps.model.filters.DateCreatedFilter;
import com.ibm.wps.model.filters.DateModifiedFilter;
import com.ibm.wps.model.filters.MarkupFilter;
import com.ibm.wps.model.filters.SharedFilter;
import com.ibm.wps.model.filters.TitleFilter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 Simple wrapper that applies a {@link ModelFilter} to the returned results from
 a {@link com.ibm.portal.content.ContentModel}.
 <p>
 This class assumes that the {@link ModelFilter filter}
 may be applied individually to members of the model's iteration.
 */
public class FilteredContentModel extends FilteredTreeModel
        implements ContentModel, ContentModelLocator {

    private final static String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, " +
            "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government " +
            "Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Lookups go to the wrapped model's locator, and each result is then checked against iFilter.
     */
    private final ContentModelLocator iLocator;
    private final ModelFilter iFilter;

    /** The wrapped model, which holds the layouts of the pages. */
    private final ContentModel iModel;

    private static Logger log =
            LogManager.getLogManager().getLogger(FilteredContentModel.class);

    /**
     Creates a model based on the given content model.
     @param aModel   the content model to wrap
     @param aFilter  the filter applied to the results
     */
    public FilteredContentModel(ContentModel aModel, ModelFilter aFilter) {
        super(aModel, aFilter);
        // The wrapped model's locator must be a ContentModelLocator; otherwise this cast throws
        // ClassCastException.
        iLocator = (ContentModelLocator) aModel.getLocator();
        iFilter = aFilter;
        iModel = aModel;
    }

    /**
     Returns the layout model of the page: the wrapped model's, as the filter selects content nodes.
     @see com.ibm.portal.content.ContentModel#getLayoutModel(ContentPage)
     */
    public LayoutModel getLayoutModel(ContentPage aPage) {
        return iModel.getLayoutModel(aPage);
    }


    /**
     Returns the locator of this model instance.
     @see com.ibm.portal.Locateable#getLocator()
     */
    public Locator getLocator() {
        // Returning this rather than the wrapped locator means every lookup made through the
        // locator is filtered.
        return this;
    }


    /**
     This implementation simply returns the subset of objects that are
     accepted by the current {@link #iFilter filter}
     returned by
     {@link ContentModelLocator#findWithFilter(com.ibm.portal.LocatorFilter)}
     for the given locator filter.
     @see ContentModelLocator#findWithFilter(com.ibm.portal.LocatorFilter)
     */
    public ListModel findWithFilter(LocatorFilter aFilter) {
        // Two filters apply. The locator filter selects in the wrapped model, then iFilter drops
        // what it rejects from that result.
        ListModel tempModel = iLocator.findWithFilter(aFilter);
        ArrayList list = new ArrayList();
        // A ModelException while iterating is logged and the elements accepted so far are
        // returned, so the caller gets a possibly shortened list instead of an exception.
        try {
            for (Iterator i = tempModel.iterator(); i.hasNext();) {
                Object next = i.next();
                if (iFilter.accept(next)) {
                    list.add(next);
                }
            }
        }
        catch (ModelException e) {
            log.message(100,
                    "findWithFilter()",
                    ModelMessages.LOGEXCP_0,
                    e
                    );
        }

        // The result is a snapshot; later changes to the wrapped model do not show in it.
        return ListModelHelper.from(list);
    }


    /**
     Returns the content node for the given object ID only if it is accepted by
     the {@link #iFilter filter} object.
     @see com.ibm.portal.Locator#findByID(ObjectID)
     */
    public Object findByID(ObjectID anObjectID) {
        Object result = iLocator.findByID(anObjectID);
        // A null from the wrapped locator is returned as is, without calling the filter. A
        // rejected node is reported as not found.
        if ((result != null) && !iFilter.accept(result)) {
            result = null;
        }
        return result;
    }


    /**
     Returns the content node for the given unique name only if it is accepted
     by the {@link #iFilter filter} object.
     @see com.ibm.portal.content.ContentModel#findByUniqueName(String)
     */
    public Object findByUniqueName(String aName) {
        Object result = iLocator.findByUniqueName(aName);
        // As in findByID, a rejected node is reported as not found.
        if ((result != null) && !iFilter.accept(result)) {
            result = null;
        }
        return result;
    }

    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.ActiveFilter active content filter}.
     @see com.ibm.portal.content.ContentLocator#findAllActive()
     */
    public ListModel findAllActive() {
        // findAllActive and findAllInactive differ only in the flag passed to ActiveFilter. Each
        // call builds a new filter.
        return findWithFilter(new com.ibm.wps.model.filters.ActiveFilter(true));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.ActiveFilter active content filter}.
     @see com.ibm.portal.content.ContentLocator#findAllInactive()
     */
    public ListModel findAllInactive() {
        return findWithFilter(new com.ibm.wps.model.filters.ActiveFilter(false));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.SharedFilter shareable content filter}.
     @see com.ibm.portal.content.ContentModel#findAllShareable()
     */
    public ListModel findAllShareable() {
        // The shareable and not-shareable variants likewise differ only in the SharedFilter flag.
        return findWithFilter(new SharedFilter(true));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.SharedFilter shareable content filter}.
     @see com.ibm.portal.content.ContentModel#findAllNotShareable()
     */
    public ListModel findAllNotShareable() {
        return findWithFilter(new SharedFilter(false));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.DateCreatedFilter date created filter}.
     @see com.ibm.portal.content.ContentModel#findAllCreatedAfter(Date)
     */
    public ListModel findAllCreatedAfter(Date aDate) {
        // The created-after and created-before queries pass the same date and differ only in the
        // flag. The modified queries follow the same pattern.
        return findWithFilter(new DateCreatedFilter(aDate, true));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.DateCreatedFilter date created filter}.
     @see com.ibm.portal.content.ContentModel#findAllCreatedBefore(Date)
     */
    public ListModel findAllCreatedBefore(Date aDate) {
        return findWithFilter(new DateCreatedFilter(aDate, false));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.DateModifiedFilter date modified filter}.
     @see com.ibm.portal.content.ContentModel#findAllModifiedAfter(Date)
     */
    public ListModel findAllModifiedAfter(Date aDate) {
        return findWithFilter(new DateModifiedFilter(aDate, true));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.DateModifiedFilter date modified filter}.
     @see com.ibm.portal.content.ContentModel#findAllModifiedBefore(Date)
     */
    public ListModel findAllModifiedBefore(Date aDate) {
        return findWithFilter(new DateModifiedFilter(aDate, false));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.MarkupFilter markup filter}.
     @see com.ibm.portal.content.ContentModel#findAllSupportingMarkup(Markup)
     */
    public ListModel findAllSupportingMarkup(Markup aMarkup) {
        return findWithFilter(new MarkupFilter(aMarkup));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.MarkupFilter markup filter}.
     @see com.ibm.portal.content.ContentModel#findAllSupportingMarkup(String)
     */
    public ListModel findAllSupportingMarkup(String aMarkup) {
        return findWithFilter(new MarkupFilter(aMarkup));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.TitleFilter title filter}.
     @see com.ibm.portal.content.ContentModel#findByTitle(String, Locale)
     */
    public ListModel findByTitle(String aTitle, Locale aLocale) {
        return findWithFilter(new TitleFilter(aTitle, aLocale));
    }


    /**
     Returns the list of nodes returned by
     {@link #findWithFilter(LocatorFilter) findWithFilter()} with a new
     {@link com.ibm.wps.model.filters.TitleFilter title filter} that
     is based on a pattern.
     @see com.ibm.portal.content.ContentModel#findByTitlePattern(String, Locale)
     */
    public ListModel findByTitlePattern(String aPattern, Locale aLocale) {
        // Patterns use the three-argument TitleFilter constructor, while findByTitle uses the
        // two-argument one.
        return findWithFilter(new TitleFilter(aPattern, aLocale, false));
    }

}
