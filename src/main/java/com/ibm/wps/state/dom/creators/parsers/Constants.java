package com.ibm.wps.state.dom.creators.parsers;

/**
 * Constants used by SAX handlers to parse path creation expressions.
 */
public interface Constants {

    /**
     * The default namespace for nodes.
     */
    String DEFAULT_NODE_NAMESPACE = "";

    /**
     * The default namespace for attributes.
     */
    String DEFAULT_ATTR_NAMESPACE = "";
}
