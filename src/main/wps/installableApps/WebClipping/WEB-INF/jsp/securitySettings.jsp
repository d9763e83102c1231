<%@ include file="/WEB-INF/jsp/common.jspf" %><%--
  Whether the clipped page's scripts are removed (remove_javascript). --%>
<form name="security_settings" method="post" action="<%= bean.getReturnURL() %>">
<p><input type="checkbox" name="remove_javascript"<%= bean.getSecurity() != null && bean.getSecurity().getRemoveJavaScript() ? " checked" : "" %>/> Remove the page's JavaScript</p>
<p><button type="submit" name="SubmitType" value="done">Done</button> <button type="submit" name="SubmitType" value="cancel">Cancel</button></p>
</form>
