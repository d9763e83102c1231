package com.ibm.wps.scripting.example;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.wps.scripting.script.AccessBean;
import com.ibm.wps.scripting.script.ContentBean;
import com.ibm.wps.scripting.script.LayoutBean;
import com.ibm.wps.scripting.script.PacListBean;
import com.ibm.wps.scripting.script.PortalBean;
import com.ibm.wps.scripting.script.RepositoryBean;
import com.ibm.wps.scripting.script.ThemeSkinBean;
import com.ibm.wps.scripting.script.VirtualPortalBean;
import com.ibm.ws.scripting.CommonScriptingObject;

import java.util.Properties;

/**
 * The scripting client's part, from outside the portal's process, as its host (the application
 * server's wsadmin, which is not rebuilt) runs a script: it connects the admin client to the admin
 * connector of the running portal's server and hands it to the scripting beans, which log in to the
 * portal's scripting bean and list the pages below the content root, after creating one there if a
 * title is given.
 * <p>
 * Usage: <code>ScriptingExample host port user password [title]</code>, port being the server's
 * <code>was.soap.port</code>.
 */
public final class ScriptingExample extends CommonScriptingObject {

    private ScriptingExample() {
        super(null, null);
    }

    public static void main(String[] args) throws Exception {
        Properties connector = new Properties();
        connector.setProperty(AdminClient.CONNECTOR_TYPE, AdminClient.CONNECTOR_TYPE_SOAP);
        connector.setProperty(AdminClient.CONNECTOR_HOST, args[0]);
        connector.setProperty(AdminClient.CONNECTOR_PORT, args[1]);
        _client = AdminClientFactory.createAdminClient(connector);
        PortalBean portal = new PortalBean();
        ContentBean content = new ContentBean();
        // the host makes all the beans: each is enabled and disabled with the login
        new LayoutBean();
        new RepositoryBean();
        new ThemeSkinBean();
        new AccessBean();
        new PacListBean();
        new VirtualPortalBean();
        portal.login(args[2], args[3]);
        content.select(content.root());
        if (args.length > 4) {
            System.out.println("created " + content.create("page", args[4], "html"));
        }
        for (String page : content.children().split(" ")) {
            System.out.println(page + " " + content.nlsget(page, "title", "en"));
        }
        portal.logout();
    }
}
