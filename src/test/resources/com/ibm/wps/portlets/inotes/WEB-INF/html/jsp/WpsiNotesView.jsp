<%@ page import="com.ibm.wps.portlets.inotes.WpsiNotesEditBean" %><p>frame: <%= ((WpsiNotesEditBean) request.getAttribute("editBean")).getUrlString() %></p>
