// Stand-in for the IDE's web project feature operation (com.ibm.etools.webtools.webproject), a host
// framework: the work a feature does when its web project is created.
package com.ibm.etools.webtools.webproject;

public interface IWebProjectFeatureOperation {
}
