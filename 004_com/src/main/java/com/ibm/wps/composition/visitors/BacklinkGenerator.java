package com.ibm.wps.composition.visitors;

import com.ibm.portal.navigation.IdentifiableNavigationNode;
import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.Visitor;
import com.ibm.wps.composition.elements.Component;

/**
 * This visitor links nodes from different trees: for every navigation node it visits,
 * the composition behind that node gets a reference back to the navigation node.
 */
public class BacklinkGenerator extends Visitor {

    /**
     * Partial-order traversal; every visited node may get a backlink.
     */
    public
    BacklinkGenerator() {
        super(Visitor.PARTIAL_ORDER);
    }

    public boolean
    visit(Component aCandidate) {
        if(aCandidate instanceof IdentifiableNavigationNode) {
            IdentifiableNavigationNode navNode = (IdentifiableNavigationNode)aCandidate;
            // get contentnode from navigation
            Composition node = (Composition)navNode.getContentNode();
            // Navigation nodes without a content node are skipped and get no backlink.
            if (node != null) {
                node.setNavigationReference(navNode);
            }
        }
        // Always true, so the whole tree is visited and every eligible composition is linked.
        return true;
    }
}
