<%@ include file="/WEB-INF/jsp/common.jspf" %><%@ page import="java.util.List" %><%--
  Text clipping: the snippets found between the comments, the ones to clip (comment_snippet, their
  positions). --%><%
  List snippets = (List) portletRequest.getPortletSession().getAttribute("clipping_commentSnippets");
  List chosen = (List) portletRequest.getPortletSession().getAttribute("clipping_selectedSnippets");
%><form name="comment_clipping" method="post" action="<%= bean.getReturnURL() %>">
<p>Choose the snippets of <%= bean.getContentURLAsString() %> to clip:</p><ol class="snippets"><%
  for (int i = 0; snippets != null && i < snippets.size(); i++) {
    String snippet = new String((byte[]) snippets.get(i));
%><li><input type="checkbox" name="comment_snippet" value="<%= i %>"<%= chosen != null && chosen.contains(String.valueOf(i)) ? " checked" : "" %>/> <%= snippet %></li><%
  }
%></ol>
<p><button type="submit" name="SubmitType" value="next">Next</button> <button type="submit" name="SubmitType" value="cancel">Back</button></p>
</form>
