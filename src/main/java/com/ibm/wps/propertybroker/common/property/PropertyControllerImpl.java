/*
 * Describes one broker property: its owning definition, type, namespace, schema location,
 * direction, Java class name, name and aliases. Direction starts as IN and the class name as
 * "java.lang.String". Only setDirection and setName reject bad input with
 * IllegalArgumentException; setClassname ignores null, and the remaining setters store whatever
 * they receive, including null. toString goes through Helper, and getDumpReader writes the fields
 * through DebugParserBase.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import javax.xml.namespace.QName;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implementation of the PropertyController API defined in the PropertyBroker.<BR>
 */

public class PropertyControllerImpl
	extends BaseController
	implements PropertyController, Serializable, DebugParser
{
    
	private static Logger log = LogManager.getLogManager().getLogger(PropertyControllerImpl.class);

	protected Object owningDefinitionId;	
	protected String type;
	protected String namespace;
    protected String schemaLocation;
    protected Direction direction = Direction.IN;
	protected String className = "java.lang.String";
	/**
	 * Stays null until setAliases is called, and holds the caller's collection reference.
	 */
	private Collection<QName> aliases;
	
    /**
     * Package-private constructor that leaves owningDefinitionId null.
     */
    PropertyControllerImpl() {}
	
	
    public PropertyControllerImpl( Object owningDefinitionId ) {
        
        this.owningDefinitionId = owningDefinitionId;
    }
    
    public Object getOwningDefinitionId() {
        return owningDefinitionId;
    }
    
	public void setType( String type )
	{
		this.type = type;
	}
	
	/**
	 * @see PropertyController#getType()
	 */
	public String getType()
	{
		return type;
	}
		
	public void setNamespace( String namespace )
	{
		this.namespace = namespace;
	}
	
	/**
	 * @see PropertyController#getNamespace()
	 */
	public String getNamespace()
	{
		return namespace;
	}
    
    public void setSchemaLocation( String formattedXmlSchemaLocationString )
    {
        this.schemaLocation = formattedXmlSchemaLocationString;
    }
    
    public String getSchemaLocation()
    {
        return schemaLocation;
    }
    
    /**
     * Sets the direction; only IN and OUT are accepted.
     */
    public void setDirection( Direction direction ) {
        
        // Validate the parameter.
        if ( ( direction == null ) || 
            ( ( direction != Direction.IN ) && ( direction != Direction.OUT ) ) ) {
            
            // Any Direction instance other than IN or OUT is refused here, as is null.
            throw new IllegalArgumentException();
        }
        
        // If the parameter is okay, set the direction.
        this.direction = direction;
    }

    /**
     * @see PropertyController#getDirection()
     */
    public Direction getDirection() {
        
        return this.direction;
    }

	/**
	 * Sets the class name; a null argument is ignored.
	 */
	public void setClassname( String className )
	{
	    // Because null is skipped and the field starts non-null, getClassname and getClassName
	    // never return null.
	    if ( className != null )
			this.className = className;
	}
	
	/**
	 * @see PropertyController#getClassname()
	 */
	public String getClassname()
	{
		return this.className;
	}
    
    /**
	 * @see PropertyController#getClassName()
	 */
    public String getClassName() {
        // Both spellings of the getter return the same field.
        return this.getClassname();
    }
	
	public void setName( String name )
	{
		if ( name != null )
			this.name = name;
		else
			throw new IllegalArgumentException();
	}
	
	public void setAliases( Collection<QName> aliases )
	{
		this.aliases = aliases;
	}
		
	public Collection<QName> getAliases( )
	{
		return this.aliases;
	}
	
	public String toString()
	{
		return Helper.toString( this );
	}

    public XMLReader getDumpReader( Map params ) {
    	
        return new DebugParserBase( this, params ) {
        	
            // type, namespace and aliases may be null here when their setters were never called.
            public void dump( Object context ) throws SAXException, IOException {
            	
                dumpObject("ObjectID", guid);
                dumpObject("name", name);
				dumpObject( "owning definition", owningDefinitionId );
				dumpObject( "type", type );
                dumpObject("namespace", namespace);
				dumpObject( "classname", className );
				dumpObject("direction", direction);
				dumpObject("aliases", aliases);				
            }
        };
    }
}
