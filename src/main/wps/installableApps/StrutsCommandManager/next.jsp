<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes" %><%--
  The next page: a link back to the first page's action. --%>
<h3>Next page</h3>
<p><a href="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/welcome.do", new PortletURIAttributes()) %>">First page</a></p>
