<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes,com.ibm.wps.struts.example.servletcontext.model.KayakModel,java.util.Iterator,org.apache.struts.util.LabelValueBean" %><%--
  The manufacturers: the chosen one is posted to the action that finds its models. --%>
<form name="kayakModelsBean" method="post" action="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/displayKayakModels.do", new PortletURIAttributes()) %>">
  <label>Manufacturer <select name="current">
<%  for (Iterator i = KayakModel.getKayakManufacturers().iterator(); i.hasNext();) {
      LabelValueBean manufacturer = (LabelValueBean) i.next(); %>
    <option value="<%= manufacturer.getValue() %>"><%= manufacturer.getLabel() %></option>
<%  } %>
  </select></label>
  <input type="submit" value="Show models"/>
</form>
