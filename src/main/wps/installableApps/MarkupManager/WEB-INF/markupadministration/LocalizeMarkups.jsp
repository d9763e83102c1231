<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.command.util.DatastoreUtil,com.ibm.wps.datastore.LanguageDescriptor,com.ibm.wps.datastore.MarkupDescriptor,com.ibm.wps.datastore.internal.LanguageDescriptorInternalHome,com.ibm.wps.portlets.markup.MarkupList,com.ibm.wps.portlets.markup.MarkupManager,com.ibm.wps.portlets.markup.MessageBean,java.util.Iterator,java.util.Locale" %><%
  MessageBean message = (MessageBean) request.getAttribute("mk_message");
  if (message != null) { %><p class="<%= message.getSeverity() %>"><%= java.util.ResourceBundle.getBundle("nls.markupmanager", request.getLocale()).getString(message.getKey()) %><%= message.hasParameter() ? " " + message.getParameter() : "" %></p><% }
  MarkupDescriptor markup = ((MarkupList) request.getAttribute("mk_markups")).get((ObjectID) request.getAttribute("mk_markup"));
%><form name="titles" method="post" action="<%= request.getAttribute("mk_uri") %>">
<p><%= markup == null ? "" : markup.getName() %></p>
<table>
<tr><th></th><th>Language</th><th>Title</th><th>Character set</th></tr>
<% for (Iterator i = ((LanguageDescriptorInternalHome) DatastoreUtil.getLanguageDescriptorHome()).findAll().iterator(); i.hasNext();) {
     Locale locale = ((LanguageDescriptor) i.next()).getLocale();
     String title = (String) request.getAttribute(MarkupManager.getTitleFieldName(locale));
     String charset = (String) request.getAttribute(MarkupManager.getCharsetFieldName(locale));
     if (title == null && markup != null) title = markup.getTitle(locale);
     if (charset == null && markup != null) charset = markup.getCharset(locale); %>
<tr><td><input type="radio" name="localize_locale" value="<%= locale %>"></td><td><%= locale %></td><td><%= title == null ? "" : title %></td><td><%= charset == null ? "" : charset %></td></tr>
<% } %>
</table>
<button type="submit" name="action" value="localize_edit">Edit</button>
<button type="submit" name="action" value="localize_ok">OK</button>
<button type="submit" name="action" value="localize_cancel">Cancel</button>
</form>
