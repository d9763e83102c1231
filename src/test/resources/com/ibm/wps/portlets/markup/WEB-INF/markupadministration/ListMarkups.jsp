<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.MarkupDescriptor,com.ibm.wps.portlets.markup.MarkupList,com.ibm.wps.services.identification.IdentificationMgr,java.util.Iterator,com.ibm.wps.portlets.markup.MessageBean" %><%
  MarkupList markups = (MarkupList) request.getAttribute("mk_markups");
  for (Iterator i = markups.iterator(); i.hasNext();) {
    MarkupDescriptor markup = (MarkupDescriptor) i.next();
    out.print("<p>" + markup.getName() + ": " + IdentificationMgr.getIdentification().serialize(markup.getObjectID()) + "</p>");
  }
  out.print("<p>selected: " + markups.get((ObjectID) request.getAttribute("mk_markup")).getName() + "</p>");
  MessageBean message = (MessageBean) request.getAttribute("mk_message");
  out.print("<p>message: " + (message == null ? null : message.getKey() + " " + message.getParameter()) + "</p>");
  out.print("<p>form: " + request.getAttribute("mk_uri") + "</p>");
%>
