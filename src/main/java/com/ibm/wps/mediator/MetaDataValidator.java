/*
 * Contract for a yes-or-no validation check that may throw, plus a list of validation errors.
 */
package com.ibm.wps.mediator;

import java.util.List;

public interface MetaDataValidator {
    public boolean validate() throws InvalidMetaDataException;

    public List getValidationErrors();
}
