// Stand-in for the IDE's web application model (com.ibm.etools.webapplication), a host framework:
// the resource of a web.xml deployment descriptor.
package com.ibm.etools.webapplication;

import com.ibm.etools.j2ee.common.XMLResource;

public interface WebAppResource extends XMLResource {
}
