<%@ include file="/jsp/common.jspf" %><%--
  The edit mode: the user's documents a page (numDocs), the days his updates cover (subTime) and the
  editors he uses (textEdit, ssEdit, presEdit), saved by savePortletData. --%>
<form name="preferences" method="post" action="<%= action(pResponse, "savePortletData") %>">
<p>Documents on a page: <input type="text" name="numDocs" size="3" value="<%= request.getAttribute("pdmPagination") %>"/></p><%
  if (Boolean.TRUE.equals(request.getAttribute("pdmUpdates"))) {
%><p>Updates of the last <input type="text" name="subTime" size="3" value="<%= request.getAttribute("pdmSubNumDays") %>"/> days</p><%
  }
  if (Boolean.TRUE.equals(request.getAttribute("pdmEditors"))) {
%><p>Editors: <input type="checkbox" name="textEdit" value="true"<%= Boolean.TRUE.equals(request.getAttribute("pdmText")) ? " checked" : "" %>/> text
<input type="checkbox" name="ssEdit" value="true"<%= Boolean.TRUE.equals(request.getAttribute("pdmSheet")) ? " checked" : "" %>/> spreadsheet
<input type="checkbox" name="presEdit" value="true"<%= Boolean.TRUE.equals(request.getAttribute("pdmPresent")) ? " checked" : "" %>/> presentation</p><%
  }
%><p><input type="submit" value="Save"/></p>
</form>
