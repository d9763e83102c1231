package com.ibm.wps.model.impl;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.PagedIterator;
import com.ibm.portal.PagedListModel;
import com.ibm.portal.TreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements an adapter for tree models, i.e. from any <code>TreeModel</code>, instances of <code>ListModel
 * </code>
 * are available. Note that, on the contrary to any <code>TreeModel</code> implementations, this list model need not consider 
 * the hierarchical structure (i.e. no children etc.) of the tree. Sub-objects will be listed as an entry of there own, too.
 * <p>
 * The <code>ListModel</code> implementation below will collect elements to prepare the list once when
 * first accessed. These elements will be accessible and remain unchanged until <code>invalidate()</code>
 * is called. In other words, the list is kept constant until invalidated. In contrast to other list models, 
 * this list does not recognize changes of any underlying tree nodes (such as, for instance, pages).
 * </p>
 */
public class ListModelForTreeModel implements PagedListModel, InvalidatableListModel
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "+
         "(C) Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. "+
         "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    private final TreeModel iDependentModel;
    /**
     * Null means not yet collected. It is built on the first iterator() call and dropped by
     * invalidate().
     */
    private List iElementList;
    private static Logger cLogger = null;

    /**
     * Creates an adapter for a <code>TreeModel</code>.
     * @param aModel tree model that provides the list of objects to be displayed.
     * @throws IllegalArgumentException if <code>aModel</code> is <code>null</code>
     */
    public ListModelForTreeModel(TreeModel aModel)
    {
        if (aModel == null)
        {
            throw new IllegalArgumentException("The parameter \"aModel\" must not be null.");
        }

        iDependentModel = aModel;
        iElementList = null;
    }

    /**
     * If <code>aElement</code> is not <code>null</code>, it will be added to the internal list of
     * elements. Further, it it has children (including pages or folders, that are
     * children of folders), they will be processed recursively.
     * @param aElement element to be added to the list along with all sub-elements, if any.
     */
    private void collectElements(Object aElement)
    {
        if (aElement == null)
        {
            return;
        }

        // Depth-first, with the parent added before its children. For a root R with children A
        // (which has child A1) and B, the order is R, A, A1, B.
        iElementList.add(aElement);

        try
        {
            if (iDependentModel.hasChildren(aElement) == true)
            {
                Iterator iter = iDependentModel.getChildren(aElement);
                while (iter.hasNext() == true)
                {
                    collectElements(iter.next());
                }
            }
        }
        catch (ModelException ex)
        {
            getLogger().message(
                100,
                "collectElements()",
                ModelMessages.LOGEXCP_0,
                null,
                ex);
        }
    }

    /**
     * @see com.ibm.portal.PagedListModel#pagedIterator()
     */
    public PagedIterator pagedIterator() throws ModelException
    {
        // Pages over the same cached snapshot that iterator() returns.
        return new DefaultPagedIterator(iterator());
    }

    /**
     * @see com.ibm.portal.IterableListModel#iterator()
     */
    public Iterator iterator()
        throws ModelException
    {
        // The root is fetched before the list is assigned, so if getRoot throws, later calls
        // retry instead of returning an empty list.
        if (iElementList == null)
        {
            Object root = iDependentModel.getRoot();
            iElementList = new ArrayList();
            collectElements(root);
        }
        return iElementList.iterator();
    }

    /**
     * @see com.ibm.portal.InvalidatableListModel#invalidate()
     */
    public void invalidate()
    {
        // The next iterator() call rebuilds the whole list from the root.
        iElementList = null;
    }

    /**
     * @see com.ibm.portal.InvalidatableListModel#invalidate(ObjectID, InvalidationType)
     */
    public void invalidate(ObjectID objectID, InvalidationType invalidationType)
    {
        // Any invalidation discards the whole list, whatever the object or type.
        invalidate();
    }

    private Logger getLogger()
    {
        if (cLogger == null)
        {
            cLogger = LogManager.getLogManager().getLogger(ListModelForTreeModel.class);
        }
        return cLogger;
    }
}
