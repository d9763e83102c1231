<%@ page contentType="text/html; charset=UTF-8" %><%-- The Exchange server gave nothing: it can't be reached, or it refused the login. --%>
<p>The Exchange server can't be reached or refused your login: check your settings in edit mode.</p>
