package com.ibm.wps.state.preprocessors.history;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.utilities.collections.iterators.Iterators;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.stl.TopologicalSort;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collection of utility methods for HistoryManager
 */
public class HistoryManagerUtils {

  protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Accepts an ID only when it is non-null and its node is a ContentPage; a null lookup result
   * fails the instanceof test.
   */
  private final static class PageOperator implements Functional.UnaryCompare<ObjectID> {
    private final Locator<? extends ContentNode> locator;

    private PageOperator(Locator<? extends ContentNode> aNodes) {
      locator = aNodes;
    }

    /** {@inheritDoc} **/
    public boolean unCmp(ObjectID anId) {
      return anId != null ? isPage((ContentNode) locator.findByID(anId)) : false;
    }
  }

  /** Graph of the selection mappings whose targets pass the validator **/
  private final static class HistoryGraph implements TopologicalSort.OutboundGraph<ObjectID> {

    private final Map<?, ? extends ObjectID> selectionMappings;
    private final Functional.UnaryCompare<? super ObjectID> validator;

    private HistoryGraph(Map<?, ? extends ObjectID> aMappings, Functional.UnaryCompare<? super ObjectID> aValidator) {
      selectionMappings = aMappings;
      validator = aValidator;
    }

    /** {@inheritDoc} **/
    public Iterator<? extends ObjectID> getTargets(ObjectID anId) {
      // Each ID has at most one outgoing edge, to its mapped successor, and only when that
      // successor is a page. A terminator that is not a page therefore adds no edge.
      ObjectID nodeId = selectionMappings.get(anId);
      return validator.unCmp(nodeId) ? Iterators.iterator(nodeId) : Iterators.emptyIterator();
    }
  }

  private static final String LOG_CLASS = HistoryManagerUtils.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

  /**
   * Adds the specified item to the bookmarks list if the item is not already the last one.
   * 
   * @param aDst
   *          list of the bookmarks.
   * @param aLastItem
   *          item
   * @return true if the item has been added, false if it's already the latest one in history
   */
  public static boolean addToList(List<ObjectID> aDst, ObjectID aLastItem) {
    // Only the first occurrence is located. With [A, B, C], adding C returns false and changes
    // nothing; adding A gives [B, C, A]; adding D gives [A, B, C, D].
    boolean result;
    final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging) {
      LOGGER.entering(LOG_CLASS, "addToList(aDst, aLastItem)", new Object[] { toString(aDst), toString(aLastItem) });
    }
    int indexOf = aDst.indexOf(aLastItem);
    if (indexOf >= 0) {
      // Add the item to the end only if it is not already the last one
      result = (indexOf != aDst.size() - 1);
      if (result) {
        // remove and readd at the last position
        aDst.remove(indexOf);
        aDst.add(aLastItem);
      }
    }
    else {
      aDst.add(aLastItem);
      result = true;
    }
    assert aDst.indexOf(aLastItem) == aDst.size() - 1;
    if (isLogging) {
      LOGGER.exiting(LOG_CLASS, "addToList(aDst, aLastItem)", Boolean.valueOf(result));
    }
    return result;
  }

  /**
   * Creates list of pages out of the bookmark nodes. Bookmarks not referencing pages are discarded.
   * 
   * @param aMappings
   *          bookmark mappings
   * @param aNodes
   *          allows to find nodes by their IDs
   */
  public static List<ObjectID> createHistoryList(Map<? extends ObjectID, ? extends ObjectID> aMappings, Locator<? extends ContentNode> aNodes) {
    assert aMappings != null;
    assert aNodes != null;
    final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging) {
      LOGGER.entering(LOG_CLASS, "createHistoryList(aDst, aMappings, aNodes)");
    }
    // Get only pages
    final PageOperator pageOpearator = new PageOperator(aNodes);
    final HistoryGraph historyGraph = new HistoryGraph(aMappings, pageOpearator);
    TopologicalSort sorter = new TopologicalSort();

    // Only keys that are pages start the sort. The chain is stored as earlier page to later page,
    // so an order that puts each source before its target places the oldest page at the head,
    // which HistoryManager trims first.
    sorter.process(Iterators.filter(aMappings.keySet().iterator(), pageOpearator), historyGraph);
    final List result = sorter.getNodes();

    if (isLogging) {
      LOGGER.exiting(LOG_CLASS, "createHistoryList(aDst, aMappings, aNodes)", toString(result));
    }
    return result;
  }

  private static final boolean isPage(ContentNode cnNode) {
    return cnNode instanceof ContentPage;
  }

  /** Returns textual representation of the object IDs sequence */
  private final static String toString(Iterable<? extends ObjectID> aIds) {
    StringBuffer buffer = new StringBuffer();
    String delim = "";
    buffer.append("[");
    for (Iterator itIds = aIds.iterator(); itIds.hasNext();) {
      buffer.append(delim).append(toString((ObjectID) itIds.next()));
      delim = ", ";
    }
    buffer.append("]");
    return buffer.toString();
  }

  /** Returns textual representation of the object ID */
  private final static String toString(ObjectID anObjectId) {
    return Helper.toString(anObjectId);
  }

  /**
   * Writes history represented by list with the specified terminator using the specified selection controller
   * 
   * @param aList
   *          list of history items
   * @param aTerminator
   *          item to be used as a terminator
   * @param aSelectionController
   *          allows to write history
   */
  public static void writeHistoryList(SelectionAccessorController aSelectionController, Iterable<? extends ObjectID> aList, ObjectID aTerminator) {
    assert aSelectionController != null;
    assert aList != null;
    assert aTerminator != null;
    final boolean isLogging = LOGGER.isLoggable(LOG_LEVEL);
    if (isLogging) {
      LOGGER.entering(LOG_CLASS, "writeHistoryList(aDst, aList, aTerminator)", new Object[] { toString(aList), toString(aTerminator) });
    }
    // With [A, B, C] and terminator T, this writes A to B, B to C and C to T. An empty list writes
    // nothing, not even the terminator.
    ObjectID lastItem;
    Iterator itIds = aList.iterator();
    if (itIds.hasNext()) {
      // write all items except last one
      lastItem = (ObjectID) itIds.next();
      while (itIds.hasNext()) {
        ObjectID nextItem = (ObjectID) itIds.next();
        aSelectionController.setSelectionMapping(lastItem, nextItem);
        lastItem = nextItem;
      }// while
      aSelectionController.setSelectionMapping(lastItem, aTerminator);
    }// if
    else {
      if (isLogging) {
        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "writeHistoryList(aDst, aList, aTerminator)", "History list is empty, strange.");
      }
    }
    if (isLogging) {
      LOGGER.exiting(LOG_CLASS, "writeHistoryList(aDst, aList, aTerminator)");
    }
  }
}
