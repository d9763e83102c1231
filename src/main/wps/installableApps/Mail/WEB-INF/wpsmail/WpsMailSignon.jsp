<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.wps.portlets.wpsmail.beans.*" %><%
  WpsMailPortletData mpd = (WpsMailPortletData) request.getAttribute("mpd"); %><%--
  Signed off: the user's password signs him on again. --%>
<form name="signon" method="post" action="<%= mpd.getBaseURL() %>">
<p>You are signed off from <%= mpd.getHost() %>. Password: <input type="password" name="password">
<input type="submit" name="signon" value="Sign on"></p>
</form>
