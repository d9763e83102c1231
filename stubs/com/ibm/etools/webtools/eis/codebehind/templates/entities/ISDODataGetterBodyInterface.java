// Stand-in for the IDE's EIS tools code-behind templates (com.ibm.etools.webtools.eis.codebehind.templates.entities):
// the settings of a data object's result getter.
package com.ibm.etools.webtools.eis.codebehind.templates.entities;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

public interface ISDODataGetterBodyInterface extends Interface {

	public String getMediatorGetterName();

	public String getSDODataFieldName();

	public String getSDODataFieldType();

	public short getAction();

	public String getActionSpecificCode();

	public boolean isExistingSDOFromScope();

	public String getScopeName();

	public String getScopeRetrievalKey();
}
