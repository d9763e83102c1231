package com.ibm.wps.model.impl;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Collects all nodes of the iterator, which are deemend acceptable.
 * Must be subclassed. An "accept" method of the subclass will decide on the acceptance of nodes.
 * @see AbstractNode
 */
abstract class ListCollector extends ListVisitor implements ListModel {
  /**
   * Collects visited nodes that the subclass accepts, in visiting order.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
                                          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
                                          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Keeps visiting order and duplicates. Subclasses may add values other than the candidate
   * itself.
   */
  protected List iList = new Vector();

  public ListCollector() {}

  /**
   * The hook. Once called for all elements of an iterator, this method builds an internal
   * collection of nodes, preserving the order. This collection will be returned as an iterator.
   * @param aCandidate  The candidate, the next node to go into the collection only if it is accepted.
   * @return false to continue looping over the view nodes, true stops the loop.
   */
  public boolean visit(Object aCandidate) throws DataException, ModelException {
    if (accept(aCandidate)) {
      iList.add(aCandidate);
    }
    // Always false, so a visit never stops the loop early.
    return false;

  }

  /**
   * Accept/ deny the candidate. To be implemented in subclass.
   * @param aCandidate  The candidate, the next node to go into the collection only if it is accepted.
   * @return boolean    true: "aCandidate" is acceptable, false: "aCandidate" is not.
   */
  public abstract boolean accept(Object aCandidate) throws DataException, ModelException;

// =======================================================================
// === ListModel
// =======================================================================
  public Iterator iterator() throws DataException {
    // Iterates the collector's own list. Nodes visited later are not in a snapshot taken now.
    return iList.iterator();
  }


  public String toString() {
    return "ListCollector,size="+iList.size();
  }
    
}
