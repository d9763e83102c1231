package com.ibm.wps.portlets.admin.tags;

import static org.junit.Assert.assertTrue;

import com.ibm.wps.launcher.PortalLauncher;
import com.ibm.wps.pe.pc.legacy.tags.LegacyTagLibraryTest;

import org.eclipse.jetty.server.Server;
import org.junit.Test;

/**
 * An admin portlet's view names the admin tag library (/WEB-INF/tld/admin.tld): statusMsg writes
 * the status message (a warning) the request holds, portletIdentifier gives its body the portlet's nodes,
 * errorMsg writes its message with the errorMsgParam values, adminNavHelper gives its body the
 * navigation helper of the session, actionBar writes its actionBarTitle with the actionBarHelpButton
 * and the buttons of its actionBarButton tags, helpLink links its body to the help file,
 * stepTrail the steps of the trail its scope holds, stateStepTrail the states of the session's state
 * manager, localizedSetting its form with OK and Cancel, search the form of the searchable of its
 * resource type (its parameter tags hand it their values).
 */
public class AdminTagLibraryTest {

    @Test
    public void viewWritesWhatTheAdminTagsGive() throws Exception {
        System.setProperty("derby.stream.error.file", "target/derby.log");
        Server server = PortalLauncher.start(0, "memory:admintld", "src/main/webapp");
        try {
            String page = LegacyTagLibraryTest.viewOnHomePage(server, "<%@ taglib uri=\"/WEB-INF/tld/admin.tld\" prefix=\"wpsadmin\" %>"
                + "<% request.setAttribute(\"STATUS_MESSAGE\", new com.ibm.portal.WpsException("
                + "com.ibm.wps.engine.EngineMessages.WARNING_OBJECT_INACTIVE_1, new Object[] {\"Almanac\"})); %>"
                + "<p id=\"status\"><wpsadmin:statusMsg/></p><wpsadmin:portletIdentifier><p id=\"ids\"><%= compositionNode %>|<%= contentNode %></p>"
                + "</wpsadmin:portletIdentifier><wpsadmin:errorMsg severity=\"critical\" paramSubstituteBody=\"true\">Bell {0} rang"
                + "<wpsadmin:errorMsgParam>a<b</wpsadmin:errorMsgParam></wpsadmin:errorMsg>"
                + "<wpsadmin:adminNavHelper><p id=\"anh\"><%= request.getAttribute(\"ANH\") != null %></p></wpsadmin:adminNavHelper>"
                + "<wpsadmin:actionBar area=\"bottom\"><wpsadmin:actionBarTitle> Belfry </wpsadmin:actionBarTitle>"
                + "<wpsadmin:actionBarHelpButton helpfile=\"bells.html\" anchor=\"peal\" rootImageUrl=\"help.gif\">Bell help</wpsadmin:actionBarHelpButton><wpsadmin:actionBarButton actionUrl=\"/wps/bell\">Ring</wpsadmin:actionBarButton>"
                + "</wpsadmin:actionBar><% com.ibm.wps.portlets.admin.shared.StepTrail trail = com.ibm.wps.portlets.admin.shared.StepTrail.from(\"trail\", \"request\");"
                + " trail.push(new com.ibm.wps.portlets.admin.shared.StepTrailItem(\"Pages\", \"/wps/pages\"));"
                + " trail.push(new com.ibm.wps.portlets.admin.shared.StepTrailItem(\"Home\", \"/wps/home\")); %><wpsadmin:stepTrail scopeid=\"trail\"/>"
                + "<% com.ibm.wps.portlets.admin.state.StateManager states = new com.ibm.wps.portlets.admin.state.StateManager();"
                + " for (String s : new String[] {\"Apps\", \"Bells\"}) { com.ibm.wps.portlets.admin.state.BaseState state = new com.ibm.wps.portlets.admin.state.BaseState();"
                + " state.setDisplayTitle(s); state.setHref(\"/wps/\" + s); states.push(state); } com.ibm.wps.portlets.admin.shared.ContextUtil.getPortletRequest()"
                + ".getPortletSession().setAttribute(com.ibm.wps.portlets.admin.state.StateManager.STATE_MANAGER_KEY, states); %><wpsadmin:stateStepTrail/>"
                + "<wpsadmin:localizedSetting actionURL=\"<%= (String) null %>\"/><p id=\"help\"><wpsadmin:helpLink helpfile=\"tides.html\">?</wpsadmin:helpLink></p><p id=\"search\"><wpsadmin:search resourcetype=\"VAULT_SEGMENT\" scopeid=\"segments\">"
                + "<wpsadmin:parameter key=\"k\" value=\"v\"/>(body)</wpsadmin:search></p>", "admin.tld");
            assertTrue(page, page.matches("(?s).*<p id=\"status\">&nbsp;&nbsp;<br><div class=\"wpsStatusMsg\"><img src=\"[^\"]+\" [^>]*/><span class=\"\\w+\">EJPEJ0036W: [^<]*Almanac[^<]*</span>.*"));
            assertTrue(page, page.matches("(?s).*<p id=\"ids\">Z7_\\w+\\|Z6_\\w+</p>.*"));
            // the parameter escaped in the text, for JavaScript in the critical message's alert
            assertTrue(page, page.contains("<img alt='Error' ") && page.contains("Bell a&lt;b rang</td>")
                && page.contains("alert('Bell a\\u003cb rang');"));
            assertTrue(page, page.contains("<p id=\"anh\">true</p>"));
            assertTrue(page, page.contains("<td class=\"wpsTableAdminHead\" align=\"left\" nowrap>Belfry</td>"));
            // its help button: the help file's link in the documentation, with the button's image
            assertTrue(page, page.contains("<a href=\"/wps/doc/en/InfoCenter/help/bells.html#peal\"") && page.contains("src=\"/wps/help.gif\" title=\"Bell help\""));
            assertTrue(page, page.matches("(?s).*<p id=\"help\"><a href=\"/wps/doc/en/InfoCenter/help/tides.html\" [^>]*window.open[^>]*>\\?</a></p>.*"));
            // the button goes to its URL through the bar's redirect function and the button's hidden link
            assertTrue(page, page.matches("(?s).*<a href='/wps/bell' name=\"(\\w+)\" id=\"\\1\"></a>\\s*<td nowrap><input [^>]*value=\"Ring\" "
                + "onClick=\"(\\w+redirectf\\d+)\\('\\1'\\); return false;\".*function \\2\\(anchorname\\).*"));
            // the trail's steps: links, the last one its name
            assertTrue(page, page.matches("(?s).*class=\"wpsBreadcrumbTrail\"><img [^>]*alt=\"Start of the step trail\" /><a\\s+class=\"wpsBreadcrumbTrailLink\" "
                + "href=\"/wps/pages\">Pages</a><img [^>]*alt=\"Current level\"[^>]*/>Home<img [^>]*alt=\"End of the step trail\" /></div>.*"));
            // stateStepTrail: the states of the session's state manager, the current one as text
            assertTrue(page, page.matches("(?s).*class=\"wpsBreadcrumbTrail\"><img [^>]*/><a  class=\"wpsBreadcrumbTrailLink\" href=\"/wps/Apps\">Apps</a><img [^>]*alt=\"Current level\"[^>]*/>Bells<img.*"));
            // localizedSetting: a form to the portlet's update_localized_info_action with OK and Cancel
            assertTrue(page, page.matches("(?s).*<form action=\"/wps/portal/!ut/p/[^\"]+\" method=\"post\" >.*value=\"OK\" onClick=\"javascript:this.form.submitType.value='ok';.*value=\"Cancel\".*"));
            // search: a form to the portlet's search action, the conditions of the resource type's searchable, the button, then the body
            assertTrue(page, page.matches("(?s).*<p id=\"search\"><form action=\"/wps/portal/!ut/p/[^\"]+scopeid=segments\" method=\"get\">.*<option  selected value=\"0\">All available</option>"
                + "<option  value=\"1\">Unique name contains</option>.*value=\"com.ibm.wps.portlets.admin.search.VaultsegmentSearchable\".*type=\"submit\" value=\"Search\" />\\s*</td></tr></table>\\s*\\(body\\)</form>\\s*</p>.*"));
        } finally {
            server.stop();
        }
    }
}
