<p>user name: <%= ((javax.portlet.PortletRequest) request.getAttribute("javax.portlet.request")).getPreferences().getValue("username", null) %></p>
