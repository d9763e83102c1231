/*
 * Wraps a runtime content model so that every node it hands out must pass a RuntimeLocatorFilter,
 * hiding rejected nodes from navigation and lookups. Tree calls are forwarded to the wrapped model
 * and their results are checked. A single node goes through accept, which turns a rejected node
 * into null. Child iterations and find results are wrapped in ChildrenIterator and
 * FilteredListModel, which test each element only as it is iterated. The model returns itself as
 * its locator, so lookups made through the locator are filtered too, while invalidation and
 * dynamic nodes pass through unfiltered.
 */
package com.ibm.wps.model.content.impl2;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.content.runtime.RuntimeContentModelLocator;
import com.ibm.portal.content.runtime.RuntimeLayoutModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;
import com.ibm.portal.runtime.RuntimeLocatorFilter;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.te.DynamicNodeProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Filtering content model.
 *
 */
public class FilteredContentModel implements RuntimeContentModel, RuntimeContentModelLocator , DynamicNodeProvider
{
    /**
     * Wrapped model that supplies all the data; invalidations are forwarded to it unchanged.
     */
    protected final RuntimeContentModel delegate;
    /**
     * Read once from the delegate at construction; lookups by ID or unique name go through it.
     */
    protected final RuntimeLocator locator;
    /**
     * Same object as locator when it also supports the find queries, otherwise null, in which case
     * every find method returns an empty list.
     */
    protected final RuntimeContentModelLocator modelLocator;
    /**
     * Set only when the delegate itself provides dynamic nodes; null makes getDynamicNodes return
     * an empty list.
     */
    protected final DynamicNodeProvider dynamicNodeProvider;
    /**
     * Applied, with the caller's RuntimeContext, to each node before it is handed out.
     */
    protected final RuntimeLocatorFilter filter;

    /**
     * A filtering content model.
     */
    public FilteredContentModel(RuntimeContentModel delegate, RuntimeLocatorFilter filter)
    {
        this.delegate = delegate;
        this.locator = delegate.getRuntimeLocator();
        // Optional capabilities are detected once here, so the find methods and getDynamicNodes
        // only need a null check.
        if (locator instanceof RuntimeContentModelLocator) {
            this.modelLocator = (RuntimeContentModelLocator) locator;
        } else {
            this.modelLocator = null;
        }
        if (delegate instanceof DynamicNodeProvider) {
            this.dynamicNodeProvider = (DynamicNodeProvider) delegate;
        } else {
            this.dynamicNodeProvider = null;
        }

        this.filter = filter;
    }

    public Iterator getChildren(RuntimeContext context, Object attribute)
        throws ModelException, ObjectNotFoundException
    {
        // Filtering is lazy: the delegate's children are fetched now, but each one is tested only
        // as the returned iterator advances, so the count of accepted children is not known up
        // front.
        return new ChildrenIterator(context, filter, delegate.getChildren(context, attribute));
    }

    public RuntimeLayoutModel getLayoutModel(RuntimeContext context, ContentPage page)
    {
        // A rejected page gets no layout model, and the delegate is not asked for one.
        if (filter.accept(context, page)) {
            return delegate.getLayoutModel(context, page);
        } else {
            return null;
        }
    }

    public Object getParent(RuntimeContext context, Object attribute)
        throws ModelException, ObjectNotFoundException
    {
        // A rejected parent comes back as null, so walking upward stops at the first hidden
        // ancestor instead of skipping over it.
        return accept(context, delegate.getParent(context, attribute));
    }

    public Object getRoot(RuntimeContext context)
        throws ModelException, ObjectNotFoundException
    {
        // Returns null when the filter rejects the root.
        return accept(context, delegate.getRoot(context));
    }

    public RuntimeLocator getRuntimeLocator()
    {
        // Returning this rather than the delegate's locator makes lookups through the locator
        // apply the filter as well.
        return this;
    }

    public boolean hasChildren(RuntimeContext context, Object attribute)
        throws ModelException, ObjectNotFoundException
    {
        // Asking the delegate first avoids building an iterator for leaves. Otherwise the children
        // are scanned until the first accepted one. For example, with child A rejected and child B
        // accepted, the result is true after two filter calls. If every child is rejected, the
        // result is false even though the delegate reports children.
        if (delegate.hasChildren(context, attribute)) {
            Iterator i = delegate.getChildren(context, attribute);
            while (i.hasNext()) {
                if (filter.accept(context, i.next())) {
                    return true;
                }
            }
        } else {
            return false;
        }

        return false;
    }

