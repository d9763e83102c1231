/*
 * Wraps an iterator over Node objects and yields only the nodes that every filter in a list
 * accepts, looking one element ahead. The constructor and each next() call move forward to the
 * next accepted node and hold it in a field, so hasNext() only checks that field. A null filter
 * list accepts every node.
 */
package com.ibm.wps.composition.model;

import com.ibm.wps.composition.model.filters.NodeFilter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;

public class NodeIterator {

    private static final String COPYRIGHT =
        (
            "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.");
        
    // logger
    private static final Logger iLogger = LogManager.getLogManager().getLogger(NodeIterator.class);

    ///////////////////////////////////////////////////////////
    //              Public methods
    ///////////////////////////////////////////////////////////
    public boolean hasNext() {
        // True while a look-ahead node is held; it turns false once advance() runs out of source
        // elements without finding a match.
        return iCurrent != null;
    }
    



    /**
     * Hands out the held node and only then advances; when nothing is left it returns null rather
     * than throwing.
     */
    public Node next() {
        Node result = iCurrent;
        if (result != null) {
            advance();
        }

        return result;
    }
    



    /**
     * Removal is not supported; the source iterator has already moved past the returned node when
     * the look-ahead was filled.
     */
    public void remove() {
        throw new UnsupportedOperationException("com.ibm.wps.composition.model.NodeIterator: Method remove() not implemented");
    }
    




    ///////////////////////////////////////////////////////////
    //              Protected methods
    ///////////////////////////////////////////////////////////
    protected NodeIterator(Iterator aIterator, List aFilterList) {
        iIterator = aIterator;
        iFilterList = aFilterList;

        // Filling the look-ahead here lets hasNext() give an answer before the first next() call.
        advance();
    }


    ///////////////////////////////////////////////////////////
    //              Implementation details
    ///////////////////////////////////////////////////////////
    private void advance() {

        Node current;
        // Cleared first so that, when the source runs out, no stale node is left and hasNext()
        // reports false.
        iCurrent = null;

        // Pulls source elements until one passes or the source is empty; for example, with source
        // A, B, C where only C is accepted, A and B are used up and C is held.
        while (iIterator.hasNext() && iCurrent == null) {
            // Each source element must be a Node, or this cast throws ClassCastException.
            current = (Node) iIterator.next();

            if (iLogger.isLogging(112)) {
              iLogger.text(112, "advance()", "currently evaluating: " + current);
            }

            // apply filter
            if (iFilterList == null || applyFilters(current)) {
                iCurrent = current;
            }
        };

        if (iLogger.isLogging(112)) {
          iLogger.text(112, "advance()", "next is: " + iCurrent);
        }
    }
    



    private boolean applyFilters(Node aNode) {
        boolean result = true;

        NodeFilter filter;
        Iterator it = iFilterList.iterator();
        // Filters are tried in list order and the loop stops at the first one that rejects, so
        // later filters never see that node; an empty list accepts every node.
        while (it.hasNext() && result) {
            filter = (NodeFilter) it.next();
            if (!filter.accept(aNode)) {
                // short-circuit
                result = false;
            }
            if (iLogger.isLogging(112)) {
              iLogger.text(112, "applyFilters()", "node accepted= " + result + " for filter: " + filter);
            }
        }
        return result;
    }

    /////////////////////////////////////////////
    //              Instance vars.
    /////////////////////////////////////////////
    private Node iCurrent = null;
    private Iterator iIterator;
    private List iFilterList = null;

}
