<%@ page import="javax.portlet.PortletMode,javax.portlet.PortletURL,javax.portlet.RenderResponse,com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes,java.util.Iterator,org.apache.struts.Globals,org.apache.struts.action.ActionMessage,org.apache.struts.action.ActionMessages,org.apache.struts.util.MessageResources" %><%--
  Edit mode: the messages of the last save, and the configuration form with its transaction token, posted to the save action
  in view mode; Cancel goes back to view mode. --%><%
  PortletURIAttributes inView = new PortletURIAttributes();
  inView.setPortletMode(PortletMode.VIEW.toString());
  PortletURL cancel = ((RenderResponse) request.getAttribute("javax.portlet.response")).createRenderURL();
  cancel.setPortletMode(PortletMode.VIEW);
  ActionMessages messages = (ActionMessages) request.getAttribute(Globals.MESSAGE_KEY);
  MessageResources texts = (MessageResources) request.getAttribute(Globals.MESSAGES_KEY);
  for (Iterator i = messages == null ? null : messages.get(); i != null && i.hasNext();) { %>
<p class="message"><%= texts.getMessage(((ActionMessage) i.next()).getKey()) %></p>
<% } %>
<form name="credentialsBean" method="post" action="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/html/edit/saveConfiguration.do", inView) %>">
  <input type="hidden" name="<%= org.apache.struts.taglib.html.Constants.TOKEN_KEY %>" value="<%= session.getAttribute(Globals.TRANSACTION_TOKEN_KEY) %>"/>
  <label>User name <input name="username"/></label>
  <label>Password <input type="password" name="password"/></label>
  <input type="submit" value="Save"/>
</form>
<p><a href="<%= cancel %>">Cancel</a></p>
