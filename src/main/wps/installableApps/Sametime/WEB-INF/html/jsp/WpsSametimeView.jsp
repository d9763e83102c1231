<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="sametimeEditBean" class="com.ibm.wps.portlets.sametime.WpsSametimeEditBean" scope="request"/><%--
  The link that launches the Sametime client on the user's server (its name is stored encoded). --%>
<% if (sametimeEditBean.getServerName().length() == 0) { %>
<p>No Sametime server is set: choose edit to set your server.</p>
<% } else { %>
<p>Sametime server: <%= sametimeEditBean.getServerName() %>, port <%= sametimeEditBean.getPort() %></p>
<p><a href="<%= sametimeEditBean.getLaunchURL() %>" target="_blank">Launch Sametime</a></p>
<% } %>
