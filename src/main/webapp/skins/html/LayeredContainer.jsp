<%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The layered container: the navigation (a link to each page of the first level) and the page's composition, which the home screen's compositionRender includes here. --%>
<div class="layeredContainer"><wps:navigation startLevel="1" stopLevel="1"><ul class="navigation"><wps:navigationLoop><li><a href="<wps:navigationUrl type="link"/>"><wps:title/></a></li></wps:navigationLoop></ul></wps:navigation><wps:compositionRender/></div>
