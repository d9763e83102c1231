// Stand-in for the IDE's web project wizard element (com.ibm.etools.webtools.webproject), a host
// framework: an element other than a feature that a plug-in adds to the web project wizard.
package com.ibm.etools.webtools.webproject;

public interface IWebProjectElementData {
}
