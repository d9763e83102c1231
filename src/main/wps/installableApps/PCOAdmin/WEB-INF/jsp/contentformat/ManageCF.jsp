<%@ page import="com.ibm.wps.pco.PCOOverAllAdmin,java.util.Iterator,java.util.TreeSet,org.apache.jetspeed.portlet.PortletResponse" %>
<form name="formats" method="post" action="<%= ((PortletResponse) response).createURI() %>">
<select name="contentFormatList" size="5">
<% for (Iterator i = new TreeSet(PCOOverAllAdmin.getPCOOverAllAdmin().getContentFormats()).iterator(); i.hasNext();) { String format = (String) i.next(); %><option<%= format.equals(request.getAttribute("selectedCFName")) ? " selected" : "" %>><%= format %></option>
<% } %></select>
<button type="submit" name="currentAction" value="addAction">New format</button>
<button type="submit" name="currentAction" value="editAction">Edit</button>
</form>
<%@ include file="../back.jspf" %>
