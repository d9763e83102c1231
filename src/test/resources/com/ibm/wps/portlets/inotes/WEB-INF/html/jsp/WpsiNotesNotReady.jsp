<%@ page import="com.ibm.wps.portlets.inotes.WpsiNotesEditBean" %><p>not ready: <%= ((WpsiNotesEditBean) request.getAttribute("editBean")).getUrlMessageKey() %></p>
