package com.ibm.wcp.analysis.beans;

/**
 * A resource that exports topics, logged by the Category bean as the categories of a request.
 */
public interface LoggableResource {

    String[] getTopics();
}
