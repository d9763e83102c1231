<%@ page import="com.ibm.wps.command.portlets.LocaleSettingsBean,java.util.Iterator,java.util.Locale,java.util.Map" %><%@ include file="../message.jspf" %><%@ include file="stub.jspf" %><%
  String locale = request.getParameter("title_locale");
  String title = "";
  Map locales = portlet.getLocaleSettings();
  for (Iterator i = locales.keySet().iterator(); i.hasNext();) {
    Locale each = (Locale) i.next();
    if (each.toString().equals(locale) && ((LocaleSettingsBean) locales.get(each)).getTitle() != null) title = ((LocaleSettingsBean) locales.get(each)).getTitle();
  }
%><h3><%= portlet.getName() %> <%= locale %></h3>
<form name="title" method="post" action="<%= uri %>">
<input type="hidden" name="<%= ns %>title_loc" value="<%= locale %>">
<label>Title <input name="<%= ns %>save_title" value="<%= title %>"></label>
<button type="submit">OK</button>
<button type="submit" name="<%= ns %>cancel_title" value="y">Cancel</button>
</form>
