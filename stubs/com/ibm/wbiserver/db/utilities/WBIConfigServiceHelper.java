/* Stand-in for the process server's configuration service helper
 * (com.ibm.wbiserver.db.utilities.WBIConfigServiceHelper): hands on to the configuration service. */
package com.ibm.wbiserver.db.utilities;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import javax.management.ObjectName;

/**
 * Passes each call to the configuration service from ConfigServiceFactory; a missing service
 * throws IllegalStateException, and an empty resolve or null scope gives null.
 */
public class WBIConfigServiceHelper {
    public static String getCellName(Session session) throws Exception {
        ObjectName[] cells = configService().resolve(session, "Cell=");
        return cells.length == 0 ? null : ConfigServiceHelper.getDisplayName(cells[0]);
    }

    public static ObjectName getNodeScope(Session session, String cellName, String nodeName) throws Exception {
        ObjectName[] nodes = configService().resolve(session, "Cell=" + cellName + ":Node=" + nodeName);
        return nodes.length == 0 ? null : nodes[0];
    }

    public static Object showAttribute(Session session, ObjectName scope, String name) throws Exception {
        return scope == null ? null : configService().getAttribute(session, scope, name);
    }

    public static String getAuthAliasForDS(Session session, ObjectName dataSource) throws Exception {
        return (String) showAttribute(session, dataSource, "authDataAlias");
    }

    private static ConfigService configService() throws Exception {
        ConfigService service = ConfigServiceFactory.getConfigService();
        if (service == null) {
            throw new IllegalStateException("no configuration service");
        }
        return service;
    }
}
