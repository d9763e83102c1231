<%= "<p>mail: need info, store " + ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("mailStore") + "</p>" %>
