<%-- The help mode. --%>
<p>The SQL portlet runs SELECT queries against databases that a JDBC driver on the portal's class path reaches. Its view
lists your queries: choose one to see its results, sorted by the column you choose, a page at a time. In edit mode add,
change or delete a query; Test runs it before you save it.</p>
