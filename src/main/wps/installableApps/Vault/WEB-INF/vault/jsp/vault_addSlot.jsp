<%@ page import="java.util.Iterator,java.util.Locale,java.util.Map" %><%@ include file="head.jspf" %><%
  org.apache.jetspeed.portlet.PortletSession portletSession = ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession();
  Map segments = vaultBean.getSegments();
  String description = ((com.ibm.wps.portlets.vault.LocaleDescriptions) portletSession.getAttribute("localeDescriptions")).getDescription((Locale) portletSession.getAttribute("preferred_locale"));
  String slotName = vaultBean.getRequestParamAttribute("slot_name"), newResource = vaultBean.getRequestParamAttribute("new_resource");
  boolean shared = "shared_true".equals(vaultBean.getRequestParamAttribute("shared")), existing = "existing".equals(vaultBean.getRequestParamAttribute("new_or_existing"));
%><form name="slot" method="post" action="<%= vaultBean.getReturnURI() %>">
<table>
<tr><td>Vault</td><td><%@ include file="vaults.jspf" %> <button type="submit" name="action" value="act_chg_vault">Show its segments</button></td></tr>
<tr><td>Segment</td><td><select name="seg_name">
<% for (Iterator i = segments == null ? new java.util.ArrayList().iterator() : segments.keySet().iterator(); i.hasNext();) { String segment = (String) i.next(); %><option<%= segment.equals(vaultBean.getRequestParamAttribute("seg_name")) ? " selected" : "" %>><%= segment %></option>
<% } %></select></td></tr>
<tr><td>Slot name</td><td><input name="slot_name" value="<%= slotName == null ? "" : slotName %>"></td></tr>
<tr><td>Resource</td><td><label><input type="radio" name="new_or_existing" value="new"<%= existing ? "" : " checked" %>> new</label> <input name="new_resource" value="<%= newResource == null ? "" : newResource %>">
<label><input type="radio" name="new_or_existing" value="existing"<%= existing ? " checked" : "" %>> existing</label> <select name="existing_resource">
<% for (Iterator i = vaultBean.getResources(); i.hasNext();) { String resource = (String) i.next(); %><option<%= resource.equals(vaultBean.getRequestParamAttribute("existing_resource")) ? " selected" : "" %>><%= resource %></option>
<% } %></select></td></tr>
<tr><td>Description</td><td><input name="slot_description" value="<%= description %>"> <button type="submit" name="action" value="act_set_locale_desc">Other languages</button></td></tr>
<tr><td>Shared credential</td><td><label><input type="radio" name="shared" value="shared_true"<%= shared ? " checked" : "" %>> yes</label> <label><input type="radio" name="shared" value="shared_false"<%= shared ? "" : " checked" %>> no</label></td></tr>
<tr><td>Shared user ID</td><td><input name="shared_user_id"></td></tr>
<tr><td>Shared password</td><td><input type="password" name="shared_password"></td></tr>
<tr><td>Confirm the password</td><td><input type="password" name="confirm_password"></td></tr>
</table>
<button type="submit" name="action" value="act_add_slot">OK</button>
<button type="submit" name="action" value="act_cancel">Cancel</button>
</form>
