/*
 * Declares traversals over a document's nodes, each handing visited nodes to a NodeVisitor
 * callback.
 */
package com.ibm.portal.state.dom.visitors;

import com.ibm.portal.state.dom.Node;

public interface DocumentVisitor {
  void visitChildren(Node parent, NodeVisitor visitor);
  
  void visitNodes(NodeVisitor visitor);

  void visitParents(Node child, NodeVisitor visitor);
}
