/*
 * Wraps a content node and forwards each ContentNode call unchanged to the node it holds, which
 * getOriginalNode returns for unwrapping. The metadata methods first check whether that node is a
 * MetaDataProvider and, if so, read through its metadata; otherwise they fall back to null or an
 * empty list. The label and page subclasses pass the same node to this constructor and keep their
 * own typed reference to it for the calls their interfaces add.
 */
package com.ibm.wps.transformation.pagelaunching.model.wrapper;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.wps.dynamicassembly.DynamicNode;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.model.impl.MetaDataHelper;
import com.ibm.wps.pagelaunching.StaticNodeWrapper;

import java.util.Iterator;
import java.util.Locale;

public class ContentNodeWrapper implements ContentNode, StaticNodeWrapper,
        MetaData, MetaDataProvider, DynamicNode
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. "
                    + "US Government Users Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Set once by the constructor and never reassigned; the constructor does not check it for
     * null.
     */
    private ContentNode originalNode;

    public ContentNodeWrapper(ContentNode node)
    {
        originalNode = node;
    }

    public ContentNodeType getContentNodeType()
    {
        return originalNode.getContentNodeType();
    }

    public ObjectID getObjectID()
    {
        return originalNode.getObjectID();
    }

    public String getTitle(Locale locale)
    {
        return originalNode.getTitle(locale);
    }

    public String getDescription(Locale locale)
    {
        return originalNode.getDescription(locale);
    }

    public ListModel getLocales()
    {
        return originalNode.getLocales();
    }

    public ListModel getMarkups() throws ModelException, DataException
    {
        return originalNode.getMarkups();
    }

    public boolean supportsMarkup(String markupName) throws ModelException
    {
        return originalNode.supportsMarkup(markupName);
    }

    public boolean supportsMarkup(Markup markup) throws ModelException
    {
        return originalNode.supportsMarkup(markup);
    }

    public boolean isActive() throws ModelException
    {
        return originalNode.isActive();
    }

    public ContentNode getOriginalNode()
    {
        return originalNode;
    }

    /**
     * Returns null rather than an empty object when the wrapped node offers no metadata, so
     * callers must check the result.
     */
    public MetaData getMetaData()
    {
        if (originalNode instanceof MetaDataProvider)
        {

            MetaDataProvider mdp = (MetaDataProvider) originalNode;
            return mdp.getMetaData();
        }
        return null;
    }

    /**
     * Falls back to the shared empty list, unlike getValue and iterator, which return null in the
     * same case.
     */
    public ListModel getNames()
    {
        if (originalNode instanceof MetaDataProvider)
        {
            MetaDataProvider mdp = (MetaDataProvider) originalNode;
            return mdp.getMetaData().getNames();
        }
        return ListModelHelper.EMPTY_LIST;
    }

    public Object getValue(String key)
    {
        if (originalNode instanceof MetaDataProvider)
        {
            MetaDataProvider mdp = (MetaDataProvider) originalNode;
            return mdp.getMetaData().getValue(key);

        }
        return null;
    }

    /**
     * Builds the iterator with MetaDataHelper over the wrapped node's metadata; a node without
     * metadata gives null, not an empty iterator.
     */
    public Iterator iterator() throws ModelException
    {
        if (originalNode instanceof MetaDataProvider)
        {
            MetaDataProvider mdp = (MetaDataProvider) originalNode;
            return MetaDataHelper
                    .getInstance().getMetaDataIterator(mdp.getMetaData());
        }
        return null;

    }

    /**
     * The wrapped node must implement DynamicNode; with no instanceof check here, any other node
     * makes the cast throw ClassCastException.
     */
    public ObjectID getTransformationEntityID()
    {
        return ((DynamicNode) originalNode).getTransformationEntityID();
    }
}
