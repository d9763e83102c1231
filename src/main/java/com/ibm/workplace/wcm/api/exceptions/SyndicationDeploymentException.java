package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: syndication deployment.
 */
public class SyndicationDeploymentException extends WCMException {

    public SyndicationDeploymentException() {
        super();
    }

    public SyndicationDeploymentException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected SyndicationDeploymentException(Throwable cause) {
        super(cause);
    }

    public SyndicationDeploymentException(String message, Throwable cause) {
        super(message, cause);
    }
}
