<%@ page contentType="text/html; charset=UTF-8" %><%-- The Exchange 2000 portlet lacks its server, login or e-mail address. --%>
<p>Choose edit to give your Exchange server, user name, password and e-mail address.</p>
