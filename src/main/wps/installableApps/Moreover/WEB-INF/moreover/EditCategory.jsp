<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.wps.portlets.moreover.*" %><jsp:useBean id="editBean" type="com.ibm.wps.portlets.moreover.WpsMoreoverEditBean" scope="request"/><%--
  The topics of a category: the picked ones, the number of headlines and whether their sources
  show are saved (save_category), and the view shows them. --%>
<% WpsMoreoverCategory category = editBean.getCurrentCategory(); %>
<%@ include file="Topics.jspf" %>
