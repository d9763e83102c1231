<%@ include file="/jsp/common.jspf" %><%--
  The upload's choice (upDocChoice): a new document, or a new content of one that is there. --%>
<form name="upload" method="post" action="<%= action(pResponse, "upDocChoice", "reqFolderName", bean.getFolderName()) %>">
<p><input type="radio" name="pdmUploadDocChoice" value="true" checked/> Add a new document
<input type="radio" name="pdmUploadDocChoice" value="false"/> Replace a document</p>
<p><input type="submit" value="Next"/> <a href="<%= action(pResponse, "viewFolder", "reqFolderName", bean.getFolderName()) %>">Cancel</a></p>
</form>
