<%@ page import="com.ibm.wps.pdm.exception.PDMBadEnvironException,com.ibm.wps.pdm.exception.PDMNoAuthorityException,com.ibm.wps.pdm.exception.PDMNoLibraryException,org.apache.struts.Globals" %><%--
  What the library's actions refused (the exception that Struts keeps in the request). --%><%
  Object error = request.getAttribute(Globals.EXCEPTION_KEY);
%><p class="error"><%= error instanceof PDMNoAuthorityException ? "You have no access to the document library."
  : error instanceof PDMNoLibraryException ? "No document library is available to you."
  : error instanceof PDMBadEnvironException ? "The document library is not available." : "The document library could not do that." %></p>
