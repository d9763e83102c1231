<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="editBean" class="com.ibm.wps.portlets.quickplace.WpsQuickplaceEditBean" scope="request"/><%--
  The user's places (their names and URLs are stored encoded) and the link that creates a place. --%>
<ul class="places"><% String[] names = editBean.getNameArray(), uris = editBean.getURIArray();
  for (int i = 0; i < names.length; i++) if (uris[i].length() > 0) { %>
<li><a href="<%= uris[i] %>" target="_blank"><%= names[i].length() > 0 ? names[i] : uris[i] %></a></li><% } %>
</ul>
<p><a href="<%= editBean.getQPCreateURL() %>" target="_blank">Create a new place</a></p>
