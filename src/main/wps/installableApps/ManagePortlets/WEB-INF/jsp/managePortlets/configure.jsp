<%@ page import="com.ibm.wps.command.portlets.LocaleSettingsBean,java.util.Iterator,java.util.Locale,java.util.Map" %><%@ include file="../message.jspf" %><%@ include file="stub.jspf" %><%
  Map settings = portlet.getConfiguration();
%><h3><%= portlet.getName() %></h3>
<form name="parameters" method="post" action="<%= uri %>">
<table>
<tr><th></th><th>Parameter</th><th>Value</th></tr>
<% int n = 0;
   for (Iterator i = settings.keySet().iterator(); i.hasNext(); n++) { String name = (String) i.next(); %>
<tr><td><input type="checkbox" name="<%= ns %>check_<%= n %>" value="y"></td><td><%= name %><input type="hidden" name="<%= ns %>name_<%= n %>" value="<%= name %>"></td><td><input name="<%= ns %>value_<%= n %>" value="<%= settings.get(name) %>"></td></tr>
<% } %>
</table>
<button type="submit" name="<%= ns %>savCfg" value="y">Save</button>
<button type="submit" name="<%= ns %>delPara" value="y">Delete the checked</button>
</form>
<form name="parameter" method="post" action="<%= uri %>">
<label>Parameter <input name="<%= ns %>newParam"></label> <label>Value <input name="<%= ns %>newValue"></label>
<button type="submit" name="<%= ns %>addPara" value="y">Add</button>
</form>
<form name="titles" method="post" action="<%= uri %>">
<table>
<tr><th></th><th>Language</th><th>Title</th></tr>
<% Map locales = portlet.getLocaleSettings();
   for (Iterator i = locales.keySet().iterator(); i.hasNext();) { Locale locale = (Locale) i.next(); %>
<tr><td><input type="radio" name="<%= ns %>title_locale" value="<%= locale %>"></td><td><%= locale %></td><td><%= ((LocaleSettingsBean) locales.get(locale)).getTitle() %></td></tr>
<% } %>
</table>
<button type="submit" name="<%= ns %>setTitle" value="y">Set title</button>
</form>
<p><a href="<%= uri %>">Back to the portlets</a></p>
