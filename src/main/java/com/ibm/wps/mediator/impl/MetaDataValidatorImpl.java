package com.ibm.wps.mediator.impl;

import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MetaDataValidator;

import java.util.ArrayList;
import java.util.List;

public class MetaDataValidatorImpl implements MetaDataValidator
{
	protected CommandMediatorMetaData cmmd;

	protected List errors;

	public MetaDataValidatorImpl(CommandMediatorMetaData cmmd)
	{
		this.cmmd = cmmd;
		errors = new ArrayList();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.mediator.MetaDataValidator#validate()
	 */
	@Override
	public boolean validate() throws InvalidMetaDataException
	{
		// Every check runs, so all missing values are reported together. The errors list is
		// cleared first, so each call reports only the current state.
		errors.clear();
		checkNonNull(cmmd.getName(), "Mediator name missing.");
		checkNonNull(cmmd.getNamespace(), "Mediator namespace missing.");
		checkNonNull(cmmd.getDataSourceType(), "Data source type missing.");
		checkNonNull(cmmd.getType(), "Mediator type missing.");
				
		// Returns the outcome only; nothing here throws.
		return errors.size() == 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.mediator.MetaDataValidator#getValidationErrors()
	 */
	@Override
	public List getValidationErrors()
	{
		return errors;
	}

	protected boolean checkNonNull(Object o, String message)
	{
		if (o == null)
		{
			errors.add(message);
			return false;
		}
		return true;
	}
}
