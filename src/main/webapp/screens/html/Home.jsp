<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The home screen: the selected page's composition. --%>
<wps:compositionRender/>
