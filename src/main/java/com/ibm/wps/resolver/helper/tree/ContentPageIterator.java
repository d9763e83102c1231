package com.ibm.wps.resolver.helper.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.wps.stl.PreOrderTraversalIterator;
import com.ibm.wps.util.iterator.ClassFilteredIterator;

import java.util.Iterator;

/***
 * An iterator of content nodes of type
 * {@link com.ibm.portal.content.ContentPage}.
 */
public class ContentPageIterator
extends ClassFilteredIterator<ContentNode,ContentPage> {

    private static final String COPYRIGHT =
            "Licensed Materials - "+
            	"Property of Example Vendor, "+
            	"5724-E76, 5655-R17, and 5655-M44, "+
            	"(C) Copyright Example Vendor Inc. 2001, 2009 - "+
            	"All Rights reserved. "+
            	"US Government Users Restricted Rights - "+
            	"Use, duplication or disclosure restricted "+
            	"by GSA ADP Schedule Contract with Example Vendor Inc.";

    /***
     * @param anIter base iterator
     */
    public ContentPageIterator(Iterator<? extends ContentNode> anIter) {
        // Only ContentPage instances from the base iterator are returned. Every other content node
        // is skipped.
        super (anIter, ContentPage.class);
    }

    /***
     * @param aRoot subtree root of subtree to iterate
     * @param aModel content model of the subtree
     * @param <NT> type of content nodes
     * @throws ModelException on problems during model traversal
     */
    public <NT extends ContentNode> ContentPageIterator(NT aRoot,
                    ContentModel<NT> aModel)
    throws ModelException {
        // The pre-order walk visits each parent before its children, so pages come out in that
        // order.
        this( new PreOrderTraversalIterator<NT>(aRoot, aModel) );
    }

    /***
     * @param aModel content model of the subtree
     * @param <NT> type of content nodes
     * @throws ModelException on problems during model traversal
     */
    public <NT extends ContentNode> ContentPageIterator(
            final ContentModel<NT> aModel )
    throws ModelException {
        // Starts at the model root, so every page in the whole model is yielded.
        this(aModel.getRoot(), aModel);
    }
}
