<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.wps.portlets.wpsmail.beans.*" %><%
  WpsMailPortletData mpd = (WpsMailPortletData) request.getAttribute("mpd");
  WpsMailFolder mailFolder = (WpsMailFolder) request.getAttribute("mailFolder");
  Hashtable folders = (Hashtable) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("folderListHash");
  int count = mailFolder == null ? 0 : mailFolder.getMessageCount(), perPage = mpd.getMsgsPerPage(), pageNum = mpd.getPageNum();
  int first = (pageNum - 1) * perPage + 1, last = Math.min(count, pageNum * perPage); %><%--
  A page of the folder's messages: each opens the message; the picked ones are deleted or moved. --%>
<%@ include file="WpsMailMenu.jspf" %>
<% if (mailFolder != null) { %>
<form name="folder" method="post" action="<%= mpd.getBaseURL() %>">
<input type="hidden" name="folder" value="<%= mailFolder.getFolderName() %>"><input type="hidden" name="currentview" value="folderview">
<p><%= mailFolder.getFolderName() %>: <%= count %> messages</p>
<table class="messages"><tr><th></th><th>From</th><th>Subject</th><th>Date</th></tr><% for (int i = last; i >= first; i--) { WpsMailMessage m = mailFolder.getMessage(i); if (m == null) continue; %>
<tr><td><input type="checkbox" name="selectmail" value="<%= i %>"></td><td><%= m.getFrom() %></td>
<td><a href="<%= mpd.getBaseURL() %>?viewmessage=1&amp;folder=<%= java.net.URLEncoder.encode(mailFolder.getFolderName(), "UTF-8") %>&amp;msgid=<%= i %>"><%= m.getSubject() %></a></td><td><%= m.getSentDate() %></td></tr><% } %>
</table>
<input type="submit" name="delete" value="Delete">
<input type="submit" name="move" value="Move to"> <select name="tofolder"><% for (Iterator it = folders == null ? Collections.EMPTY_LIST.iterator() : new TreeSet(folders.keySet()).iterator(); it.hasNext();) { String f = (String) it.next(); %><option><%= f %></option><% } %></select>
<input type="hidden" name="pagenum" value="<%= pageNum %>">
<% if (first > 1) { %><input type="submit" name="prev" value="Newer" onclick="this.form.pagenum.value='<%= pageNum - 1 %>'"><% } %>
<% if (last < count) { %><input type="submit" name="next" value="Older" onclick="this.form.pagenum.value='<%= pageNum + 1 %>'"><% } %>
</form>
<% } %>
