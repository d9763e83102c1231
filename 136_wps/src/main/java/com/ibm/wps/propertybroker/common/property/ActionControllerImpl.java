package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.ActionController;
import com.ibm.portal.propertybroker.property.Parameter;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletmodel.propertybroker.ActionType;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Describes one action owned by a definition. Setters store the given objects, not copies, and
 * most reject null with an IllegalArgumentException that has no message.
 */
public class ActionControllerImpl
        extends BaseController
        implements ActionController, Serializable, DebugParser {

    private static Logger log = LogManager.getLogManager().getLogger(ActionControllerImpl.class);

    //////// Instance Members

    protected Object owningDefinitionId;

    /**
     * These defaults apply until a setter replaces them: a standard portlet action that is
     * initially active and invoked even when other actions are active.
     */
    protected ActionType type = ActionType.STANDARD_PORTLET_ACTION;
    protected Map constantParamsMap = new HashMap();
    protected Parameter[] parameters;
    protected String invocationMetaData;
    protected boolean initiallyActive = true;
    protected boolean invokeIfMultipleActionsActive = true;
    /**
     * Default name of the request parameter that carries the action name. Only a non-blank name
     * can replace it.
     */
    protected String actionNameParameter = "com.ibm.portal.propertybroker.action";

    //////// Constructors

    public ActionControllerImpl(Object owningDefId) {
        owningDefinitionId = owningDefId;
    }

    public Object getOwningDefinitionId() {
        return owningDefinitionId;
    }

    //////// Setters and Getters

    /**
     * Sets the constant parameters of the action. The existing constant parameters are
     * replaced by the entries of the given map.
     * <p>
     * The <code>constantParameters</code> Map input contains the parameter names as keys, and
     * Strings as the values.
     * @param constantParameters a non-null <code>Map</code> containing constant 
     * parameter names as keys and parameter values as standard Java Strings
     * @throws IllegalArgumentException if the constantParameters parameter is null, or the
     * Map's keys and values are not all Strings
     */
    public void setConstantParameters(Map constantParameters) {
        if (constantParameters != null) {
            try {
                // The old entries are cleared before copying. If a later key or value fails the
                // String cast, the entries copied so far stay and the previous ones are already
                // gone.
                constantParameters = new HashMap(constantParameters);
                constantParamsMap.clear();
                String k, v;
                for (Iterator i=constantParameters.keySet().iterator(); i.hasNext(); ) {
                    k = (String)i.next();
                    v = (String)constantParameters.get(k);
                    constantParamsMap.put(k,v);
                }
            }
            catch (Exception e) {
                // Any failure while copying, such as a ClassCastException from a non-String key or
                // value, becomes an IllegalArgumentException. A null key or value passes the cast
                // and is stored.
                throw new IllegalArgumentException();
            }
        }
        else {
            throw new IllegalArgumentException();
        }
    }
    /**
     * Gets a java.util.Map containing the constant parameters of the action.
     * @return a Map of Strings; the map's keys are the constant parameter names and the values 
     * are the constant parameter values.
     */
    public Map getConstantParameters() { return constantParamsMap; }
    /**
     * Sets the parameters for the action. The array must be non-null and non-empty.
     */
    public void setParameters(Parameter [] params) {
        // The array itself is kept. Later changes to it by the caller show through getParameters.
        if (params != null && params.length > 0) 
            parameters = params;
        else
            throw new IllegalArgumentException();
    }
    
    /**
     * Gets the action's request parameters.
     */
    public Parameter [] getParameters() { return parameters; }

    /**
     * Sets the ActionType for this Action.
     * The ActionType cannot be NULL.
     */
    public void setType(ActionType actionType) {
        if(actionType != null) type = actionType;
        else throw new IllegalArgumentException();
    }
    /**
     * Gets the ActionType for this Action.
     */
    public ActionType getType() { return type; }
    
    /**
     * Sets an arbitrary String to be stored with the action as its invocation meta data.
     */
    public void setActionInvocationMetaData(String imd) { invocationMetaData = imd; }

    /**
     * Gets the action's meta data.
     */
    public String getActionInvocationMetaData() { return invocationMetaData; }
    
    /**
     * Sets whether this Action is initially active.
     */
    public void setInitiallyActive(boolean initialActive) { initiallyActive = initialActive; }
    /**
     * Gets whether this Action is initially active.
     */
    public boolean isInitiallyActive() { return initiallyActive; }
   
    /**
     * Sets the name of the action. The name cannot be null.
     */
    public void setName(String name) {
        // Null is rejected, but an empty name is accepted.
        if (name != null)
            this.name = name;
        else throw new IllegalArgumentException();
    }

    public void setInvokeIfMultipleActionsActive(boolean invokeFlag){
    	this.invokeIfMultipleActionsActive = invokeFlag;
    }

    public boolean getInvokeIfMultipleActionsActive(){
    	return this.invokeIfMultipleActionsActive;
    }
    
    public String getActionNameParameter() { return actionNameParameter; }

    public void setActionNameParameter(String name) {
        // Blank or whitespace-only names are rejected. An accepted name is stored untrimmed.
        if (name != null && !name.trim().equals("")) 
            actionNameParameter = name;
        else throw new IllegalArgumentException();
    }
        
    public String toString() { return Helper.toString(this); }

    public XMLReader getDumpReader(Map contextMap) {
        return new DebugParserBase(this,contextMap) {
            public void dump(Object context) throws SAXException, IOException {
                /* Top Level dump */
                dumpObject("ObjectID",guid);
                dumpObject("name",name);
                dumpObject("owning definition",owningDefinitionId);
                dumpObject("type",type);
                dumpObject("action name param",actionNameParameter);
                dumpObject("initially active",initiallyActive);
                // The parameters stay null until setParameters succeeds, so a fresh action dumps
                // no parameter entries.
                if(parameters != null) {
                    for(int i =0; i<parameters.length;i++ ) {
                        dumpObject("parameter",parameters[i]);
                    }
                }
            }
        };
    }
}
