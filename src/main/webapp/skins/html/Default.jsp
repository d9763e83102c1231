<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The default skin: the window of the control, its portlet's title above the portlet, with the links
     to the portlet's help, edit and configure modes and back to its view where the engine's tags allow them. --%>
<div class="portlet"><div class="title"><wps:portletTitle/><wps:portletHelp> <a class="help" href="<%= wpsPortletHelpURL %>">help</a></wps:portletHelp><wps:portletEdit> <a class="edit" href="<%= wpsPortletEditURL %>">edit</a></wps:portletEdit><wps:portletConfigure> <a class="configure" href="<%= wpsPortletConfigureURL %>">configure</a></wps:portletConfigure><wps:portletBack> <a class="back" href="<%= wpsPortletBackURL %>">back</a></wps:portletBack></div><wps:portletRender/></div>
