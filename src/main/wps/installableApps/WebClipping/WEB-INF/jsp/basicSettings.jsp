<%@ include file="/WEB-INF/jsp/common.jspf" %><%--
  The clipper's basic settings: its name, description, the page it clips and the connection timeout;
  next goes on to the clipping, the modify_ buttons to the other settings, cancel back. --%>
<form name="basic_settings" method="post" action="<%= bean.getReturnURL() %>">
<p><%= bean.exists() ? "Edit the web clipper" : "Add a web clipper" %></p>
<p>Name: <input type="text" name="portlet_name" size="30" value="<%= bean.getPortletName() == null ? "" : bean.getPortletName() %>"/></p>
<p>Description: <input type="text" name="portlet_desc" size="50" value="<%= bean.getPortletDescription() == null ? "" : bean.getPortletDescription() %>"/></p>
<p>URL of the page: <input type="text" name="content_url" size="50" value="<%= bean.getContentURLAsString() == null ? "" : bean.getContentURLAsString() %>"/></p>
<p>Connection timeout (seconds): <input type="text" name="timeout" size="4" value="<%= bean.getTimeOutAsString() %>"/></p>
<p><button type="submit" name="SubmitType" value="modify_locale_title">Titles</button>
<button type="submit" name="SubmitType" value="modify_clipping">Clipping</button>
<button type="submit" name="SubmitType" value="modify_firewall">Proxy</button>
<button type="submit" name="SubmitType" value="modify_authentication">Authentication</button>
<button type="submit" name="SubmitType" value="modify_rewriting">Links</button>
<button type="submit" name="SubmitType" value="modify_security">Security</button></p>
<p><button type="submit" name="SubmitType" value="next">Next</button> <button type="submit" name="SubmitType" value="cancel">Cancel</button></p>
</form>
