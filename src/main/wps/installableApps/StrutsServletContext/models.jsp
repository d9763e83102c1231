<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes,java.util.Collection,java.util.Iterator,org.apache.struts.util.LabelValueBean" %><%--
  The models that the action found for the manufacturer (request attribute KayakModels): the chosen one is posted to
  the action that describes it. --%><%
  Collection models = (Collection) request.getAttribute("KayakModels");
  if (models == null) { %>
<p class="models">The manufacturer makes no kayaks.</p>
<% } else { %>
<form name="kayakDescriptionBean" method="post" action="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/displayKayakDescription.do", new PortletURIAttributes()) %>">
  <ul class="models">
<%  for (Iterator i = models.iterator(); i.hasNext();) {
      LabelValueBean model = (LabelValueBean) i.next();
      if (model.getLabel().length() > 0) { %>
    <li><label><input type="radio" name="kayakModel" value="<%= model.getValue() %>"/><%= model.getLabel() %></label></li>
<%    }
    } %>
  </ul>
  <input type="submit" value="Describe"/>
</form>
<% } %>
<p><a href="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/displayManufacturers.do", new PortletURIAttributes()) %>">Manufacturers</a></p>
