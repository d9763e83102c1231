package com.ibm.wps.scripting.server;

import static org.junit.Assert.assertTrue;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.tags.ComponentRenderTagTest;
import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.scripting.cmdifce.composition.CreateCompositionCommand;
import com.ibm.wps.scripting.wire.MethodWrapper;
import com.ibm.wps.scripting.wire.WireCommand;
import com.ibm.wps.services.identification.IdentificationMgr;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/**
 * A page created through the scripting server as the scripting client creates one
 * (ContentImpl.createContent: type, flags, title, and the markup it supports) shows in the
 * navigation of the user who may view it, in his running session.
 */
public class ScriptedPageNavigationTest {

    @Test
    public void aPageCreatedAsTheScriptingClientCreatesOneShowsInItsOwnersNavigation() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:scriptednavigation", "src/main/webapp");
        try {
            CookieHandler.setDefault(new CookieManager());
            String base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
            String screen = read(ComponentRenderTagTest.homePage(server).replaceAll("(?s).*<a class=\"login\" href=\"([^\"]+)\">Log in</a>.*", "$1"));
            HttpURLConnection login = (HttpURLConnection) new URL(base + screen.replaceAll("(?s).*<form method=\"post\" action=\"([^\"]+)\">.*", "$1")).openConnection();
            login.setInstanceFollowRedirects(false);
            login.setDoOutput(true);
            login.getOutputStream().write("userid=wpsadmin&password=wpsadmin".getBytes("UTF-8"));
            String home = new URL(new URL(base), login.getHeaderField("Location")).toString();
            assertTrue(read(home).matches("(?s).*<ul class=\"navigation\"><li><a href=\"[^\"]+\">Home</a></li></ul>.*"));

            // "$Content create page News html": a private, unshared page titled in the client's
            // locale; the markup keeps it in the content model, which lists only the pages that
            // support the request's markup
            WireCommand create = new WireCommand(CreateCompositionCommand.class.getName());
            create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setType", String.class)),
                new Object[] {CreateCompositionCommand.TYPE_COMPOSITION});
            create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setShared", boolean.class)), new Object[] {Boolean.FALSE});
            create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setPrivate", boolean.class)), new Object[] {Boolean.TRUE});
            create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setContentParent", ObjectID.class)),
                new Object[] {ServerMarshall.writeObjectID(IdentificationMgr.getIdentification().resolveUniqueName("wps.content.root"))});
            create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setTitle", Locale.class, String.class)),
                new Object[] {Locale.ENGLISH, "News"});
            create.addMethodCall(new MethodWrapper(CreateCompositionCommand.class.getMethod("setMarkups", java.util.Set.class)),
                new Object[] {new HashSet(Collections.singleton("html"))});
            ScriptedPageRenderTest.executeAsWpsadmin(create);

            // his running session lists it after Home; the private page stays hidden from the anonymous user
            String page = read(home);
            assertTrue(page, page.matches("(?s).*<ul class=\"navigation\"><li><a href=\"[^\"]+\">Home</a></li><li><a href=\"/wps/myportal/[^\"]+\">News</a></li></ul>.*"));
            assertTrue(ComponentRenderTagTest.homePage(server).matches("(?s).*<ul class=\"navigation\"><li><a href=\"[^\"]+\">Home</a></li></ul>.*"));
        } finally {
            server.stop();
        }
    }

    private static String read(String url) throws Exception {
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }
}
