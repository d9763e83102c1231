<%-- The help mode. --%>
<p>The CSV viewer shows a file of comma separated values as a table. In edit mode set the file's URI, an http URL or a
path on this server such as CSV/sample.csv, and the separator of its values (a comma if none is given).</p>
