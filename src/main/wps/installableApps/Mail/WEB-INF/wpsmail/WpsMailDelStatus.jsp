<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.wps.portlets.wpsmail.beans.*" %><%
  WpsMailPortletData mpd = (WpsMailPortletData) request.getAttribute("mpd"); %><%--
  What a send, delete or move did. --%>
<%@ include file="WpsMailMenu.jspf" %>
<p class="mailstatus"><%= request.getAttribute("mailstatus") %></p>
