<%@ page import="com.ibm.wps.portlets.portalsettings.SettingsBean,java.util.Vector" %><%
  SettingsBean bean = (SettingsBean) request.getAttribute("settingsBean");
  Vector languages = bean.getLangList();
  boolean persist = "2".equals(bean.getPersistentWindowStateLevel()), resume = "1".equals(bean.getOptionToResume());
%><% if (bean.getErrorMsg() != null) { %><p class="error"><%= bean.getErrorMsg() %></p><% } %>
<% if (bean.getSuccessMsg() != null) { %><p class="success"><%= bean.getSuccessMsg() %></p><% } %>
<form name="settings" method="post" action="<%= bean.getSaveURI() %>">
<table>
<tr><td>Default language</td><td><select name="selectedLanguage">
<% for (int i = 0; languages != null && i < languages.size(); i++) { %><option<%= languages.get(i).equals(bean.getCurrentLanguage()) ? " selected" : "" %>><%= languages.get(i) %></option>
<% } %></select></td></tr>
<tr><td>Portlets the user may not view</td><td>
<label><input type="radio" name="noAuthOption" value="display"<%= bean.getShowNotAuthorized() ? " checked" : "" %>> show them with a message</label>
<label><input type="radio" name="noAuthOption" value="noDisplay"<%= bean.getShowNotAuthorized() ? "" : " checked" %>> do not show them</label></td></tr>
<tr><td>After login, show</td><td>
<label><input type="radio" name="firstPage" value="persistDefault"<%= persist ? "" : " checked" %>> the default page</label>
<label><input type="radio" name="firstPage" value="visitPage"<%= persist && !resume ? " checked" : "" %>> the page last visited</label>
<label><input type="radio" name="firstPage" value="visitPageOption"<%= persist && resume ? " checked" : "" %>> the page last visited, if the user chooses to resume</label></td></tr>
<% if (bean.isTranscodingAvailable()) { %><tr><td>Transcoding</td><td><input type="checkbox" name="transcoding" value="on"<%= bean.isTranscodingEnabled() ? " checked" : "" %>></td></tr><% } %>
</table>
<button type="submit">Save</button>
</form>
<form name="reset" method="post" action="<%= bean.getResetURI() %>"><button type="submit">Reset</button></form>
