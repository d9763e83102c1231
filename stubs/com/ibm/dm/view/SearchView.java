/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the results of a search by the found items' paths.
 */
package com.ibm.dm.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchView {
    private final Map resultMap = new LinkedHashMap();

    /** the results by model path */
    public Map getResultMap() { return resultMap; }

    /**
     * The results of the given kind whose score is at least minScore, sorted by score, from the
     * 1-based start, count of them (-1: all).
     */
    public Iterator getResultsSortByScore(int start, int count, double minScore, Class kind, boolean descending) {
        List list = new ArrayList();
        for (Iterator i = resultMap.values().iterator(); i.hasNext();) {
            SearchResult sr = (SearchResult) i.next();
            try {
                if (sr.getScore() >= minScore && kind.isAssignableFrom(Class.forName(sr.getResultType()))) list.add(sr);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e.toString());
            }
        }
        final int sign = descending ? -1 : 1;
        Collections.sort(list, new Comparator() {
            public int compare(Object a, Object b) {
                return sign * Double.compare(((SearchResult) a).getScore(), ((SearchResult) b).getScore());
            }
        });
        int from = Math.min(Math.max(start - 1, 0), list.size());
        int to = count < 0 ? list.size() : Math.min(from + count, list.size());
        return list.subList(from, to).iterator();
    }
}
