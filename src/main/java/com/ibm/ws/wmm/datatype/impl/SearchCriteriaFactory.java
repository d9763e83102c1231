/*
 * Holds search criteria as attribute conditions keyed by attribute name, kept in the order each
 * name was first added, plus a set of search bases. Adding conditions for a name that is already
 * present replaces them but keeps the name's position. The name-search string and the GQL node are
 * always null.
 */
package com.ibm.ws.wmm.datatype.impl;

import com.ibm.gqlparser.GQLNode;
import com.ibm.websphere.wmm.datatype.AttributeSearchConditions;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.datatype.StringSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SearchCriteriaFactory {
    public static SearchCriteria getInstance() {
        return new Data();
    }

    static class Data implements SearchCriteria {
        private Map conditions = new LinkedHashMap();
        private StringSet searchBases;

        public void addAttributeSearchConditions(AttributeSearchConditions c) {
            // The key comes from the conditions object itself, so a later object with the same
            // attribute name replaces this one.
            conditions.put(c.getAttributeName(), c);
        }

        public void removeAttributeSearchConditions(String attributeName) {
            conditions.remove(attributeName);
        }

        public AttributeSearchConditions getAttributeSearchConditions(String attributeName) {
            return (AttributeSearchConditions) conditions.get(attributeName);
        }

        public StringSet getSearchAttributes() {
            // Builds a new set on each call, so changing it leaves the criteria unchanged.
            StringSet names = new HashStringSet();
            for (Iterator it = conditions.keySet().iterator(); it.hasNext();)
                names.add((String) it.next());
            return names;
        }

        public StringSet getSearchBases() { return searchBases; }
        public void setSearchBases(StringSet searchBases) { this.searchBases = searchBases; }
        public String getNameSearchString() { return null; }
        public GQLNode getGQLNode() { return null; }

        public Object clone() {
            Data c = new Data();
            for (Iterator it = conditions.values().iterator(); it.hasNext();)
                c.addAttributeSearchConditions(((AttributeSearchConditionsFactory.Data) it.next()).copy());
            // The search-bases set is shared with the original, so changes to it show in both.
            c.searchBases = searchBases;
            return c;
        }
    }
}
