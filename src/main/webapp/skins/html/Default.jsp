<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The default skin: the portlet of the control. --%>
<div class="portlet"><wps:portletRender/></div>
