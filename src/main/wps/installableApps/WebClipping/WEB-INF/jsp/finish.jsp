<%@ include file="/WEB-INF/jsp/common.jspf" %><%--
  The clipper's preview (preview_content) before it is saved (finish), or the notice that it is. --%><%
  if (bean.isFinished()) {
%><p class="message">The web clipper <%= bean.getPortletName() %> is saved.</p><%
  } else {
%><div class="preview"><%= portletRequest.getPortletSession().getAttribute("preview_content") == null ? "" : portletRequest.getPortletSession().getAttribute("preview_content") %></div>
<form name="finish_preview" method="post" action="<%= bean.getReturnURL() %>">
<p><button type="submit" name="SubmitType" value="finish">Finish</button> <button type="submit" name="SubmitType" value="cancel">Back</button></p>
</form><%
  }
%>
