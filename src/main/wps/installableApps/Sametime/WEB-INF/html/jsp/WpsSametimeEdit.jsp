<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="sametimeEditBean" class="com.ibm.wps.portlets.sametime.WpsSametimeEditBean" scope="request"/><%--
  The Sametime server and its port; Save posts them to the portlet's save action. --%>
<form name="sametime" method="post" action="<%= sametimeEditBean.getSaveURI() %>">
<p>Server: <input type="text" name="servername" value="<%= sametimeEditBean.getServerName() %>"></p>
<p>Port: <input type="text" name="port" value="<%= sametimeEditBean.getPort() %>"></p>
<input type="submit" value="Save"> <a href="<%= sametimeEditBean.getCancelURI() %>">Cancel</a>
</form>
