<%@ include file="head.jspf" %><%
  String locale = (String) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("selected_locale");
%><form name="description" method="post" action="<%= vaultBean.getReturnURI() %>">
<p><%= locale %></p>
<label>Description <input name="slot_description"></label>
<button type="submit" name="action" value="act_locale_desc">OK</button>
</form>
