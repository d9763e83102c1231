package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.impl.MetaDataValidatorImpl;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.TranslateTableMetaData;

import java.util.List;

/**
 * Checks PeopleSoft mediator metadata. Messages accumulate in the inherited errors list. validate
 * either returns true or throws.
 */
public class PeoplesoftMetaDataValidatorImpl extends MetaDataValidatorImpl {

	private PeoplesoftMediatorMetaData psmd;
	protected ComponentInterfaceMetaData cimd;

	/**
	 * Constructor for PeoplesoftMetaDataVAlidatorImpl
	 * @param psmd the PeoplesoftMediatorMetaData to validate
	 */
	public PeoplesoftMetaDataValidatorImpl(PeoplesoftMediatorMetaData psmd) {
		super(psmd);
		this.psmd = psmd;
	}

	/**
	 *
	 * @return true if the meta data is valid for this Peoplesoft data source.
	 * @throws InvalidMetaDataException
	 */
	public boolean validate() throws InvalidMetaDataException {
		// Checks are combined with &= rather than && so every check runs and every failure adds
		// its message.
		boolean valid = super.validate();
		// Check basic datasource meta data
		// do checks manually so all failed checks are registered.
		valid &= checkNonNull(psmd.getComponentInterfaceName(), "PeopleSoft component interface name is missing.");
		cimd = psmd.getComponentInterfaceMetaData();
		
		// Later checks dereference cimd, so a missing one ends validation at once with the errors
		// gathered so far.
		if (cimd == null) {
			errors.add("PeopleSoft component interface meta data is missing.");
			throw new InvalidMetaDataException("Invalid meta data.", null, errors);
		}
		
		valid &= checkNonNull(psmd.getMainClassName(), "No class name specified for main schema");
		valid &= checkNonNull(psmd.getFaultClassName(), "No class name specified for fault schema");
		valid &= checkPeoplesoftDataSourceType();
		valid &= checkNonNull(cimd.getName(), "PeopleSoft component interface name is missing.");
		valid &= checkNonNull(cimd.getEmfName(), "Class name for component interface is missing.");		
		valid &= checkValidPmdList(cimd.getProperties());

		valid &= validateAction(psmd.getAction());
		if (valid) {
			return true;
		} else {
			// On failure the errors are printed and then thrown. The exception carries the same
			// errors list.
			int size = errors.size();
			System.err.println("Number of PeopleSoft validation errors: " + size);
			for (int i = 0; i < size; i++) {
				System.err.println("Validation error[" + i + "]: " + errors.get(i));
			}
			throw new InvalidMetaDataException("Invalid meta data.", null, errors);
		}
	}

	/**
	 *
	 * @return a List of Strings that describe errors in the constructor metadata
	 */
	public List getValidationErrors() {
		// Returns the errors list itself, filled by validate.
		return errors;
	}

	/**
	 * Run the check for a valid Peoplesoft data source type.
	 * This checks the meta data's getDataSourceType() method to determine if the meta data is valid
	 * @return true if valid, false if invalid
	 */
	 protected boolean checkPeoplesoftDataSourceType() {
		// Case-sensitive comparison. getDataSourceType must return non-null here.
		if (psmd.getDataSourceType().equals("PeopleSoft")) {
			return true;
		} else {
			errors.add("Data source type must be set to PeopleSoft");
			return false;
		}
	}

	/**
	 * Run the any action specific checks.
	 * This validates the action that is passed in.
	 * @return true if valid, false if invalid
	 */
	protected boolean validateAction(Action action) {
		if (action == null) {
			errors.add("No action specified.");
			return false;
		}
		if (action == Action.CREATE_LITERAL) {
			return validateCreateAction();
		}
		if (action == Action.RETRIEVE_BY_GET_KEYS_LITERAL) {
			return validateRetrieveAction();
		}
		if (action == Action.RETRIEVE_BY_FIND_KEYS_LITERAL) {
			return validateRetrieveAction();
		}
		if (action == Action.UPDATE_LITERAL) {
			return validateUpdateAction();
		}
		if (action == Action.RETRIEVE_PROMPT_TABLE_CHOICES_LITERAL) {
			return validateRetrievePromptTableAction();
		}
		// An action not listed returns false without adding a message to errors.
		return false;
	}
	
	/**
	 * Run create action specific checks
	 * @return true if valid, false if invalid
	 */
	protected boolean validateCreateAction() {
		return checkNonNull(psmd.getOutputClassName(), "No class name specified for output schema");
	}

