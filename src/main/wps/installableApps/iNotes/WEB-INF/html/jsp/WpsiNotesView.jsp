<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="editBean" class="com.ibm.wps.portlets.inotes.WpsiNotesEditBean" scope="request"/><%--
  The iNotes view of the user's mail database on his server, in a frame. --%>
<iframe src="<%= editBean.getUrlString() %>" height="<%= editBean.getHeight() %>" width="<%= editBean.getWidth() %>" scrolling="<%= editBean.getScrolling() %>"><a href="<%= editBean.getUrlString() %>"><%= editBean.getPimApplication() %></a></iframe>
