package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;

/*
 * Interface that allows users to select one or more of any of the values provided
 */
public interface OptionSelectionComponent extends ContentComponent {
    
    /** 
	 * If the component's optionType is OPTION_TEXT so expecting an array of option values,
     * then this accessor returns an array the option values
     * that have been selected.  The array is parallel with the result from getAvailableSelectionValues.
	 @param - none
	 @return the array if OPTION_TEXT, or null
	 */
    public String[] getSelections();
           
    /**
	 * This method sets the selected option values.  The array is parallel with the result from getAvailableSelectionValues.
     * If the content component has a 0-element string array as the selectedOptions, that is the same as having no selections set.
	 @param selectedOptions - the option values to posted (update the save buffer).  If 0 length then that is the same as no selections
	 @return none
	 */
    public void setSelections(String[] selectedOptions) throws OperationFailedException;
    
    /**
	 * This method returns an array of String values that represents all of the possible
	 * (either selected or not) selection values for an OptionComponent.    
	 @param - none
	 @return - a array of String values
	 */
    public String[] getAvailableSelectionValues();
    
    /**
     * Return whether only a single option may be selected or many, from this component.
     *
     * @return true if only a single option may be selected
     */
    public boolean isSingleSelect();

    /** 
	 * If the component's optionType is OPTION_ITEM or OPTION_CATEGORY_ID, then this
     * accessor returns an array of DocuemntIds
	 * of options that are available to be selected.  
	 @param - none
	 @return the array of category DocumentIds if it's a category, or null if not
	 */
    public DocumentId[] getAvailableCategorySelectionValues() throws OperationFailedException;
           
    /** 
	 * If the component's optionType is OPTION_ITEM or OPTION_CATEGORY_ID, then this
     * accessor returns an array of DocuemntIds
	 * of options that have been selected. 
	 @param - none
	 @return the array of category DocumentIds if it's a category, or null if not
	 */
    public DocumentId[] getCategorySelections() throws OperationFailedException;
    
    /**
	 * This method sets the the DocumentIds array of currently selected category options.
	 @param selectedOptions - the option value to posted (update the save buffer)
	 @return none
	 */
    public void setCategorySelections(DocumentId[] selectedOptions) throws OperationFailedException;
            
    /**
     * Get the OPTION_XXX type representing what kind of option values are stored in
     * this optionComponent.  Used to determine which option accessor to use.
     *
     * @param - none
     * @return the option type
     */
    public OptionType getOptionType();
    
}
