<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.wps.portlets.wpsmail.beans.*" %><%
  WpsMailPortletData mpd = (WpsMailPortletData) request.getAttribute("mpd");
  Hashtable folders = (Hashtable) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("folderListHash"); %><%--
  The user's folders with their message counts; each opens the folder. --%>
<%@ include file="WpsMailMenu.jspf" %>
<table class="folders"><tr><th>Folder</th><th>Messages</th></tr><% for (Iterator it = new TreeSet(folders.keySet()).iterator(); it.hasNext();) { String name = (String) it.next(); %>
<tr><td><form method="post" action="<%= mpd.getBaseURL() %>"><input type="hidden" name="folder" value="<%= name %>"><input type="submit" name="viewfolder" value="<%= name %>"></form></td><td><%= folders.get(name) %></td></tr><% } %>
</table>