    public void invalidate()
    {
        // Forwarded as is; this wrapper keeps no state of its own to reset.
        delegate.invalidate();
    }

    public void invalidate(ObjectID id, InvalidationType invalidationType)
    {
        delegate.invalidate(id, invalidationType);
    }


    /**
     * The caller's filter goes into the locator's query, and this.filter is then applied to the
     * results, so a node must pass both. The parameter hides the field, hence the explicit this.
     */
    public ListModel findWithFilter(RuntimeContext context, RuntimeLocatorFilter filter)
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findWithFilter(context, filter));
        } else {
           return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds a runtime node by its id.
     */
    public Object findByID(RuntimeContext context, ObjectID objectID)
    {
        // Uses locator rather than modelLocator, so this works even when the locator lacks the
        // find queries; a missing node and a rejected node both come back as null.
        return accept(context, locator.findByID(context, objectID));
    }

    /**
     * Finds a runtime node by its unique name.
     */
    public Object findByUniqueName(RuntimeContext context, String uniqueName)
    {
        return accept(context, locator.findByUniqueName(context, uniqueName));
    }

    /**
     * Finds all active nodes.
     */
    public ListModel findAllActive(RuntimeContext context)
    {
        // Each find method below follows this pattern: query modelLocator and wrap the resulting
        // ListModel so that each element is filtered as it is iterated.
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllActive(context));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all the inactive nodes.
     */
    public ListModel findAllInactive(RuntimeContext context)
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllInactive(context));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all shareable nodes.
     */
    public ListModel findAllShareable(RuntimeContext context)
        throws ModelException
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllShareable(context));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes that are not shareable.
     */
    public ListModel findAllNotShareable(RuntimeContext context)
        throws ModelException
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllNotShareable(context));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes created after a date.
     */
    public ListModel findAllCreatedAfter(RuntimeContext context, Date date)
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllCreatedAfter(context, date));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes created before a date.
     */
    public ListModel findAllCreatedBefore(RuntimeContext context, Date date)
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllCreatedBefore(context, date));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes modified after a date.
     */
    public ListModel findAllModifiedAfter(RuntimeContext context, Date date)
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllModifiedAfter(context, date));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes modified before a date.
     */
    public ListModel findAllModifiedBefore(RuntimeContext context, Date date)
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllModifiedBefore(context, date));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes supporting the markup.
     */
    public ListModel findAllSupportingMarkup(RuntimeContext context, Markup markup)
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllSupportingMarkup(context, markup));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes supporting the markup.
     */
    public ListModel findAllSupportingMarkup(RuntimeContext context, String markupName)
    {
        // Same query by markup name instead of a Markup object; both overloads filter their
        // results the same way.
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findAllSupportingMarkup(context, markupName));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes with a specified title.
     */
    public ListModel findByTitle(RuntimeContext context, String title, Locale locale)
    {
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findByTitle(context, title, locale));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    /**
     * Finds all nodes with a title matching a pattern.
     */
    public ListModel findByTitlePattern(RuntimeContext context, String titlePattern, Locale locale)
    {
        // The pattern match happens in the locator; the filter then drops any matching nodes the
        // context may not see.
        if (modelLocator != null) {
            return new FilteredListModel(context, this.filter, modelLocator.findByTitlePattern(context, titlePattern, locale));
        } else {
            return ListModelHelper.EMPTY_LIST;
        }
    }

    public Collection getDynamicNodes() throws ModelException {
        // Dynamic nodes are returned without applying the filter.
        return dynamicNodeProvider != null
                ? dynamicNodeProvider.getDynamicNodes()
                : Collections.EMPTY_LIST;
    }

    /**
     * A null candidate returns before the filter is called, so the filter is never handed null; a
     * rejected candidate also becomes null.
     */
    private Object accept(RuntimeContext context, Object candidate) {
        if (candidate == null || !filter.accept(context, candidate)) {
            return null; // filtered
        }
        return candidate;
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
			"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
			"by GSA ADP Schedule Contract with IBM Corp.";
}
