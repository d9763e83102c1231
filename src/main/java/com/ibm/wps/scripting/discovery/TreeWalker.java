package com.ibm.wps.scripting.discovery;

import com.ibm.portal.ModelException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeTreeModel;

import java.util.Iterator;

/**
 * Iterates through a Runtime Tree Model.
 * 
 * Each node is handed to a TreeInspector, whose return value decides whether
 * the children of that node are visited. Subclasses may override ascend() to
 * track the way back up the tree.
 */
public class TreeWalker {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " //$NON-NLS-1$
            + "5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
            + "disclosure restricted by GSA ADP Schedule Contract with " //$NON-NLS-1$
            + "Example Corp."; //$NON-NLS-1$

    /**
     * The RuntimeTreeModel that will be traversed.
     */
    private RuntimeTreeModel tree_model;

    /**
     * The RuntimeContext for getChildren().
     */
    private static final RuntimeContext ctx = null;

    /**
     * The client code that actually gets to process the nodes.
     */
    private TreeInspector node_inspector;

    /**
     * Optional saved exception occured during processing.
     */
    private Exception have_problem;

    /**
     * Sets the TreeInspector as the object called to process the
     * nodes and the tree model to be iterated over.
     */
    public TreeWalker(RuntimeTreeModel model, TreeInspector inspector) {
        // No null check is made here. A null model fails with NullPointerException on the first
        // walk. A null inspector only shows up as a recorded problem that stops the walk.
        this.tree_model = model;
        this.node_inspector = inspector;
    }

    /**
     * Main method, iterates.
     * 
     * @param root
     *            Root node of the tree.
     */
    public final void iterate(Object root) throws ModelException {

        // Clears any earlier run's exception, so check() reports only this traversal.
        have_problem = null;
        walkTree(root, 0);
    }

    /**
     * Same as iterate() but no exceptions are thrown. If there was a problem,
     * exception can be retrieved by calling check().
     */
    public final void iterateSafely(Object root) {

        // Model and runtime exceptions are caught here; inspector exceptions were already recorded
        // by walkNode.
        try { iterate(root); }
        catch( Exception x ) { have_problem = x; }
    }

    /**
     * Same as iterate(), followed by check(): a problem recorded during
     * traversal is rethrown.
     */
    public final void iterateChecked(Object root) throws ModelException, Exception {

        iterate(root);
        // Reached only if iterate() returned normally; rethrows an exception the inspector raised.
        check();
    }

    /**
     * If there was a problem during traversal of the tree, it happened
     * silently. Call this function to see what went wrong.
     * 
     * @throws Exception
     *            The problem exception, if any.
     */
    final public void check() throws Exception {

        // The stored exception stays set until the next iterate(), so repeated calls throw it
        // again.
        if ( have_problem != null ) throw have_problem;
    }

    /**
     * Recursion support. Walks one node.
     * 
     * @param node
     *            The node to work on
     * @param level
     *            The depth recursion is at, zero for root.
     * @return false if the traversal has to stop.
     */

    private final boolean walkTree(Object node, int level) throws ModelException {

        boolean is_folder = tree_model.hasChildren(ctx, node);

        // A node without children is a leaf and never triggers ascend().
        Boolean down = walkNode(node, !is_folder, level);

        // null means the inspector threw or returned null. Either way the whole walk stops, but
        // only a thrown exception is kept for check().
        boolean cont = down != null;

        // Children are visited only when a folder's inspector answers TRUE. FALSE skips that
        // subtree but lets its siblings continue.
        if (cont && is_folder && down.booleanValue()) {

            int below = level + 1;

            Iterator ch = tree_model.getChildren(ctx, node);

            // Once a subtree reports stop, the remaining siblings are skipped and false propagates
            // up every level.
            while( cont && ch.hasNext() ) {
                
                cont = walkTree(ch.next(), below);
            }
        }

        // Every inspected folder gets one ascend(), even if its children were skipped. Example:
        // root with leaves a and b gives inspect(root,0), inspect(a,1), inspect(b,1), then
        // ascend().
        if ( is_folder ) {

            ascend();
        }
        return cont;
    }

    /**
     * Gets called after each node that has children has been processed.
     * Useful if you need to keep track of the full "path" to the node you are
     * currently working on.
     */
    protected void ascend() { }
    
    /**
     * Actually call the inspect() method of our node-inspector object.
     */
    private final Boolean walkNode(Object node, boolean is_leaf, int level) {

        Boolean to_continue =  is_leaf ? Boolean.TRUE : Boolean.FALSE;

        try {

            to_continue = node_inspector.inspect(node, is_leaf, level);
        }
        catch (Exception x) {

            // Inspector exceptions never leave iterate(); they are only kept for check().
            have_problem = x;
            to_continue = null;
        }
        return to_continue;
    }
}
