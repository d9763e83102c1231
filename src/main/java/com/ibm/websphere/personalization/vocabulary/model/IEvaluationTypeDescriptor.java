package com.ibm.websphere.personalization.vocabulary.model;

import com.ibm.websphere.personalization.RequestContext;

import java.util.Locale;

/**
 * <p>This class represents the descriptor of an evaluation type used in the 
 * evaluation engine.</p>
 * 
 * <p>This class will be
 * used to carry out the functions associated with the evaluation as well
 * as the modeling of value type for the editor logic.</p>
 */

public interface IEvaluationTypeDescriptor
{

    /**
     * Return the name of the evaluation type descriptor.
     * @return String
     */
    public abstract String getEvaluationTypeName();

    /**
     * Return an array of operators that are applicable to the evaluation type descriptor.
     * @return String[]
     */
    public abstract String[] getOperators();

    /**
     * Return the UI type for the evaluation type descriptor.
     * @return String
     */
    public abstract String getUiType();

    /**
     * Return the Menu string to be displayed in the control for this evaluation type.
     * @param locale
     * @return String
     */
    public abstract String getMenuItemString(Locale locale);

    /**
     * This method will form a display string associated with the selected predicate
     * for the given value.
     * 
     * @param locale
     * @param value
     * @return String
     */
    public abstract String getDisplayString(Locale locale, String value);

    /**
     * Indicator for specifying if a value may be edited inline
     * when in rule editing mode.
     * @return boolean
     */
    public abstract boolean isDirectEditAllowed();

    /**
     * Returns a function call in javascript to open the associated editor's
     * select window in order to make a selection from a value type.
     * 
     * @param locale the locale
     * @return the jscript method to be instantiated when wanting to edit a
     * property value.
     */
    public abstract String getEditorMethod(Locale locale);

    /**
     * Returns the arguments that will be passed to the editor method.
     * @param context
     * @return String
     */
    public abstract String getEditorMethodParameters(RequestContext context);

    /**
     * Defines the array of required javascript and css includes minimally required
     * for properties to edit themselves.
     * 
     * @param locale
     * @return
     */
    public abstract String[] getRequiredIncludes(Locale locale);
}
