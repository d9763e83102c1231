<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes" %><%--
  The clock: the time that GetTimeAction put in its form bean, and a link that runs the action again. --%>
<p class="clock">The time is ${clockBean.time}.</p>
<p><a href="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/getTime.do", new PortletURIAttributes()) %>">Refresh</a></p>
