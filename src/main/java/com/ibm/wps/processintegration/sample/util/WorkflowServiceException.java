package com.ibm.wps.processintegration.sample.util;

/**
 * Checked exception used for reporting problems accessing workflow service
 */
public class WorkflowServiceException extends Exception {

    /**
     * Only the text of e is kept; its cause and stack trace are dropped.
     */
    public WorkflowServiceException (Exception e) {
        super(e.toString());
    }
}
