/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * one result of a search: the found item's properties and its kind.
 */
package com.ibm.dm.view;

import com.ibm.dm.base.Base;
import com.ibm.dm.base.Lock;

import java.util.Date;

public interface SearchResult {
    double getScore();
    /** the class name of the found item */
    String getResultType();
    String getObjectId();
    String getModelPath();
    String getName();
    String getTitle();
    String getDescription();
    Date getLastModified();
    Lock getLock();
    Object get(String name);
    String getString(String name);
    Date getDate(String name);

    /** the result for a found item */
    class Hit implements SearchResult {
        private final Base item;
        private final double score;

        public Hit(Base item, double score) { this.item = item; this.score = score; }
        public double getScore() { return score; }
        public String getResultType() { return item.getClass().getName(); }
        public String getObjectId() { return item.getId(); }
        public String getModelPath() { return item.getModelPath(); }
        public String getName() { return item.getName(); }
        public String getTitle() { return item.getTitle(); }
        public String getDescription() { return item.getDescription(); }
        public Date getLastModified() { return item.getLastModified(); }
        public Lock getLock() { return item.getLock(); }
        public Object get(String name) { return item.get(name); }
        public String getString(String name) { return item.getString(name); }
        public Date getDate(String name) { return item.getDate(name); }
    }
}
