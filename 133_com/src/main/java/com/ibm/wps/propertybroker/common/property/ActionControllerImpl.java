package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.ActionController;
import com.ibm.portal.propertybroker.property.ActionType;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds the settings of a property broker action.
 */
public class ActionControllerImpl
    extends BaseController
    implements ActionController, Serializable
{
    private static Logger log = LogManager.getLogManager().getLogger(ActionControllerImpl.class);
    
    /**
     * Set only by the constructor and never checked, so it may be null; there is no setter.
     */
    protected Object owningDefinitionId;
    /**
     * Starts non-null, and setType rejects null, so setType never stores null here.
     */
    protected ActionType type = ActionType.STANDARD_PORTLET_ACTION;
    /**
     * This map instance is never replaced. setConstantParameters clears and refills it, and
     * getConstantParameters hands out this same object, so callers see later changes and their own
     * edits land here.
     */
    protected Map constantParamsMap = new HashMap();
    /**
     * Null until setParameters is called. The caller's array reference is stored as given.
     */
    protected Parameter[] parameters;
    protected String invocationMetaData;
    protected boolean initiallyActive = true;
    protected boolean invokeIfMultipleActionsActive = true;
    /**
     * The setter rejects null and blank values, so only the setter's checks guard this field.
     */
    protected String actionNameParameter = "com.ibm.portal.propertybroker.action";


   /**
    * Creates an instance.
    *
    *
    * @param owningDefinitionId
    */
   public ActionControllerImpl(Object owningDefinitionId)
   {
       this.owningDefinitionId = owningDefinitionId;
   }

   /**
    * Returns the identifier for the associated group definition.
    *
    *
    * @return the identifier for the associated group definition
    */
   public Object getOwningDefinitionId()
   {
       return this.owningDefinitionId;
   }

   
   /**
    * Sets the fixed set of constant parameter names and their corresponding values for an action.
    * <p>
    *  Any previously set constant parameters are removed first.
    * </p>
    * @see   com.ibm.portal.propertybroker.property.ActionController#setConstantParameters(Map)
    *
    * @param params              A map of constant parameter name/value pairs. Both names and values
    *                            must be strings.
    * @throws IllegalArgumentException if <code>params</code> is <code>null</code>, or if a parameter name or value
    *         is not a string.
    */
   public void setConstantParameters(Map params)
   {
       // Checked before the clear, so a null argument leaves the existing constants untouched.
       if (params == null)
           throw new IllegalArgumentException();
       try
       {
           // Clearing happens first. A failure part-way through leaves only the pairs copied
           // before it, not the previous set.
           params = new HashMap(params);
           constantParamsMap.clear();
           for (Iterator keys = params.keySet().iterator(); keys.hasNext();)
           {
               // A non-String name or value fails the cast and comes out as
               // IllegalArgumentException, as does any exception from the given map. A null name
               // or value passes the cast and is stored.
               String key = (String)(keys.next());
               String value = (String)params.get(key);
               constantParamsMap.put(key, value);
           }
       }
       catch(Exception ex)
       {
           throw new IllegalArgumentException();
       }
   }
   
   /**
    * Gets the fixed set of constant parameter names and their corresponding values for an action invocation.
    * <p>
    * Default: Empty.
    * </p>
    * @see   com.ibm.portal.propertybroker.property.ActionController#getConstantParameters()
    *
    * @return                    A map of constant parameter name/value pairs.
    */
   public Map getConstantParameters()
   {
        return this.constantParamsMap;
   }
   
   /**
    * Sets the parameter or list of parameters for the action invocation. By
    * using this method the caller explicitly sets or overrides any existing
    * value for the Parameter array.
    * @see   com.ibm.portal.propertybroker.property.ActionController#setParameters(Parameter[])
    *
    * @param parameters          Paramater(s) for the action invocation at runtime
    * @throws IllegalArgumentException if <code>parameters</code> is <code>null</code> or its length is 0.
    */
   public void setParameters(Parameter[] parameters)
   {
       // A length can never be negative, so this rejects only null and zero-length arrays.
       if (parameters == null || parameters.length <= 0)
           throw new IllegalArgumentException();
       this.parameters = parameters;
   }
   
   /**
    * Gets the parameter or list of parameters for an action invocation
    * at runtime.
    *
    * @see   com.ibm.portal.propertybroker.property.ActionController#getParameters()
    *
    * @return                    A action invocation parameters
    */
   public Parameter[] getParameters()
   {
       return this.parameters;
   }
   
   /**
    * Sets <code>type</code> for this action to one of the ActionType instances.
    * <p><i>DEFAULT</i>: ActionType.STANDARD_PORTLET_ACTION</p>
@see   com.ibm.portal.propertybroker.property.ActionController#setType(ActionType)
    *
    *
    * @param value               type of this action
    * @throws IllegalArgumentException if <code>value</code> is <code>null</code>
    */
   public void setType(ActionType value)
   {
       if (value == null)
           throw new IllegalArgumentException();
       this.type = (ActionType)value;
   }

   /**
    * Gets <code>type</code> for this action.
    *
    * @see   com.ibm.portal.propertybroker.property.ActionController#getType()
    *
    * @return                    type of this action
    */
   public ActionType getType()
   {
       return type;
   }
      
    /**
     * Sets miscelleanous data to be passed on at invocation time.
     * @see   com.ibm.portal.propertybroker.property.ActionController#setActionInvocationMetaData(String)
     *
     * @param invocationMetadata  Action invocation metadata
     */
   public void setActionInvocationMetaData(String invocationMetadata)
   {
       this.invocationMetaData = invocationMetadata;
   }
   
   /**
    * Retrieve miscelleanous data associated with the ActionController instance.
    * <p>
    * <i>DEFAULT:</i> <code>null</code>
    * </p>
    * @see   com.ibm.portal.propertybroker.property.ActionController#getActionInvocationMetaData()
    *
    * @return                    Action invocation metadata
    */
   public String getActionInvocationMetaData()
   {
       return this.invocationMetaData;
   }
    
    /**
     * Sets whether this action is initially active.
     * <p>
     * <i>DEFAULT</i>: <code>true</code>
     * </p>
     * @see   com.ibm.portal.propertybroker.property.ActionController#setInitiallyActive(boolean)
     *
     * @param initiallyActive     <code>true</code> if action is initially active.
     */
   public void setInitiallyActive(boolean initiallyActive)
   {
       this.initiallyActive = initiallyActive;
   }

   /**
    * Gets <code>true</code> or <code>false</code> depending upon whether or not this action should be
    * initially active.
    * <p>
    * <i>DEFAULT</i>: <code>true</code>
    * </p>
    * @see   com.ibm.portal.propertybroker.property.ActionController#isInitiallyActive()
    *
    * @return                    <code>true</code> if this action is initially active, <code>false</code> otherwise.
    */
   public boolean isInitiallyActive()
   {
       return this.initiallyActive;
   }

   /**
    * Sets a name for the ActionController.
    *
    * @param name                Name for the ActionController.
    * @throws IllegalArgumentException if <code>name</code> is <code>null</code>.
    */
   public void setName(String name)
   {
       if (name == null)
           throw new IllegalArgumentException();
       // Overrides nothing in BaseController, which has no name setter. This is the only way to
       // set the inherited name on an action, and null is refused.
       this.name = name;
   }

    /**
     * Sets <code>true</code> or <code>false</code> depending upon whether or not the action is invoked
     * when multiple action parameters contained within the HTTP request.
     * <p>
     * <i>DEFAULT</i>: <code>true</code>
     * @see   com.ibm.portal.propertybroker.property.ActionController#setInvokeIfMultipleActionsActive(boolean)
     *
     * @param invokeIfMultipleActive <code>true</code> if the action is invoked when multiple action parameters
     *                            present in the HTTP request.
     */
	public void setInvokeIfMultipleActionsActive(boolean invokeIfMultipleActive)
	{
		this.invokeIfMultipleActionsActive = invokeIfMultipleActive;
	}

	/**
	 * Gets <code>true</code> or <code>false</code> depending upon wheter or not the action is invoked
	 * when multiple action parameters are contained within the HTTP request.
	 * <p>
	 * <i>DEFAULT</i>: <code>true</code>
	 * @see   com.ibm.portal.propertybroker.property.ActionController#getInvokeIfMultipleActionsActive()
	 *
	 * @return               <code>true</code> if a action is invoked when multiple action parameters
	 *                            are present in an HTTP request.
	 */
	public boolean getInvokeIfMultipleActionsActive()
	{
		return this.invokeIfMultipleActionsActive;
	}

	/**
	 *   Gets the current name of the parameter that will be automatically added to the
	 *   request as a result of invoking the action.
	 *   
	 *   @see com.ibm.portal.propertybroker.property.ActionController#getActionNameParameter()
	 *   @return The name of the parameter.
	 */
	public String getActionNameParameter()
	{
		return actionNameParameter;
	}
	
	/**
	 * Sets the name of the parameter that will be automatically added to the request
	 * as a result of invoking the action.
	 * @see com.ibm.portal.propertybroker.property.ActionController#setActionNameParameter(String)
	 *
	 * @param  value The name of the parameter that will be automatically added to
	 *               the request as a result of invoking the action.
	 *
	 * @throws IllegalArgumentException If <code>value</code> is <code>null</code> or blank.
	 */
	public void setActionNameParameter(String value)
	{
		// The trim catches whitespace-only values, but the value is stored untrimmed, so " action
		// " keeps its spaces.
		if (value == null || value.trim().equals(""))
			throw new IllegalArgumentException();
		actionNameParameter = value;
	}
   
   /**
    * Returns a dump of this instance for debugging.
    *
    * @return
    */
   public String toString()
   {
       // The base dump contributes the name and guid lines. Parameters appear only once set, each
       // prefixed by its array index.
       StringBuffer sbuf = new StringBuffer();
       sbuf.append("\n===> ActionControllerImpl dump begin");
       sbuf.append(super.toString());
       sbuf.append("\nowner id = " + this.owningDefinitionId);
       sbuf.append("\ntype = " + this.type);
       sbuf.append("\ninvocation metadata = " + this.invocationMetaData);
       sbuf.append("\ninitially active = " + this.initiallyActive);
       sbuf.append("\ninvoke if multiple = " + this.invokeIfMultipleActionsActive);
       sbuf.append("\naction name param = " + this.actionNameParameter);
       // Needed because parameters stays null until setParameters is called.
       if (this.parameters != null)
       {
           for (int i=0; i < this.parameters.length; i++)
           {
               sbuf.append("\nparameter " + i + " = " + this.parameters[i]);
           }
       }
       sbuf.append("\n<=== ActionControllerImpl dump end\n");
       return sbuf.toString();
   }
}
