/* Stand-in for the application server's configuration model: a virtual host
 * (com.ibm.websphere.models.config.host.VirtualHost): only the members the project calls. */
package com.ibm.websphere.models.config.host;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class VirtualHost {
    private String name;
    private EList aliases = new BasicEList();
    private EList mimeTypes = new BasicEList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EList getAliases() {
        return aliases;
    }

    public EList getMimeTypes() {
        return mimeTypes;
    }
}
