/* Stand-in for the application server's configuration model: the EJB container
 * (com.ibm.websphere.models.config.applicationserver.ejbcontainer.EJBContainer): only the members the project calls. */
package com.ibm.websphere.models.config.applicationserver.ejbcontainer;

public class EJBContainer {
    private String defaultDatasourceJNDIName;

    public String getDefaultDatasourceJNDIName() {
        return defaultDatasourceJNDIName;
    }

    public void setDefaultDatasourceJNDIName(String defaultDatasourceJNDIName) {
        this.defaultDatasourceJNDIName = defaultDatasourceJNDIName;
    }
}
