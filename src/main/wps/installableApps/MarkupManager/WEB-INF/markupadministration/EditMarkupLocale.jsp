<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.MarkupDescriptor,com.ibm.wps.portlets.markup.MarkupList,com.ibm.wps.portlets.markup.MarkupManager,com.ibm.wps.util.LocaleUtils,java.util.Locale" %><%
  MarkupDescriptor markup = ((MarkupList) request.getAttribute("mk_markups")).get((ObjectID) request.getAttribute("mk_markup"));
  Locale locale = LocaleUtils.parseLocale((String) request.getAttribute("mk_locale"));
  String titleField = MarkupManager.getTitleFieldName(locale), charsetField = MarkupManager.getCharsetFieldName(locale);
  String title = markup == null ? null : markup.getTitle(locale), charset = markup == null ? null : markup.getCharset(locale);
%><form name="title" method="post" action="<%= request.getAttribute("mk_uri") %>">
<p><%= markup == null ? "" : markup.getName() %> <%= locale %></p>
<table>
<tr><td>Title</td><td><input name="<%= titleField %>" value="<%= title == null ? "" : title %>"></td></tr>
<tr><td>Character set</td><td><input name="<%= charsetField %>" value="<%= charset == null ? "" : charset %>"></td></tr>
</table>
<button type="submit" name="action" value="localize_edit_ok">OK</button>
<button type="submit" name="action" value="localize_edit_cancel">Cancel</button>
</form>
