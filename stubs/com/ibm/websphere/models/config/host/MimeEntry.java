/* Stand-in for the application server's configuration model: a MIME entry of a virtual host
 * (com.ibm.websphere.models.config.host.MimeEntry): only the members the project calls. */
package com.ibm.websphere.models.config.host;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class MimeEntry {
    private String type;
    private EList extensions = new BasicEList();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EList getExtensions() {
        return extensions;
    }
}
