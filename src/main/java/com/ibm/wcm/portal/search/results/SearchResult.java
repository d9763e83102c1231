package com.ibm.wcm.portal.search.results;

import com.ibm.portal.ObjectID;

import java.util.Hashtable;

/**
 * One content resource (project, folder, file, collection or edition) as the portal's search
 * finds it: its object ID and its attributes, such as "wpcpmetadata.title".
 */
public class SearchResult {

    private final ObjectID objectID;

    private final Hashtable attributes;

    public SearchResult(ObjectID objectID, Hashtable attributes) {
        this.objectID = objectID;
        this.attributes = attributes;
    }

    public ObjectID getObjectID() {
        return objectID;
    }

    public Hashtable getAttributes() {
        return attributes;
    }
}
