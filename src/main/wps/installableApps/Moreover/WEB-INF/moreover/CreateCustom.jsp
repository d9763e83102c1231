<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.wps.portlets.moreover.*" %><jsp:useBean id="editBean" type="com.ibm.wps.portlets.moreover.WpsMoreoverEditBean" scope="request"/><jsp:useBean id="customBean" type="com.ibm.wps.portlets.moreover.WpsMoreoverCustomBean" scope="request"/><%--
  A new topic from a search of the Moreover server: its name and logo, the words to find (or not),
  the catalog topics and the sources to search; the portlet then shows the search's news to save. --%>
<form name="custom" method="post" action="<%= editBean.getEditURI() %>">
<p>Name: <input type="text" name="topicname" value="<%= customBean.getTitle() %>"> Logo URL: <input type="text" name="logourl" value="<%= customBean.getLogoUrl() == null ? "" : customBean.getLogoUrl() %>"></p>
<p><input type="radio" name="searchtype" value="keywords"<%= customBean.getFullText() ? "" : " checked" %>> Keywords <input type="radio" name="searchtype" value="fulltext"<%= customBean.getFullText() ? " checked" : "" %>> Full text</p>
<p>With the words (a|b for either, commas between words): <input type="text" name="words" value="<%= customBean.getWords() == null ? "" : customBean.getWords() %>"></p>
<p>Without the words: <input type="text" name="notwords" value="<%= customBean.getNotWords() == null ? "" : customBean.getNotWords() %>"></p>
<p>Topics: <select name="topics" multiple size="5"><% for (Iterator cs = editBean.categoryIterator(); cs != null && cs.hasNext();) for (Iterator ts = ((WpsMoreoverCategory) cs.next()).iterator(); ts.hasNext();) { String t = ((WpsMoreoverTopic) ts.next()).getName(); %>
<option<%= customBean.isTopicSelected(t) ? " selected" : "" %>><%= t %></option><% } %></select>
Sources: <select name="sources" multiple size="5"><% for (Iterator it = customBean.getSourceList().iterator(); it.hasNext();) { String s = (String) it.next(); %>
<option<%= customBean.isSourceSelected(s) ? " selected" : "" %>><%= s %></option><% } %></select></p>
<input type="submit" value="Search"> <a href="<%= editBean.getEditURI() %>"><%= WpsMoreoverNlsBean.getInstance().getMessage("MoreoverCancelButton", request.getLocale()) %></a>
</form>
