<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="mailEditBean" class="com.ibm.wps.portlets.wpsmail.WpsMailEditBean" scope="request"/><%--
  The mail server and its protocol, the user's login (not asked with single sign-on) and the SMTP
  server; Save posts them to the portlet's save action. --%>
<form name="mail" method="post" action="<%= mailEditBean.getSaveURI() %>">
<p>Mail server: <input type="text" name="hostname" value="<%= mailEditBean.getHostName() %>">
<select name="protocol"><option value="pop3"<%= "imap".equals(mailEditBean.getProtocol()) ? "" : " selected" %>>POP3</option><option value="imap"<%= "imap".equals(mailEditBean.getProtocol()) ? " selected" : "" %>>IMAP</option></select></p>
<% if (mailEditBean.getUserName() != null) { %><p>User name: <input type="text" name="username" value="<%= mailEditBean.getUserName() %>"></p>
<p>Password: <input type="password" name="password" value="<%= mailEditBean.getPassword() %>"></p><% } %>
<p>SMTP server: <input type="text" name="smtpserver" value="<%= mailEditBean.getSMTPServer() %>"></p>
<input type="submit" value="Save"> <a href="<%= mailEditBean.getCancelURI() %>">Cancel</a>
</form>
