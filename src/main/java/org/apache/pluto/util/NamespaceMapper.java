package org.apache.pluto.util;

import org.apache.pluto.om.common.ObjectID;

/**
 * Responsible for mapping the Portal namespace across multiple portlets, and for getting the
 * Portal namespace from the Portlet namespace.
 *
 */
public interface NamespaceMapper {
    
    /**
     * The two encode forms differ only in the parent ObjectID; implementations define how that is
     * used.
     */
    String encode(ObjectID oid, String namespace);

    String encode(ObjectID parentId, ObjectID oid, String namespace);

    String decode(ObjectID oid, String namespace);
    
}
