package com.ibm.wps.pb.jsptag;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pb.service.LegacyPropertyBrokerServiceTest;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.regex.Pattern;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * A cooperative portlet's view offers its values through the property broker's tags (pb.tld):
 * encodeProperty writes the click-to-action menu of one value, encodeProperties one menu for the
 * values of its nested encodeProperty tags, to the actions of the page's portlets that take them.
 */
public class EncodePropertyTagsTest {

    private static final String PORT = " type=\"PortType\" namespace=\"http://example.org/harbor\"";

    @Test
    public void theTagsWriteMenusToTheActionsThatTakeTheirValues() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:pbtags", "src/main/webapp");
        CookieHandler.setDefault(new CookieManager());
        try {
            LegacyPropertyBrokerServiceTest.placeCooperativePortlet(server, "Quay", QuayPortlet.class,
                "<%@ taglib uri=\"/WEB-INF/tld/portlet.tld\" prefix=\"portletAPI\" %><%@ taglib uri=\"/WEB-INF/tld/pb.tld\" prefix=\"C2A\" %>"
                + "<portletAPI:init/><p id=\"one\"><C2A:encodeProperty name=\"port\" value=\"Bergen\"" + PORT + "/></p>"
                + "<p id=\"all\"><C2A:encodeProperties caption=\"all ports\"><C2A:encodeProperty value=\"Oslo\"" + PORT + "/>"
                + "<C2A:encodeProperty value=\"Molde\"" + PORT + "/></C2A:encodeProperties></p>", "portlet.tld", "pb.tld");
            LegacyPropertyBrokerServiceTest.placeCooperativePortlet(server, "Ferry", LegacyPropertyBrokerServiceTest.FerryPortlet.class, null);
            // the ferry's sail action is registered once it has been rendered
            String page = LegacyPropertyBrokerServiceTest.logIn(server);
            page = LegacyPropertyBrokerServiceTest.get(server, page.replaceAll("(?s).*<a href=\"([^\"]+)\">Home</a>.*", "$1"));
            // one value goes to the ferry's sail action; the nested values go all at once, under the caption
            assertTrue(page, Pattern.compile("<p id=\"one\"><script[^<]*addMenuItem\\('sail'.*c2a\\.gif[^<]*</a></p><p id=\"all\">"
                + "<script[^<]*addMenuItem\\('all ports'[^<]*_multiple_source_broadcast_action.*c2amultiple\\.gif", Pattern.DOTALL).matcher(page).find());
        } finally {
            CookieHandler.setDefault(null);
            server.stop();
        }
    }

    /** A cooperative portlet whose view is its JSP. */
    public static class QuayPortlet extends PortletAdapter {
        @Override
        public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
            getPortletConfig().getContext().include("/view.jsp", request, response);
        }
    }
}
