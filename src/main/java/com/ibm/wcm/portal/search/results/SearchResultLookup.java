package com.ibm.wcm.portal.search.results;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the search result of a content resource of one resource type by its object ID, among the
 * results the content managers have put for that type.
 */
public class SearchResultLookup {

    /** Resource type to (object ID to search result). */
    private static final Map RESULTS = new HashMap();

    private final ResourceType resourceType;

    public SearchResultLookup(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public SearchResult get(ObjectID objectID) {
        synchronized (RESULTS) {
            Map results = (Map) RESULTS.get(resourceType);
            return results == null ? null : (SearchResult) results.get(objectID);
        }
    }

    public void put(SearchResult result) {
        synchronized (RESULTS) {
            Map results = (Map) RESULTS.get(resourceType);
            if (results == null) {
                RESULTS.put(resourceType, results = new HashMap());
            }
            results.put(result.getObjectID(), result);
        }
    }
}
