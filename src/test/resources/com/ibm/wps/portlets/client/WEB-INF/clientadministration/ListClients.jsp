<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.ClientDescriptor,com.ibm.wps.portlets.client.ClientList,com.ibm.wps.services.identification.IdentificationMgr,java.util.Iterator" %><%
  ClientList clients = (ClientList) request.getAttribute("cl_clients");
  for (Iterator i = clients.iterator(); i.hasNext();) {
    ClientDescriptor client = (ClientDescriptor) i.next();
    out.print("<p>" + client.getUserAgentPattern() + ": " + IdentificationMgr.getIdentification().serialize(client.getObjectID()) + "</p>");
  }
  out.print("<p>selected: " + clients.get((ObjectID) request.getAttribute("cl_client")).getUserAgentPattern() + "</p>");
  com.ibm.wps.portlets.client.MessageBean message = (com.ibm.wps.portlets.client.MessageBean) request.getAttribute("cl_message");
  out.print("<p>message: " + (message == null ? null : message.getKey() + " " + message.getParameter()) + "</p>");
  out.print("<p>form: " + request.getAttribute("cl_uri") + "</p>");
%>
