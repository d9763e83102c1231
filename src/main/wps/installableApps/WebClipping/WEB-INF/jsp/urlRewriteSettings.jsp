<%@ include file="/WEB-INF/jsp/common.jspf" %><%--
  The rewriting of the clipped page's links (url_rewriting): the rules of links not sent through the
  portal (rules_noproxy_list) and of links opened in a new window (rules_newwindow_list), a rule a line. --%>
<form name="url_rewriting_settings" method="post" action="<%= bean.getReturnURL() %>">
<p><input type="checkbox" name="url_rewriting"/> Rewrite the links by these rules</p>
<p>Links not sent through the portal:<br/><textarea name="rules_noproxy_list" rows="3" cols="50"></textarea></p>
<p>Links opened in a new window:<br/><textarea name="rules_newwindow_list" rows="3" cols="50"></textarea></p>
<p><button type="submit" name="SubmitType" value="done">Done</button> <button type="submit" name="SubmitType" value="cancel">Cancel</button></p>
</form>
