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
 * Describes a property: content type, namespace, schema location, direction, Java class name and
 * aliases.
 */
public class PropertyControllerImpl 
    extends BaseController 
    implements PropertyController,Serializable,DebugParser
{
    private static Logger log = 
        LogManager.getLogManager().getLogger(PropertyControllerImpl.class);

    //////// Instance Members

    protected Object   owningDefinitionId;
    
    protected String      type;
    protected String      namespace;
    protected String      schemaLocation;
    protected Direction   direction = Direction.IN;
    /**
     * Default class name, kept when setClassname is given null.
     */
    protected String      className = "java.lang.String";
    private Collection<QName> aliases;

    //////// Constructors

    PropertyControllerImpl(){ }

    /**
     * The owning id is stored as given. The package-private no-argument constructor, used by the
     * factory's createProperty(), leaves it null.
     */
    public PropertyControllerImpl(Object owningDefId) {
        owningDefinitionId = owningDefId;
    }

    public Object getOwningDefinitionId() {
        return owningDefinitionId;
    }
    
    //////// Setters and Getters

    /**
     * Sets the content type of this property.
     */
    public void setType(String typeStr) {
        // Not validated. Null clears the type.
        this.type = typeStr;
    }
    
    /**
     * Gets the content type for this property definition Controller.
     */
    public String getType() { return this.type; }

    /**
     * Sets the namespace for the property.
     * @param namespace namespace name or <code>null</code>
     * @see #setSchemaLocation(String)
     */
    public void setNamespace(String namespace) 
    {
    	this.namespace = namespace;
    }

    /**
     * Gets the namespace for the property.
     * @return namespace name or <code>null</code>
     * @see #getSchemaLocation()
     */
    public String getNamespace() 
    {
    	return this.namespace;
    }
    
    /**
     * Sets the schema location for the content type.
     * 
     * @param schemaLocation resource URI or <code>null</code>
     * @see #setNamespace(String)
     */
    public void setSchemaLocation(String schemaLocation)
    {
    	this.schemaLocation = schemaLocation;
    }
    /**
     * Gets the schema location for the content type. 
     * 
     * @return resource URI or <code>null</code>
     * @see #getNamespace()
     */
    public String getSchemaLocation()
    {
    	return this.schemaLocation;
    }
    
    /**
     * Sets the Direction for this property definition Controller to one of:
     * <UL>
     * <LI> Direction.IN</LI>
     * <LI> Direction.OUT</LI>
     * </UL>
     * IN is the default direction.
     * The Direction cannot be null.
     */
    public void setDirection(Direction propDirection) {
        // Only IN and OUT are accepted. Any other non-null Direction is rejected like null.
        if(propDirection != null &&
           (propDirection == Direction.IN ||
            propDirection == Direction.OUT) ) {
            this.direction = propDirection;
        }
        else {
            throw new IllegalArgumentException();
        }
   
    }
   
    /**
     * Gets the Direction for this property definition Controller.
     */
    public Direction getDirection() { return direction; }
   
    /**
     * Sets the name of the Java classtype of
     * the property in a String.
     * If null is passed the class name is left unchanged; the default is 'java.lang.String'.
     */
    public void setClassname(String classtype) {
        // Null is ignored rather than rejected, unlike in setName and setDirection.
        if(classtype != null) className = classtype;
    }
   
    public String getClassname() {
        return className;
    }
    
    /**
     * Both spellings return the same value, so callers of either see one class name.
     */
    public String getClassName() { return this.getClassname(); }
 
    public void setName(String name) {
        // Null is rejected, but an empty name is accepted.
        if(name != null) super.name = name;
        else throw new IllegalArgumentException();
    }
    
    public void setAliases(Collection<QName> aliases) {
        // The collection is stored as given. Null is allowed, and later changes by the caller show
        // through.
        this.aliases = aliases;
    }

    public Collection<QName> getAliases() {
        return aliases;
    }
    
    public String toString() { return Helper.toString(this); }

    public XMLReader getDumpReader(Map contextMap) {
        return new DebugParserBase(this,contextMap) {
            public void dump(Object context)
                throws SAXException, IOException 
            {
                /* Top Level dump */
                dumpObject("ObjectID",guid);
                dumpObject("name",name);
                dumpObject("owning definition",owningDefinitionId);
                dumpObject("type",type);
                dumpObject("namespace", namespace);
                dumpObject("classname",className);
                dumpObject("direction",direction);
                dumpObject("aliases", aliases);
            }
        };
    }

}
