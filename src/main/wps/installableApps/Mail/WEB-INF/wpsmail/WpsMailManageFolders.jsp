<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.wps.portlets.wpsmail.beans.*" %><%
  WpsMailPortletData mpd = (WpsMailPortletData) request.getAttribute("mpd");
  Hashtable folders = (Hashtable) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("folderListHash"); %><%--
  The user's folders: create one, and delete or rename the picked one (IMAP). --%>
<%@ include file="WpsMailMenu.jspf" %>
<% if (request.getAttribute("mailstatus") != null) { %><p class="mailstatus"><%= request.getAttribute("mailstatus") %></p><% } %>
<form name="folders" method="post" action="<%= mpd.getBaseURL() %>">
<p>Folder: <select name="folder"><% for (Iterator it = new TreeSet(folders.keySet()).iterator(); it.hasNext();) { String f = (String) it.next(); %><option><%= f %></option><% } %></select>
<input type="submit" name="deletefolder" value="Delete"></p>
<p>New name: <input type="text" name="newfolder"> <input type="submit" name="createfolder" value="Create"> <input type="submit" name="renamefolder" value="Rename"></p>
</form>
