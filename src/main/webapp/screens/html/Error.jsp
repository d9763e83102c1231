<%@ page contentType="text/html; charset=UTF-8" %>
<%-- The error screen: the engine servlet selects it, with the theme template "Error", for a request it could not process. --%>
<p class="error">The portal could not process this request.</p>
