/* Stand-in for the application server's SCA module configuration helper
 * (com.ibm.ws.sca.management.commands.module.CoreConfigHelper). Outside the application server
 * no SCA module is deployed. */
package com.ibm.ws.sca.management.commands.module;

import com.ibm.websphere.management.Session;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class CoreConfigHelper {
    public static EList getSCAModules(Session session) {
        return new BasicEList();
    }
}
