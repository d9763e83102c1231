<p>placeholder view</p>
