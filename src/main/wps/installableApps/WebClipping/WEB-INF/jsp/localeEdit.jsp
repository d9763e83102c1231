<%@ include file="/WEB-INF/jsp/common.jspf" %><%@ page import="java.util.Locale" %><%--
  The title and description of the clipper in the locale chosen (new_title, new_desc). --%><%
  Locale locale = new Locale(bean.getTitleLocale() == null ? "en" : bean.getTitleLocale());
%><form name="locale_edit_form" method="post" action="<%= bean.getReturnURL() %>">
<p>Locale <%= locale %></p>
<p>Title: <input type="text" name="new_title" size="40" value="<%= bean.getPortletTitle(locale) == null ? "" : bean.getPortletTitle(locale) %>"/></p>
<p>Description: <input type="text" name="new_desc" size="50" value="<%= bean.getPortletDescription(locale) == null ? "" : bean.getPortletDescription(locale) %>"/></p>
<p><button type="submit" name="SubmitType" value="done">Done</button> <button type="submit" name="SubmitType" value="cancel">Cancel</button></p>
</form>
