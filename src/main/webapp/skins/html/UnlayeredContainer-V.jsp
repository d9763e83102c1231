<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The vertical container: the view of a page's layout container (its template.name), each child rendered in turn. --%>
<div class="unlayeredContainer-V"><wps:componentLoop><wps:componentRender/></wps:componentLoop></div>
