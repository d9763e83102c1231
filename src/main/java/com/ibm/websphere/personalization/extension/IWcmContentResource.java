package com.ibm.websphere.personalization.extension;

import javax.jcr.Node;

/**
 * A WCM content resource backed by a JCR node.
 */
public interface IWcmContentResource {
  /**
   * Returns the JCR node that backs this content resource.
   */
  abstract public Node getNode();
}
