package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.ui.PznContext;

/**
 *   <p>Encapsulate the concept of how a property was selected and 'processed' after a selection
 *   was made.</p> 
 * 
 */
public interface IPickablePropertyProcessor extends IProperty
{

	/**
	 * <p>
	 * This is the notification that this property needs to be editable by
	 * the selection of one or more keys.  Note that this may involve
	 * additional user interaction through a dialog in order to determine what that
	 * selection is.
	 * 
	 * @param formalParameters the names of arguments
	 * @param context the personalization context
	 */
	public void resolveSelection(String[] formalParameters, PznContext context);

	/**
	 * Counterpart to resolveSelection; implementations decide what state a reset clears.
	 */
	public void resetSelection();
}
