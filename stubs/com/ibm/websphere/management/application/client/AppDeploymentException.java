/* Stand-in for the application server's deployment failure
 * (com.ibm.websphere.management.application.client.AppDeploymentException). */
package com.ibm.websphere.management.application.client;

public class AppDeploymentException extends Exception {
    public AppDeploymentException(String message, Throwable cause) {
        super(message, cause);
    }
}
