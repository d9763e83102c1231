/*
 * Composed operation whose only setup is binding the portlet project creation data model passed to
 * its constructor.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.wtp.common.operation.FailSafeComposedOperation;

public class PortletCreationOperation extends FailSafeComposedOperation
{

	public PortletCreationOperation(PortletProjectCreationDataModel model)
	{
		setOperationDataModel(model);
	}
}
