package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.impl.MetaDataValidatorImpl;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.BusinessComponentMetaData;
import com.ibm.wps.wpai.mediator.siebel.FieldMetaData;
import com.ibm.wps.wpai.mediator.siebel.MultiValueLinkMetaData;
import com.ibm.wps.wpai.mediator.siebel.PickListMetaData;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class implements the MetaDataValidator interface to provide validation of all fields in
 * the meta data for the Siebel mediators.
 */
public class SiebelMetaDataValidatorImpl extends MetaDataValidatorImpl {

	/** 
	 * The meta data to validate.
	 */
	protected SiebelMediatorMetaData smd;
	/**
	 * Assigned inside validate and read by the action and Id checks, so those checks must run
	 * after it is set.
	 */
	protected BusinessComponentMetaData bcmd;
	
	/**
	 * Used to track multi value link meta data elements. The key is the name of the metadata
	 * and the associated value is the actual meta data object.
	 */
	protected Map mvlMap;
	
	/**
	 * Creates a new MetaData validator storing off the meta data object.
	 * @param md SiebelMediatorMetaData object to validate
	 */
	public SiebelMetaDataValidatorImpl(SiebelMediatorMetaData md) {
		super(md);
		smd = md;
	}
		
	/**
	 * This does all validation of the meta data. For each meta data object in the hierarchy it ensures 
	 * that the values are correct.
	 * @return boolean representing whether or not the supplied meta data is valid.
	 * @throws InvalidMetaDataException Thrown during validation to indicate that the meta data was invalid. 
	 * If this exception is thrown then the errors in the validator should not be processed or danger 
	 * of a null pointer is probable. 
	 */
	public boolean validate() throws InvalidMetaDataException{
		// The base class checks run first. Messages from every check accumulate in the inherited
		// errors list.
		boolean valid = super.validate();
		
		// Check for Siebel name of object.
		valid &= checkNonNull(smd.getBusinessObjectName(), "Siebel business object name is missing.");
		// Missing business component meta data ends validation at once, because every later check
		// reads bcmd. The errors gathered so far travel in the exception.
		bcmd = smd.getBusinessComponentMetaData();
		if (bcmd == null) { // All done here
			errors.add("Siebel business component meta data is missing.");
			throw new InvalidMetaDataException("Invalid meta data.", null, errors);
		}
		
		// The non-short-circuit & makes every check run and record its message instead of stopping
		// at the first failure.
		valid &=	 checkNonNull(smd.getMainClassName(), "No class name specified for main schema") 
		  & checkNonNull(smd.getFaultClassName(), "No class name specified for fault schema") 
		  & checkSiebelDataSourceType()
		  & checkNonNull(bcmd.getName(), "Siebel business component name is missing.") 
	      & checkNonNull(bcmd.getEmfName(), "Class name for business component is missing.")
		  & checkNonNull(bcmd.getViewMode(), "No view mode specified.");
	
		// Initialize map
		mvlMap = new HashMap();
		
		// mvlMap is reset on each validate call before the field checks fill it. As a result, a
		// link shared by several fields has its emf name checked once.
		valid &= checkValidFmdList(bcmd.getFieldMetaData()) & validateAction(smd.getAction());
		
		// Any failure is reported by exception, so a normal return always yields true.
		if (!valid) {
			System.out.println("Num errors: " + errors.size());
			for (int i = 0; i < errors.size(); i++) {
				System.out.println(errors.get(i));
			}
			throw new InvalidMetaDataException("Invalid meta data.", null, errors);
		}
		return valid;
	}

	/**
	 * Returns list of validation errors. This is used to determine all errors with the meta data. 
	 * The list consists of Strings describing the validation errors.
	 */
	public List getValidationErrors() {
		return errors;
	}
		
	/**
	 * Checks for valid Siebel data source type in the meta data.
	 * @return boolean
	 */
	protected boolean checkSiebelDataSourceType() {
		// Case-sensitive comparison against "Siebel".
		if (smd.getDataSourceType().equals("Siebel")) {
			return true;
		}
		else {
			errors.add("Data source type must be set to Siebel");
			return false;
		}
	}
	
	/**
	 * Validates type of action to ensure it is set appropriately and that
	 * relevant settings for the type of action are properly set.
	 * @param action
	 * @return boolean indicating if action is appropriate.
	 */
	protected boolean validateAction(Action action) {

		if (action == null) {
			errors.add("No action specified.");
			return false;
		}
		if (action == Action.CREATE_LITERAL) {
			return validateCreateAction();
		}
		else if (action == Action.RETRIEVE_LITERAL) {
			return validateRetrieveAction();
		}
		else if (action == Action.DELETE_LITERAL) {
			return validateDeleteAction();
		}
		else if (action == Action.UPDATE_LITERAL) {
			return validateUpdateAction();
		}
		else if (action == Action.RETRIEVE_PICKLIST_CHOICES_LITERAL) {
			return validateRetrievePicklistAction();
		}
		return false;
	}
	
	/**
	 * Validates settings for create action. 
	 * @return boolean
	 */
	protected boolean validateCreateAction() {

		// Create needs only an output schema class. It does not require an active Id field.
		return (checkNonNull(smd.getOutputClassName(), "No class name specified for output schema"));
	}

