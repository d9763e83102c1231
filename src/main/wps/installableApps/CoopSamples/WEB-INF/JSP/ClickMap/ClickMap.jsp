<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.wps.coop.samples.map.*" %><%
  ClickMapBean bean = (ClickMapBean) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("CLICK_MAP_BEAN");
  MapCityData current = bean == null ? null : bean.getCurrentCityData(); %><%--
  The map's cities: a click on one posts it to the change-city action, which publishes it. --%>
<p class="city"><%= current == null ? "Pick a city on the map." : "City: " + current.getCityName() %></p>
<form name="map" method="post" action="<%= request.getAttribute("Change_City_URI") %>">
<% MapCityData[] cities = ClickMapBean.getCities(); for (int i = 0; i < cities.length; i++) { %>
<button type="submit" name="City" value="<%= cities[i].getCityName() %>"<%= cities[i] == current ? " disabled" : "" %>><%= cities[i].getCityName() %></button><% } %>
</form>
