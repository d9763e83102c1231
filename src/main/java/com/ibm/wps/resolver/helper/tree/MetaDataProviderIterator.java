package com.ibm.wps.resolver.helper.tree;

import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.TreeModel;
import com.ibm.wps.stl.PreOrderTraversalIterator;
import com.ibm.wps.util.iterator.ClassFilteredIterator;

import java.util.Iterator;

/***
 * An iterator of tree nodes of type
 * {@link com.ibm.portal.MetaDataProvider}.
 */
public class MetaDataProviderIterator
extends ClassFilteredIterator<Object,MetaDataProvider> {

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
     * @param aModel arbitrary pre-order traversable tree model
     */
    public MetaDataProviderIterator(final TreeModel aModel) throws
    ModelException {
        // The raw TreeModel is passed to the typed constructor through an unchecked conversion,
        // and iteration starts at the model root.
        this(aModel.getRoot(), aModel);
    }

    /***
     * @param aRoot subtree root of subtree to iterate
     * @param aModel arbitrary pre-order traversable tree model
     * @throws ModelException on problems during model traversal
     */
    public MetaDataProviderIterator(final Object aRoot,
                                    final TreeModel<Object> aModel )
    throws ModelException {
        // Every node of the subtree is visited in pre-order and offered to the type filter.
        this( new PreOrderTraversalIterator<Object>(aRoot, aModel) );
    }

    /***
     * @param anIter base iterator
     */
    public MetaDataProviderIterator(final Iterator<? extends Object> anIter) {
        // Only nodes implementing MetaDataProvider are returned. The base iterator may yield any
        // object type.
        super(anIter, MetaDataProvider.class);
    }

}
