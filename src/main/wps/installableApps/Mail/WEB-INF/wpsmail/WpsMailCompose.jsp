<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.wps.portlets.wpsmail.beans.*" %><%
  WpsMailPortletData mpd = (WpsMailPortletData) request.getAttribute("mpd");
  WpsMailMessage m = (WpsMailMessage) request.getAttribute("replyBean");
  if (m == null) m = new WpsMailMessage(); %><%--
  A new message (or the reply the view selector filled in); Send sends it over SMTP. --%>
<%@ include file="WpsMailMenu.jspf" %>
<% if (request.getAttribute("mailstatus") != null) { %><p class="mailstatus"><%= request.getAttribute("mailstatus") %></p><% } %>
<form name="compose" method="post" action="<%= mpd.getBaseURL() %>">
<p>To: <input type="text" name="to" value="<%= m.getTo() == null ? "" : m.getTo() %>" size="50"></p>
<p>Cc: <input type="text" name="cc" value="<%= m.getCc() == null ? "" : m.getCc() %>" size="50"></p>
<p>Bcc: <input type="text" name="bcc" value="<%= m.getBcc() == null ? "" : m.getBcc() %>" size="50"></p>
<p>Subject: <input type="text" name="subject" value="<%= m.getSubject() == null ? "" : m.getSubject() %>" size="50"></p>
<textarea name="body" rows="10" cols="60"><%= m.getText() == null ? "" : m.getText() %></textarea>
<p><input type="submit" name="send" value="Send"></p>
</form>
