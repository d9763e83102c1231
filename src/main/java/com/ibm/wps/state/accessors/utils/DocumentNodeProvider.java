/*
 * Lets an object hand out a state DOM node through one accessor.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.state.dom.Node;

public interface DocumentNodeProvider {
    Node getNode();
}
