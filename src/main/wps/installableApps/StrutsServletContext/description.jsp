<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes,com.ibm.wps.struts.example.servletcontext.KayakDescriptionBean" %><%--
  The kayak that the action described (its form bean), or none when the manufacturer doesn't make the model. --%><%
  KayakDescriptionBean kayak = (KayakDescriptionBean) request.getAttribute("kayakDescriptionBean");
  if (kayak.getKayakModel() == null || kayak.getKayakModel().length() == 0) { %>
<p class="kayak">No such kayak.</p>
<% } else { %>
<p class="kayak"><%= kayak.getKayakDescription() %>, a <%= kayak.getKayakType() %> kayak by <%= kayak.getKayakManufacturer() %></p>
<% } %>
<p><a href="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/displayManufacturers.do", new PortletURIAttributes()) %>">Manufacturers</a></p>
