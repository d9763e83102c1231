<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes" %><%--
  The first page: a link to the next page's action. --%>
<h3>First page</h3>
<p><a href="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/next.do", new PortletURIAttributes()) %>">Next page</a></p>
