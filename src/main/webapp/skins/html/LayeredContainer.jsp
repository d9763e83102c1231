<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The layered container: the page's composition, which the home screen's compositionRender includes here. --%>
<div class="layeredContainer"><wps:compositionRender/></div>
