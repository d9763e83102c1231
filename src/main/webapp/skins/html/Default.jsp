<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The default skin: the window of the control, its portlet's title above the portlet. --%>
<div class="portlet"><div class="title"><wps:portletTitle/></div><wps:portletRender/></div>
