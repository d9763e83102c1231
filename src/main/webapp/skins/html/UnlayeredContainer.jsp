<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The container without an orientation (the template name UnlayeredContainer), each child rendered in turn. --%>
<div class="unlayeredContainer"><wps:componentLoop><wps:componentRender/></wps:componentLoop></div>
