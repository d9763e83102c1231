/* Stand-in for the application server's cell configuration model: an SCA module
 * (com.ibm.websphere.models.config.corecell.SCAApplicationModule). */
package com.ibm.websphere.models.config.corecell;

public interface SCAApplicationModule {
    String getApplicationName();

    String getName();

    String getVersion();

    String getShortName();

    String getCellIdentifier();
}
