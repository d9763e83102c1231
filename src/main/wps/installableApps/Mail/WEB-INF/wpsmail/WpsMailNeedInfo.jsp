<%@ page contentType="text/html; charset=UTF-8" %><%-- The mail portlet lacks the mail server or the user name. --%>
<p>Your mail can't show yet: choose edit to give your mail server, user name and password.</p>
