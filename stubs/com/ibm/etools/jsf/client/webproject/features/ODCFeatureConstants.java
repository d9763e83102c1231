// Stand-in for the IDE's Faces Client tooling (com.ibm.etools.jsf.client.webproject.features): the
// constants of the Faces Client web project feature.
package com.ibm.etools.jsf.client.webproject.features;

public interface ODCFeatureConstants {
}
