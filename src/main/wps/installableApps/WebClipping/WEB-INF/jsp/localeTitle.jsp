<%@ include file="/WEB-INF/jsp/common.jspf" %><%@ page import="java.util.Locale" %><%--
  The clipper's titles by locale: a locale to edit (title_locale, modify_locale_edit), done or cancel. --%>
<form name="locale_title_form" method="post" action="<%= bean.getReturnURL() %>">
<p>Titles: <select name="title_locale"><%
  String[] locales = {"en", "de", "es", "fr", "it", "ja", "ko", "pt_BR", "zh", "zh_TW"};
  for (int i = 0; i < locales.length; i++) {
    String title = bean.getPortletTitle(new Locale(locales[i]));
%><option value="<%= locales[i] %>"><%= locales[i] %>: <%= title == null ? "" : title %></option><%
  }
%></select> <button type="submit" name="SubmitType" value="modify_locale_edit">Edit</button></p>
<p><button type="submit" name="SubmitType" value="done">Done</button> <button type="submit" name="SubmitType" value="cancel">Cancel</button></p>
</form>
