/*
 * Finds a node of a TreeModel by object ID or unique name with a depth-first, pre-order walk from
 * the model's root, returning the first match. A null argument, a null root or a ModelException
 * while reading the root all yield null. Exceptions are logged through a lazily created class-wide
 * logger. Each lookup walks the tree again, so its cost grows with the number of nodes visited
 * before the match.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.TreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;

import java.util.Iterator;

/**
 * This implementation of the {@link com.ibm.portal.Locator} interface is a
 * naive search through objects found in a tree model.
 * <p>
 */
public class DefaultTreeModelLocator implements Locator {
    private static final String COPYRIGHT =
            "Licensed Materials - Property of ExampleCo, 5724-E76, 5655-R17, and 5655-M44, "
                    + "(C) Copyright ExampleCo Corp. 2001, 2008 - All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with ExampleCo Corp.";

    /**
     * The model.
     */
    private final TreeModel iModel;
    
    /**
     * The shared logger.
     */
    private static Logger cLogger = null;

    /**
     * The base constructor.
     * 
     * @param pModel the model.
     */
    public DefaultTreeModelLocator(TreeModel pModel) {
        iModel = pModel;
    }

    public Object findByID(ObjectID oid) {
        if(oid == null) {
            return null;
        } else {
            Object cur = null;
            Object root = null;

            try {
                // A null root means the tree is empty, so there is nothing to search.
                root = iModel.getRoot();

                if(root == null) {
                    return null;
                }
            } catch(ModelException ex) {
                getLogger().message(100, "findByID()", ModelMessages.LOGEXCP_0, null, ex);
                return null;
            }

            return recursiveFindByID(root, oid);
        }
    }

    public Object findByUniqueName(String unique) {
        if(unique == null) {
            return null;
        } else {
            Object cur = null;
            Object root = null;

            try {
                root = iModel.getRoot();

                if(root == null) {
                    return null;
                }
            } catch(ModelException ex) {
                getLogger().message(100, "findByUniqueName()", ModelMessages.LOGEXCP_0, null, ex);
                return null;
            }

            return recursiveFindByUniqueName(root, unique);
        }
    }
    
    /**
     * Tests the node itself before descending, then tries each child subtree in iterator order and
     * stops at the first non-null result. A node that is not Identifiable counts as a miss and its
     * children are never visited, so it hides its whole subtree. Recursion depth equals tree
     * depth.
     */
    private Object recursiveFindByID(Object pParent, ObjectID pOid) {
        if(pParent instanceof Identifiable) {
            if(((Identifiable) pParent).getObjectID().equals(pOid)) {
                return pParent;
            }

            try {
                // hasChildren is checked first, so getChildren is never called on a leaf.
                if(iModel.hasChildren(pParent)) {
                    Iterator iter = null;
                    Object cur = null;
                    iter = iModel.getChildren(pParent);

                    while(iter.hasNext()) {
                        cur = recursiveFindByID(iter.next(), pOid);
                        if(cur != null) {
                            return cur;
                        }
                    }
                }

                return null;
            } catch(ModelException ex) {
                // A ModelException ends the search of this subtree only: the caller's loop carries
                // on with the next sibling, so one failing node doesn't stop the whole lookup.
                getLogger().message(100, "recursiveFindByID()", ModelMessages.LOGEXCP_0, null, ex);
                return null;
            }
        }

        return null;
    }

    /**
     * Follows the same pre-order, first-match and pruning rules as recursiveFindByID, comparing
     * unique names instead of IDs.
     */
    private Object recursiveFindByUniqueName(Object pParent, String pUnique) {
        if(pParent instanceof Identifiable) {
            // Calling equals on the requested name lets nodes whose unique name is null be skipped
            // instead of throwing.
            if(pUnique.equals(((Identifiable) pParent).getObjectID().getUniqueName())) {
                return pParent;
            }

            try {
                if(iModel.hasChildren(pParent)) {
                    Iterator iter = null;
                    Object cur = null;
                    iter = iModel.getChildren(pParent);

                    while(iter.hasNext()) {
                        cur = recursiveFindByUniqueName(iter.next(),
                                                        pUnique);

                        if(cur != null) {
                            return cur;
                        }
                    }
                }

                return null;
            } catch(ModelException ex) {
                getLogger().message(100, 
                                    "recursiveFindByUniqueName()", 
                                    ModelMessages.LOGEXCP_0, 
                                    null, 
                                    ex);
                return null;
            }
        }

        return null;
    }
    
    /**
     * Get the logger (lazy). The logger is a class global.
     *
     * @return the logger.
     */
    private Logger getLogger() {
        // This is not synchronized, so concurrent first calls may each fetch the logger; whichever
        // assignment comes last is kept.
        if (cLogger == null) {
            cLogger = LogManager.getLogManager()
                          .getLogger(DefaultTreeModelLocator.class);
        }
        return cLogger;
    }
}
