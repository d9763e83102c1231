<%@ page import="com.ibm.wps.pco.*" %><%
  PCOContentFormat memo = PCOOverAllAdmin.getPCOOverAllAdmin().getPCOContentFormatInstance("Memo");
  out.print("<p>formats: " + new java.util.TreeSet(PCOOverAllAdmin.getPCOOverAllAdmin().getContentFormats())
      + " " + (memo == null ? null : memo.getTabulatorModeAttributes()) + "</p><p>save: " + request.getAttribute("save_uri") + "</p>");
%>