	/**
	 * Run retrieve action specific checks
	 * @return true if valid, false if invalid
	 */
	protected boolean validateRetrieveAction() {
		return checkNonNull(psmd.getParamClassName(), "No class name specified for param schema");
	}
	
	/**
	 * Run update action specific checks
	 * @return true if valid, false if invalid
	 */
	protected boolean validateUpdateAction() {
		return checkNonNull(psmd.getParamClassName(), "No class name specified for param schema");
	}
	
	/**
	 * Run retrieve prompt table action specific checks
	 * @return true if valid, false if invalid
	 */
	protected boolean validateRetrievePromptTableAction() {
		boolean valid = true;
		// Check that only one property in total is defined
		if (cimd.getProperties().size() != 1) {
			errors.add("Only one property can be specified.");
			return false;
		}
		return valid;
	}	

	/*********************************************************************
	 * Property Meta Data validation methods
	 */
	
	/**
	 * Loop through property meta data and perform any necesary validation
	 * On each pmd, denoted by activation, perform all neccesary validation.
	 * 
	 * @param pmdList to be validated
	 * @return true if all active properties have valid constraints
	 */
	protected boolean checkValidPmdList(List pmdList) {
		// Should we throw an exception if the pmdList is null ???
		// For now return false. Assume implementor checks on pmdList==null
		if (pmdList == null || pmdList.size() == 0) {
			errors.add("No properties specified in component interface.");
			return false;
		}
		// Only active properties are validated, and at least one must be active.
		boolean anyActive = false;
		boolean allValid = true;
		for (int i=0; i<pmdList.size(); i++) {
			PropertyMetaData pmd = (PropertyMetaData) pmdList.get(i);
			if (pmd.isActive()) {
				anyActive = true;
				allValid &= validatePropertyMetaData(pmd);
			}
		}
		if (! anyActive) {
			errors.add("No properties activated in component interface.");
			return false;
		} else {
			return allValid;
		}
	}
	
	/**
	 * Validate the given property meta data. Returns early if the property
	 * or its collection has no name.
	 * 
	 * @param pmd the property to be validated
	 * @return true if the the parameter meta data is valid, false if not
	 */
	protected boolean validatePropertyMetaData(PropertyMetaData pmd) {
		// Recursive: a collection property validates its active sub-properties the same way, at
		// any depth.
		boolean valid = true;
		String pname = pmd.getName();
		valid &= checkNonNull(pname, "Property has no name.");
		if (!valid) {
			// Return here, prevents null pointer from trying to access the name
			return false;
		}
		valid &= checkNonNull(pmd.getEmfName(), "No emf name specified for property: "+pname);
		// Check that the leaf property had a non-null type
		if (! pmd.isCollection()) {
			// Collection properties need no type.
			valid &= checkNonNull(pmd.getType(), "No type specified for property: "+pname);
		}
		if (pmd.isTranslateTable()) {
			TranslateTableMetaData ttmd = pmd.getTranslateTableMetaData();
			valid &= checkNonNull(ttmd, "No translatet table meta data for translate table property: "+pname);
			// The translate table's name checks run only when its metadata exists.
			if (ttmd != null) {
				valid &= checkNonNull(ttmd.getTranslateTableName(), "No name for translate table meta data for property: "+pname);
				valid &= checkNonNull(ttmd.getEmfName(), "No emf name specified in translate table meta data for property: "+pname);
			}
		}
		if (pmd.isCollection()) {
			CollectionMetaData colmd = pmd.getCollectionMetaData();
			if (colmd == null) {
				valid = false;
				errors.add("No collection meta data for property: "+pname);
			} else {
				valid &= checkNonNull(colmd.getName(), "Collection property has no name.");
				// valid also reflects earlier failures of this property. So a missing EMF name,
				// type or collection name skips the collection's EMF name check and its
				// sub-property checks.
				if (valid) {
					valid &= checkNonNull(colmd.getEmfName(), "No emf name specified for collection property: "+pname);
					List props = colmd.getProperties();
					// colmd.getProperties must return a non-null list.
					for (int i=0; i<props.size(); i++) {
						// Do we want to validate properties that are inactive??
						PropertyMetaData subpmd = (PropertyMetaData) props.get(i);
						if (subpmd.isActive()) {
							valid &= validatePropertyMetaData(subpmd);
						}
					}
				}
			}
		}
		return valid;
	}

}
