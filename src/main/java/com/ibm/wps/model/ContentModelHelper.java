/*
 * Resolves content nodes that are internal URLs to the nodes they point at, and tests whether one
 * tree element has another among its ancestors. Each task comes in two forms: one against a plain
 * model, one against a runtime model that needs a RuntimeContext for every lookup. Resolution
 * recurses, so a URL pointing at another internal URL is followed until a node that is not an
 * internal URL is reached, and a missing target anywhere in the chain yields null. All methods
 * trace through the shared class logger at level 112.
 */
package com.ibm.wps.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.InternalContentURL;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.SearchableRuntimeTreeModel;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.ccpp.ProfileFactory;
import javax.servlet.http.HttpServletRequest;

public final class ContentModelHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static ContentNode getResolvedContentNode(ContentNode aNode,
                                                     RuntimeContentModel<ContentNode> aModel,
                                                     RuntimeContext aContext) {

        // The level check is done once, so entry, text and exit tracing are decided together for
        // the whole call.
        boolean isLogging = LOGGER.isLogging(112);

        if (isLogging) {
            LOGGER.entry(112, "getResolvedContentNode", new Object[] {aNode});
        }

        ContentNode result = null;

        // Internal URLs are resolved through their target's ID; any other node, including null, is
        // returned unchanged.
        if ((aNode instanceof InternalContentURL)) {
            InternalContentURL curl = (InternalContentURL) aNode;

            Identifiable target = curl.getTarget();
            if (target != null) {
                // The found node may itself be an internal URL, so it is resolved again; if
                // findByID returns null, the recursive call returns null because null is not an
                // InternalContentURL.
                ContentNode realNode = aModel.getRuntimeLocator().findByID(aContext, target.getObjectID());
                result = getResolvedContentNode(realNode, aModel, aContext);
            } else {
                // With no target the result stays null, and the markup name of the current request
                // is logged with the message.
                if (isLogging) {
                    LOGGER.text(112, "getResolvedContentNode", "Target unavailable for markup [{0}]", new Object[] { getMarkup(aContext) });
                }
            }
        } else {
            result = aNode;
        }

        if (isLogging) {
            LOGGER.exit(112, "getResolvedContentNode", result);
        }
        return result;
    }

    /**
     * Same resolution as the runtime variant, but lookups use the model's plain locator and a
     * missing target is not logged.
     */
    public static ContentNode getResolvedContentNode(ContentNode aNode, ContentModel<ContentNode> aModel) {

        boolean isLogging = LOGGER.isLogging(112);

        if (isLogging) {
            LOGGER.entry(112, "getResolvedContentNode", new Object[] { aNode });
        }

        ContentNode result = null;

        if ((aNode instanceof InternalContentURL)) {
            InternalContentURL curl = (InternalContentURL) aNode;
            Identifiable target = curl.getTarget();
            if (target != null) {
                ContentNode realNode = aModel.getLocator().findByID(target.getObjectID());
                result = getResolvedContentNode(realNode, aModel);
            }
        } else {
            result = aNode;
        }

        if (isLogging) {
            LOGGER.exit(112, "getResolvedContentNode", result);
        }
        return result;
    }

    /**
     * Reads the HTTP request stored in the runtime context, builds a CC/PP profile from it and
     * returns its MarkupName attribute; null when no context is given.
     */
    private static String getMarkup(RuntimeContext aContext) {
        if (aContext != null) {
            HttpServletRequest httpReq = (HttpServletRequest) aContext.getValue("com.ibm.wps.engine.internal.request");
            return CcppUtils.readStringAttribute("MarkupName", ProfileFactory.getInstance().newProfile(httpReq));
        }
        return null;
    }
    /**
     * The walk starts at the parent of current, so current never counts as its own ancestor; the
     * root is matched by identity or equals. Example: for a chain A, B, C with C at the top,
     * passing A and C checks B, then C, and returns true; passing C and C checks C's parent, gets
     * null and returns false.
     */
    public static final <E> boolean isInPathToRoot(SearchableTreeModel<E> treeModel, E current, E rootNode)
            throws ObjectNotFoundException, ModelException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "isInPathToRoot", new Object[]{treeModel, current, rootNode});
        }
        boolean foundRoot = false;
        do {
            current = treeModel.getParent(current);
            // The null test must come first, because calling equals on the null returned past the
            // top would throw.
            if (current != null && (current == rootNode || current.equals(rootNode))) {
                foundRoot = true;
                break;
            }
        } while (current != null);
        return foundRoot;
    }

    /**
     * Same walk as the plain variant, with every parent lookup made in the given runtime context.
     */
    public static final <E> boolean isInPathToRoot(SearchableRuntimeTreeModel<E> treeModel, E current, E rootNode, RuntimeContext runtimeContext)
            throws ObjectNotFoundException, ModelException {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "isInPathToRoot", new Object[]{treeModel, current, rootNode});
        }
        boolean foundRoot = false;
        do {
            current = treeModel.getParent(runtimeContext, current);
            if (current != null && (current == rootNode || current.equals(rootNode))) {
                foundRoot = true;
                break;
            }
        } while (current != null);
        return foundRoot;
    }

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentModelHelper.class);
}
