// Stand-in for the IDE's web project wizard feature (com.ibm.etools.webtools.webproject), a host
// framework: a feature that a web project wizard offers, with its label and description.
package com.ibm.etools.webtools.webproject;

public interface IWebProjectFeature {
	String getLabel();

	String getDescription();
}
