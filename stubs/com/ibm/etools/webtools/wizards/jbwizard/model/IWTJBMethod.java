/* Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards.jbwizard.model), a host
 * framework: a form field that stands for a bean method; type only. */
package com.ibm.etools.webtools.wizards.jbwizard.model;

public interface IWTJBMethod extends IWTJBFormFieldData {
}
