// Stand-in for the IDE's model 2 web providers (com.ibm.etools.model2.web.providers.model), part of
// the web diagram, a host program: the provider of a web application node (no members are called).
package com.ibm.etools.model2.web.providers.model;

public class WebAppProvider {
}
