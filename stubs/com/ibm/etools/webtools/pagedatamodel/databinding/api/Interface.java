// Stand-in for the IDE's page data binding API (com.ibm.etools.webtools.pagedatamodel.databinding.api):
// the properties that a code generation template reads; each template casts it to its own interface.
package com.ibm.etools.webtools.pagedatamodel.databinding.api;

public interface Interface {
}
