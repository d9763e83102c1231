<p>common view</p>
