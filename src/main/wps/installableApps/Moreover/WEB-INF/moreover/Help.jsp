<%@ page contentType="text/html; charset=UTF-8" %>
<p>The news portlet shows the headlines of the topics you pick. In edit mode, open a category, tick its
topics, choose how many headlines show and whether their sources show, and save. Under Custom Category,
make your own topic from a search of the news server's words, topics and sources.</p>
