<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.wps.portlets.wpsmail.beans.*" %><%
  WpsMailPortletData mpd = (WpsMailPortletData) request.getAttribute("mpd");
  WpsMailMessage m = (WpsMailMessage) request.getAttribute("mailMessage"); %><%--
  A message with its parts; its buttons reply to it, reply to all, or delete it. --%>
<%@ include file="WpsMailMenu.jspf" %>
<% if (m != null) { %>
<form name="message" method="post" action="<%= mpd.getBaseURL() %>">
<input type="hidden" name="folder" value="<%= m.getFolderName() %>"><input type="hidden" name="selectmail" value="<%= m.getMessageNumber() %>">
<input type="hidden" name="currentview" value="messageview">
<input type="hidden" name="from" value="<%= m.getFrom() %>"><input type="hidden" name="to" value="<%= m.getTo() %>">
<input type="hidden" name="cc" value="<%= m.getCc() == null ? "" : m.getCc() %>"><input type="hidden" name="subject" value="<%= m.getSubject() %>">
<table class="message"><tr><td>From:</td><td><%= m.getFrom() %></td></tr><tr><td>To:</td><td><%= m.getTo() %></td></tr>
<% if (m.getCc() != null) { %><tr><td>Cc:</td><td><%= m.getCc() %></td></tr><% } %>
<tr><td>Subject:</td><td><%= m.getSubject() %></td></tr><tr><td>Date:</td><td><%= m.getSentDate() %></td></tr></table>
<pre><%= m.getText() == null ? "" : m.getText() %></pre>
<% for (Enumeration e = m.getAttachements(); e != null && e.hasMoreElements();) { WpsMailAttachement a = (WpsMailAttachement) e.nextElement(); %>
<p><a href="<%= mpd.getMaxURL() %>?viewpart=1&amp;folder=<%= java.net.URLEncoder.encode(m.getFolderName(), "UTF-8") %>&amp;msgid=<%= m.getMessageNumber() %>&amp;partid=<%= a.getPartNumber() %>" target="_blank"><%= a.getFileName() %></a></p><% } %>
<input type="submit" name="reply" value="Reply"> <input type="submit" name="replyall" value="Reply to all"> <input type="submit" name="delete" value="Delete">
</form>
<% } %>
