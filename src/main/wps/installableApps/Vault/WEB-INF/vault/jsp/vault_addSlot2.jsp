<%@ page import="java.util.Iterator,java.util.List,java.util.Locale" %><%@ include file="head.jspf" %><%
  org.apache.jetspeed.portlet.PortletSession portletSession = ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession();
  List languages = (List) portletSession.getAttribute("supported_languages");
  com.ibm.wps.portlets.vault.LocaleDescriptions descriptions = (com.ibm.wps.portlets.vault.LocaleDescriptions) portletSession.getAttribute("localeDescriptions");
  List locales = (List) portletSession.getAttribute("locales");
%><form name="languages" method="post" action="<%= vaultBean.getReturnURI() %>">
<table>
<tr><th></th><th>Language</th><th>Description</th></tr>
<% for (int i = 0; languages != null && i < languages.size(); i++) { String[] language = (String[]) languages.get(i); %>
<tr><td><input type="radio" name="selected_locale" value="<%= language[0] %>"></td><td><%= language[1] %></td><td><%= locales == null ? "" : descriptions.getDescription((Locale) locales.get(i)) %></td></tr>
<% } %>
</table>
<button type="submit" name="action" value="act_set_locale_desc">Edit</button>
<button type="submit" name="action" value="act_cancel">Back</button>
</form>
