<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="editBean" class="com.ibm.wps.portlets.inotes.WpsiNotesEditBean" scope="request"/><%--
  Why the mail can't show: no server set yet, or the check of the server or of the mail database
  failed (the bean's message key). --%>
<% String key = editBean.getUrlMessageKey(); %>
<p><%= java.util.ResourceBundle.getBundle("nls.wpsportlets", request.getLocale()).getString(key.length() == 0 ? "iNotesConfigure" : key) %></p>
