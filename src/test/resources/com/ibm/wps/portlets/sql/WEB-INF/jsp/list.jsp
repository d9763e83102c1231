<%@ page import="org.apache.jetspeed.portlet.PortletRequest" %><p>queries: <%= ((PortletRequest) request).getPortletSession().getAttribute("querylist") %></p>
