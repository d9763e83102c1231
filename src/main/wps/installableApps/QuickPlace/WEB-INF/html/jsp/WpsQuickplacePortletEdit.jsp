<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="editBean" class="com.ibm.wps.portlets.quickplace.WpsQuickplaceEditBean" scope="request"/><%--
  The six places: a name and the place's URL each; Save posts them to the portlet's save action. --%>
<form name="quickplace" method="post" action="<%= editBean.getSaveURI() %>">
<table><tr><th>Name</th><th>URL</th></tr><% String[] names = editBean.getNameArray(), uris = editBean.getURIArray();
  for (int i = 0; i < names.length; i++) { %>
<tr><td><input type="text" name="qpname<%= i %>" value="<%= names[i] %>"></td><td><input type="text" name="qpuri<%= i %>" value="<%= uris[i] %>" size="40"></td></tr><% } %>
</table>
<input type="submit" value="Save"> <a href="<%= editBean.getCancelURI() %>">Cancel</a>
</form>
