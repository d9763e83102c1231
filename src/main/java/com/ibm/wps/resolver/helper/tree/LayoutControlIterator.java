package com.ibm.wps.resolver.helper.tree;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.helper.exceptions.LocalizedNoSuchElementException;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.stl.PreOrderTraversalIterator;
import com.ibm.wps.util.iterator.AbstractTransformedIterator;
import com.ibm.wps.util.iterator.ClassFilteredIterator;
import com.ibm.wps.util.iterator.IteratorIterator;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Yields LayoutControl nodes, either from one layout model or chained across the layout models of
 * every content page in a content subtree.
 */
public class LayoutControlIterator
    extends ClassFilteredIterator<LayoutNode, LayoutControl>
    implements DebugParser
{

    public static final String COPYRIGHT =
            "Licensed Materials - "+
            	"Property of Example Vendor, "+
            	"5724-E76, 5655-R17, and 5655-M44, "+
            	"(C) Copyright Example Vendor Inc. 2001, 2009 - "+
            	"All Rights reserved. "+
            	"US Government Users Restricted Rights - "+
            	"Use, duplication or disclosure restricted "+
            	"by GSA ADP Schedule Contract with Example Vendor Inc.";

    protected static final int LOG_LEVEL = 111;

    /**
     * Logger from the portal log manager, keyed by this class.
     */
    protected static final Logger LOGGER =
            LogManager.getLogManager().getLogger(LayoutControlIterator.class);

    /**
     * Iterates the layout controls of all content pages below the root of the model.
     *
     * @param aModel content model of the subtree
     * @param <K> type of content nodes
     * @throws ModelException on problems during model traversal
     */
    public <K extends ContentNode> LayoutControlIterator(
            final ContentModel<K> aModel )
    throws ModelException {
        // The root is cast to K without a check. One control iterator is produced per page, and
        // IteratorIterator yields their elements one after another in page order.
        this( new IteratorIterator( new ContentPageTransformedIterator(
                aModel.getRoot(), aModel ) ) );
    }

    /**
     * @param anIter base iterator from which the type-filtered iteration is performed.
     */
    public LayoutControlIterator(final Iterator<? extends LayoutNode> anIter) {
        super(anIter, LayoutControl.class);
    }


    /**
     * Iterates the layout controls of all content pages in the subtree below the given node.
     *
     * @param aRoot subtree root of subtree to iterate
     * @param aModel content model of the subtree
     * @param <K> type of content nodes
     * @throws ModelException on problems during model traversal
     */
    public <K extends ContentNode> LayoutControlIterator(final K aRoot,
                                                         final ContentModel<K> aModel )
    throws ModelException {
        // Each content page below aRoot gives its own layout model. The flattening iterator
        // returns all of their controls as one sequence.
        this( new IteratorIterator( new ContentPageTransformedIterator(aRoot,
                aModel) ) );
    }

    /**
     * A layout control iterator is the layout traversal filtered by LayoutControl-s
     *
     * @param aRoot layout model to traverse
     * @throws ModelException on problems during model traversal
     * @throws ObjectNotFoundException if the object in question could not be resolved
     */
    public LayoutControlIterator(final LayoutModel<LayoutNode> aRoot)
    throws ObjectNotFoundException, ModelException      {
        // Walks one layout model in pre-order and keeps only LayoutControl nodes. Containers and
        // other layout nodes are skipped.
        this( new PreOrderTraversalIterator<LayoutNode>(aRoot) );
    }

    /**
     * Resolves the given ObjectID in the model and iterates the layout controls
     * of all content pages in the subtree below that node.
     * @param anID ObjectID denoting the root node of the subtree to iterate
     * @param aModel content model from which the given object might be resolved.
     * @param <K> type of content nodes
     * @throws ModelException on problems during model traversal
     */
    public <K extends ContentNode>
    LayoutControlIterator(final ObjectID anID,
                          final ContentModel<K> aModel )
    throws ModelException {
        // The node is looked up once, with an unchecked cast to K. A failed lookup leaves this
        // constructor as a ModelException before any iteration starts.
        this( aModel.getLocator().findByID(anID), aModel );
    }

    /**
     * Resolves the given unique name in the model and iterates the layout controls
     * of all content pages in the subtree below that node.
     * @param aName unique name denoting the root node of the subtree to iterate
     * @param aModel content model from which the given object might be resolved.
     * @param <K> type of content nodes
     * @throws ModelException on problems during model traversal
     */
    public <K extends ContentNode> LayoutControlIterator(final String aName,
                                             final ContentModel<K> aModel )
    throws ModelException {
        // Same as the ID lookup, but resolved by unique name.
        this( aModel.getLocator().findByUniqueName(aName), aModel );
    }


    /********     utility classes      ********/



    private static final class ContentPageTransformedIterator extends
    AbstractTransformedIterator<ContentPage, Iterator<LayoutControl> > {

        /**
         * Needed in transform to fetch the layout model of each page as it is reached.
         */
        private final ContentModel<? extends ContentNode> model;


        public ContentPageTransformedIterator(final  Iterator<? extends ContentPage> anIterator,
                                             final  ContentModel<? extends ContentNode> aModel) {
            super(anIterator);
            model = aModel;
        }


        public <K extends ContentNode> ContentPageTransformedIterator(final K myRootNode,
                              final ContentModel<K> aModel ) throws ModelException {
            // Pages come from a pre-order walk of the subtree below myRootNode.
            this(new ContentPageIterator( myRootNode, aModel ), aModel );
        }

        public <K extends ContentNode> ContentPageTransformedIterator(final ContentModel<K> aModel)
                throws ObjectNotFoundException, ModelException {
            // The model root is cast to K without a check, and the whole model is walked.
            this( aModel.getRoot(), aModel );
        }

        /***
         * 
         * Returns a LayoutControlIterator over the layout model of the given page,
         * so that the outer iteration yields one LayoutControlIterator per content page.
         * 
         * LocalizedNoSuchElementException will be thrown if the corresponding @link(LayoutModel) cannot be
         * retrieved.
         * 
         * {@inheritDoc}
         * @see com.ibm.wps.util.iterator.AbstractTransformedIterator#transform(java.lang.Object)
         */
        protected Iterator<LayoutControl> transform( ContentPage aSource ) {
            LayoutModel layoutModel;
            try {
                // Layout models are fetched lazily, one per page, only when the outer iteration
                // reaches that page.
                layoutModel = model.getLayoutModel( aSource );
                assert(layoutModel != null);
                return new LayoutControlIterator(layoutModel);
            }
            catch (ModelException e) {
                // transform cannot throw the checked ModelException, so the failure is wrapped in
                // an unchecked LocalizedNoSuchElementException. The model exception is kept as the
                // cause.
                throw new LocalizedNoSuchElementException(e, e);
            }
        }

    }

    /**
     * {@inheritDoc}
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader(final Map aState) {
        return new DebugParserBase(this, aState)
        {
            // Writes no fields of its own, so only what the parser base adds appears.
            public void dump(final Object anyContext)
            throws SAXException, IOException
            {}
        };
    }


    public String toString() {
        // Delegates to the shared debug helper, which formats the same way as the other iterators.
        return Helper.toString(this);
    }
}
