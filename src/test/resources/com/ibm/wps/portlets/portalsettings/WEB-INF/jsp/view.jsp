<%@ page import="com.ibm.wps.portlets.portalsettings.SettingsBean" %><%
  SettingsBean bean = (SettingsBean) request.getAttribute("settingsBean");
  out.print("<p>settings: " + bean.getCurrentLanguage() + " " + bean.getLangList() + " " + bean.getShowNotAuthorized()
      + " " + bean.getErrorMsg() + " " + bean.getSuccessMsg() + "</p><p>save: " + bean.getSaveURI() + "</p>");
%>
