<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The horizontal container: the view of a layout container laid out in a row (its template.name), each child rendered in turn. --%>
<div class="unlayeredContainer-H"><wps:componentLoop><wps:componentRender/></wps:componentLoop></div>
