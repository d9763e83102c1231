/*
 * Builds the list of content-node IDs that a user is entitled to, by a breadth-first walk that
 * starts at the node resolved from the unique name "wps.content.root". The root's own entitlement
 * is checked first. If the root is not entitled, the walk never starts. Otherwise each listed
 * node's entitled children are appended, so the result starts with the root and holds each
 * reachable ID once.
 */
package com.ibm.wps.command.propertybroker.pageassociation;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Collects all pages of the portal, starting at the content root,
 * that the given user has entitlements on.
 */
class EntitledPagesCollector {
    public static Collection collectEntitledPageIDs(AccessControl ac, User user)
    throws AuthorizationDataException {
        final ACPrincipal principal = ac.createPrincipal(user);
        final ObjectID rootPageID = IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root");
        final Entitlements rootEntitlements = ac.checkEntitlements(principal, ResourceType.CONTENT_NODE, Collections.singletonList(rootPageID));
        // Without the root entitlement no descendant is visited, whatever its own entitlements,
        // and an empty list comes back.
        if (!rootEntitlements.getObjectIDs().contains(rootPageID)) {
            return Collections.EMPTY_LIST;
        }
        // allPages is both the work queue and the result, so processed entries stay in place; ix
        // marks the next one to expand.
        int ix = 0;
        final List allPages = new ArrayList(100);
        allPages.add(rootPageID);
        // breadth-first walk over the entitled child pages
        while (ix < allPages.size()) {
            final ObjectID parent = (ObjectID) allPages.get(ix++);
            final Entitlements children = ac.getEntitlements(principal, ResourceType.CONTENT_NODE, parent);
            if (!children.getObjectIDs().isEmpty()) {
                for (final Iterator iter = children.getObjectIDs().iterator(); iter.hasNext();) {
                    final ObjectID oid = (ObjectID) iter.next();
                    // This linear check skips IDs that are already queued, so a child reached from
                    // two parents, or through a cycle, is expanded only once. Example: root R
                    // lists A and B, and A also lists B; the result is [R, A, B].
                    if (!allPages.contains(oid)) {
                        allPages.add(oid);
                    }
                }
            }
        }
        return allPages;
    }
    private static final String COPYRIGHT =
        "Licensed Materials - Property of ExampleCo, 5724-E76, 5724-E77, and 5655-M44,"
        + " (C) Copyright ExampleCo Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights"
        + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
}
