/*
 * Declares a single per-node callback used by DocumentVisitor traversals, returning a boolean.
 */
package com.ibm.portal.state.dom.visitors;

import com.ibm.portal.state.dom.Node;

public interface NodeVisitor {
  boolean onNode(Node node);
}
