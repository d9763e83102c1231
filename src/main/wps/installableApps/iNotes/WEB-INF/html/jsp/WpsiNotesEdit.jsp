<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="editBean" class="com.ibm.wps.portlets.inotes.WpsiNotesEditBean" scope="request"/><%--
  The Domino server, the user's mail database (name.nsf) and, with UsePW, his password; Save posts
  them to the portlet's UserPersonalizing action, the update-all button also sends them to the other
  iNotes portlets. --%>
<form name="inotes" method="post" action="<%= editBean.getSaveURI() %>">
<p>Server: <input type="text" name="serverName" value="<%= editBean.getServerName() %>"></p>
<p>Mail database: <input type="text" name="nsfDatabase" value="<%= editBean.getNsfDatabase() %>"></p>
<% if (editBean.getAuthMethod().equalsIgnoreCase("UsePW")) { %><p>Password: <input type="password" name="password" value="<%= editBean.getPassword() %>"></p><% } %>
<input type="submit" value="Save">
<input type="submit" name="<%= com.ibm.wps.portlets.inotes.WpsiNotesPortlet.UPDATE_ALL_BUTTON_TEXT %>" value="Update all iNotes portlets">
<a href="<%= editBean.getCancelURI() %>">Cancel</a>
</form>
