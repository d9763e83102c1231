<p>the next page</p>
