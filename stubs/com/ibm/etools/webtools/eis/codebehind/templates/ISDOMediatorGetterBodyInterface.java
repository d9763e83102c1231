// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.codebehind.templates): the
// properties that the back-end connectors' SDO mediator getter templates read.
package com.ibm.etools.webtools.eis.codebehind.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface ISDOMediatorGetterBodyInterface extends Interface {

	public String getMediatorFieldName();

	public String getMetaDataFilePathFieldName();

	public String getConnectionPropsName();

	public String getJndiName();

	public String getUserKeyName();

	public String getPasswordKeyName();
}