	/**
	 * Validates settings for retrieve action. 
	 * @return boolean
	 */
	protected boolean validateRetrieveAction() {
		// Retrieve and delete both need a param schema class and an active Id field, but no search
		// spec on that field.
		return checkNonNull(smd.getParamClassName(), "No class name specified for param schema")
			& checkIdIsActive(false); 
	}

	/**
	 * Validates settings for delete action. 
	 * @return boolean
	 */
	protected boolean validateDeleteAction() {
		
		return checkNonNull(smd.getParamClassName(), "No class name specified for param schema")
			& checkIdIsActive(false);
	}
	
	/**
	 * Validates settings for update action. 
	 * @return boolean
	 */
	protected boolean validateUpdateAction() {
		// Update also requires a search spec on the Id field.
		return checkNonNull(smd.getParamClassName(), "No class name specified for param schema")
			& checkIdIsActive(true);
	}
	
	/**
	 * Validates settings for retrieve pick list choices action. 
	 * @return boolean
	 */
	protected boolean validateRetrievePicklistAction() {
		// Exactly one field entry is required, counted whether or not it is active.
		List fmdList = bcmd.getFieldMetaData();
		if (fmdList.size() != 1) {
			errors.add("Only one field must be specified.");
			return false;
		}
		return true;
	}
	
	/**
	 * Validates that the Id field is marked as active.
	 * @param checkSearchSpec Boolean indicating if the search spec for the Id field should be 
	 * checked. A value of true will cause it to be checked.
	 * @return boolean
	 */
	protected boolean checkIdIsActive(boolean checkSearchSpec) {
		// The Id field is looked up in the map under the field name "Id".
		FieldMetaData fmd = (FieldMetaData) bcmd.getFieldMetaDataMap().get("Id");
		if (fmd != null && fmd.isActive()) {
			if (checkSearchSpec) {
				if (fmd.getSearchSpec() != null) {
					return true;
				}
				errors.add("No search spec specified for Id field.");
				return false;
			}
			return true;
		}
		errors.add("Id field is not marked active.");
		return false;
	}
	
	/**
	 * Validates that the specified list is non empty, has at least one active field and
	 * that all active fields are valid.
	 * @param fmds list of FieldMetaData objects
	 * @return boolean
	 */
	protected boolean checkValidFmdList(List fmds) {
		
		if (fmds == null || fmds.size() == 0) {
			errors.add("No fields specified in business component.");
			return false;
		}
		// All active fields are validated even after one fails, so every error is collected.
		// Inactive fields are not checked, and at least one field must be active.
		boolean fieldActive = false;
		boolean valid = true;
		for (int i = 0; i < fmds.size(); i++) {
			FieldMetaData fmd = (FieldMetaData) fmds.get(i);
			if (fmd.isActive()) {
				fieldActive = true;
				valid &= validateFieldMetaData(fmd);
			}
		}
		
		if (!fieldActive) {
			errors.add("No fields activated in business component.");
			return false;
		}
		return valid;
	}
	
	/** 
	 * Validates a single FieldMetaData object. This checks that it and its
	 * sub objects are non-null and contain the appropriate types. It also checks
	 * that the emf name is not null.
	 * @param fmd
	 * @return boolean
	 */
	protected boolean validateFieldMetaData(FieldMetaData fmd) {
		boolean valid = true;
		
		String fieldName = fmd.getFieldName();
		
		// The other messages use the field name to identify the field, so a missing name returns
		// early.
		valid &= checkNonNull(fieldName, "Field has no name.");
		if (!valid) 
			return false;
		valid &= checkNonNull(fmd.getEmfName(), "No emf name specified for field: " + fieldName);		
		valid &= checkNonNull(fmd.getFieldType(), "No type specified for field: " + fieldName);
	
		if (fmd.isPickList()) {
			PickListMetaData pickListMetaData = fmd.getPickListMetaData();
			valid &= checkNonNull(pickListMetaData, "No pick list meta data for picklist field: " + fieldName);
			// The nested checks run only when pick list meta data exists; the missing case is
			// already recorded above.
			if (pickListMetaData != null) {
				valid &= checkNonNull(pickListMetaData.getPickListName(), "No name for picklist metadata for field:" + fieldName) &
					checkNonNull(pickListMetaData.getEmfName(), "No emf name specified in picklist metadata for field: " + fieldName) &
					checkNonNull(pickListMetaData.getPickMapField(), "No pick map field in picklist metadata for field: " + fieldName) &
					checkNonNull(pickListMetaData.getPickListCommandHint(), "No command name in picklist metadata for field: " + fieldName);
			}
		}
				
		if (fmd.isMultiValued()) {
			MultiValueLinkMetaData mvlmd = fmd.getMultiValueLinkMetaData();
			if (mvlmd == null) {
				valid = false;
				errors.add("No multi value link meta data for field: " + fieldName);
			}
			else {// See if already processed a field for this mvd
				// The map is keyed by link name. A link already present was checked for an emf
				// name by an earlier field, so two link objects with the same name count as one.
				String mvlName = mvlmd.getName();
				if (mvlName == null) {
					valid = false;
					errors.add("Null name for multi value link for field: " + fieldName);
				}
				else if (!mvlMap.containsKey(mvlName)) {
					valid &= checkNonNull(mvlmd.getEmfName(), "No emf name for multi value link: " + mvlName);
					mvlMap.put(mvlName, mvlmd);
				}
			}
		}
		return valid;
	}	
}
