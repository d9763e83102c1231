package com.ibm.wps.dynamicassembly;

import com.ibm.portal.ObjectID;

/**
 * A node of the portal's model that may be replaced at runtime by the result of a
 * transformation (dynamic assembly).
 */
public interface DynamicNode {

    /**
     * @return the ID of the transformation entity attached to this node, or <code>null</code>
     *         when no transformation is attached
     */
    ObjectID getTransformationEntityID();
}
