/*
 * Holds the settings of one property-broker action and reports them to callers and debug dumps.
 * The setters for type, name, parameters, constant parameters and action name parameter reject
 * null input with IllegalArgumentException, while the invocation metadata and the two flags accept
 * any value. Name and guid come from BaseController. toString goes through Helper, and
 * getDumpReader writes the same fields through DebugParserBase.
 */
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
 * Implementation of the ActionController interface specified in the PropertyBroker API.
 */

public class ActionControllerImpl
    extends BaseController implements ActionController, Serializable, DebugParser
{
	private static Logger log = LogManager.getLogManager().getLogger(ActionControllerImpl.class);
	
	protected Object owningDefinitionId;
	protected ActionType type = ActionType.STANDARD_PORTLET_ACTION;
	/**
	 * This map object is never replaced: setConstantParameters clears and refills it, and
	 * getConstantParameters returns this same live instance, so a caller holding it sees later
	 * changes.
	 */
	protected Map constantParamsMap = new HashMap();
        protected Parameter[] parameters;
        protected String invocationMetaData;
	protected boolean initiallyActive = true;
	protected boolean invokeIfMultipleActionsActive = true;
	protected String actionNameParameter = "com.ibm.portal.propertybroker.action";
    
    public ActionControllerImpl( Object owningDefinitionId ) {
        this.owningDefinitionId = owningDefinitionId;
    }
    
    public Object getOwningDefinitionId() {
        return owningDefinitionId;
    }
    
    /**
	 * Replaces the constant parameters with a copy of the given map.
	 */
	 public void setConstantParameters( Map constantParams ) {
	 	if ( constantParams != null )
	 	{
	 		try
	 		{
                // Copying first lets a caller pass the map returned by getConstantParameters;
                // without the copy, the clear on the next line would empty the source before it is
                // read.
                constantParams = new HashMap( constantParams );
                constantParamsMap.clear();
		 		Iterator itr = constantParams.keySet().iterator();
			 	while ( itr.hasNext() )
			 	{
			 		// A key or value that is not a String throws ClassCastException, which the
			 		// catch below turns into IllegalArgumentException. By then the field has
			 		// already been cleared and may hold only the entries copied before the failing
			 		// one.
			 		String key = (String)itr.next();
                    String name = (String)constantParams.get( key );
			 		constantParamsMap.put( key, name );
			 	}
	 		}
		 	catch (Exception e)
		 	{
		 		// Every exception thrown while copying, including cast failures, is reported as a
		 		// message-less IllegalArgumentException.
		 		throw new IllegalArgumentException();
		 	}
	 	}
	 	else
	 	{
	 		throw new IllegalArgumentException();
	 	}
	 }

	/**
	 * @see ActionController#getConstantParameters()
	 */
	 public Map getConstantParameters() {
	 	return this.constantParamsMap;
	 }
    
    public void setParameters( Parameter[] parameters ) {
        // A null or zero-length array is rejected; any non-empty array reference is stored as
        // given.
        if ( parameters == null || parameters.length <= 0 ) {
            throw new IllegalArgumentException();
        }

        this.parameters = parameters;
    }
    
    /**
     * Returns all parameters for PropertyControllers that reference this action.
     */
    public Parameter[] getParameters() {
        return parameters;
    }
    
	public void setType( ActionType type ) {
	    if ( type != null ) {
			this.type = type;
	    } else {
	        throw new IllegalArgumentException();
	    }
	}
	
	public ActionType getType() {
		return this.type;
	}
    
    /**
     * No validation here, so null clears the metadata.
     */
    public void setActionInvocationMetaData( String metaData ) {
        this.invocationMetaData = metaData;
    }
    
    public String getActionInvocationMetaData() {
        return this.invocationMetaData;
    }
		
	public void setInitiallyActive( boolean initiallyActive )
	{
		this.initiallyActive = initiallyActive;
	}
	
	public boolean isInitiallyActive()
	{
		return this.initiallyActive;
	}
	
	public void setName( String name )
	{
		if ( name != null )
		{
			this.name = name;
		}
		else
		{
			throw new IllegalArgumentException();
		}
	}
	
	public void setInvokeIfMultipleActionsActive( boolean active )
	{
		this.invokeIfMultipleActionsActive = active;
	}
	
	public boolean getInvokeIfMultipleActionsActive()
	{
		return this.invokeIfMultipleActionsActive;
	}
	
	public String getActionNameParameter()
	{
		return this.actionNameParameter;
	}
	
	public void setActionNameParameter( String name )
	{
		// Blank names such as "   " are rejected after trimming, but an accepted name is stored
		// untrimmed.
		if ( name != null && !name.trim().equals( "" ) )
			this.actionNameParameter = name;
		else
			throw new IllegalArgumentException();
	}

	public String toString()
	{
		return Helper.toString( this );
	}
	
    public XMLReader getDumpReader( Map params ) {
        return new DebugParserBase( this, params ) {
            public void dump( Object context ) throws SAXException, IOException {
                // guid may still be null if setGuid was never called; dumpObject receives it as
                // is.
                dumpObject("ObjectID", guid);
                dumpObject("name", name);
                dumpObject("owning definition", owningDefinitionId );
                dumpObject( "type", type );
                dumpObject( "action name param", actionNameParameter );
                dumpObject( "initially active", initiallyActive );
                // A null parameter array, the state before setParameters succeeds, simply produces
                // no parameter entries.
                Parameter[] params = parameters;
                if ( params != null )
                    for ( int i = 0; i < params.length; ++i )
                        dumpObject("parameter", params[i] );
            }
        };
    }
}
