<%@ include file="/WEB-INF/jsp/common.jspf" %><%--
  How the clipper logs in to the page (authentication none or auth_type http_basic with its realm,
  or html_form with the form's URL, fields and more data), with whose credentials. --%>
<form name="authentication_settings" method="post" action="<%= bean.getReturnURL() %>">
<p><input type="radio" name="authentication" value="none" checked/> No login
<input type="radio" name="authentication" value="required"/> Login required:</p>
<p><input type="radio" name="auth_type" value="http_basic" checked/> HTTP basic, realm <input type="text" name="auth_form_realm" size="20"/></p>
<p><input type="radio" name="auth_type" value="html_form"/> HTML form at <input type="text" name="auth_form_url" size="40"/>,
user field <input type="text" name="auth_form_user" size="15"/>, password field <input type="text" name="auth_form_password" size="15"/>,
more data <input type="text" name="auth_form_add_data" size="30"/></p>
<p>User: <input type="text" name="auth_username" size="20"/> Password: <input type="password" name="auth_password" size="20"/></p>
<p><button type="submit" name="SubmitType" value="done">Done</button> <button type="submit" name="SubmitType" value="cancel">Cancel</button></p>
</form>
