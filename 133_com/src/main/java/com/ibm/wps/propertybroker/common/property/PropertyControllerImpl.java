package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.Direction;
import com.ibm.portal.propertybroker.property.PropertyController;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

/**
 * Implementation of PropertyController.
 *
 * @see com.ibm.portal.propertybroker.property.PropertyController
 */
public class PropertyControllerImpl
    extends BaseController
    implements PropertyController,Serializable
{
    private static Logger log = LogManager.getLogManager().getLogger(PropertyControllerImpl.class);
    
    /**
     * Set only by the constructor and never checked, so it may be null; there is no setter.
     */
    protected Object owningDefinitionId;
    /**
     * Type, namespace and schema location take any value, null included, without checks.
     */
    protected String type;
    protected String namespace;
    protected String schemaLocation;
    /**
     * setDirection accepts only the IN and OUT instances, so the setter never stores null.
     */
    protected Direction direction = Direction.IN;
    /**
     * setClassname ignores null, so this keeps a non-null value through the setter.
     */
    protected String className = "java.lang.String";

  /**
    *
    * @param owningDefinitionId
    */
   public PropertyControllerImpl(Object owningDefinitionId)
   {
       this.owningDefinitionId = owningDefinitionId;
   }

   /**
    * Get the identifier for the associated group definition.
    * @return
    */
   public Object getOwningDefinitionId()
   {
       return this.owningDefinitionId;
   }

   /**
    * Set the type of this property.
    *
    * @param type
    */
   public void setType(String type)
   {

       this.type = type;
   }

   /**
    * Get the <code>type</code> of this property.
    * @return
    */
   public String getType()
   {
       return this.type;
   }

   /**
    * Set the namespace associated to this property.
    * @param namespace
    */
   public void setNamespace(String namespace)
   {
       this.namespace = namespace;
   }

   /**
    * Get the namespace associated to this property.
    *
    * @return
    */
   public String getNamespace()
   {
       return this.namespace;
   }

   /**
    * Set the schemalocation associated to this property.
    * @param schemaLocation
    */
   public void setSchemaLocation(String schemaLocation)
   {
       this.schemaLocation = schemaLocation;
   }

   /**
    * Get the schemalocation associated to this property.
    * @return
    *
    */
   public String getSchemaLocation()
   {
       return this.schemaLocation;
   }

   /**
    * Sets the direction of this property.
    * <p><i>DEFAULT:</i> Direction.IN.</p>
    *
    *
    * @param direction
    *
    * @throws IllegalArgumentException if direction is neither Direction.IN
    * nor Direction.OUT
    *
    */
   public void setDirection(Direction direction)
   {
       // Reference comparison against the two constants; any other Direction instance is rejected.
       if (direction == null || (direction != Direction.IN && direction != Direction.OUT) )
           throw new IllegalArgumentException();
       this.direction = direction;
   }

   /**
    * Gets the direction
    * for this property.
    *
    *
    * @return
    */
   public Direction getDirection()
   {
       return this.direction;
   }

   /**
    * Sets the class name of the property value; <code>null</code> is ignored.
    *
    * @param className
    */
   public void setClassname(String className)
   {
       // Null is skipped without an exception, so the previous class name stays in place.
       if (className != null)
           this.className = className;
   }

   /**
    * Returns the class name of the property value.
    *
    * @return
    */
   public String getClassname()
   {
       return this.className;
   }
   
   /**
    * @see com.ibm.portal.propertybroker.property.PropertyController#getClassName()
    */
   public String getClassName()
   {
       // Both spellings read the same field. This one is the interface method.
       return getClassname();
   }
    /**
     * Sets the <code>name</code> of this property as a untranslated string.
     *
     * @param name
     * 
     * @throws IllegalArgumentException if <code>name</code> is <code>null</code>.
     */
   public void setName(String name)
   {
       // Overrides nothing in BaseController, which has no name setter. Null is refused.
       if (name == null)
           throw new IllegalArgumentException();
       this.name = name;
   }

   /**
    * Returns a dump of this instance for debugging.
    *
    * @return
    */
   public String toString()
   {
       StringBuffer sbuf = new StringBuffer();
       sbuf.append("\n===> PropertyControllerImpl dump begin\n");
       sbuf.append(super.toString());
       sbuf.append("\nowner id = " + this.owningDefinitionId);
       sbuf.append("\ntype = " + this.type);
       sbuf.append("\nnamespace = " + this.namespace);
       sbuf.append("\nschema location = " + this.schemaLocation);
       sbuf.append("\ndirection = " + this.direction);
       sbuf.append("\nclass name = " + this.className);
       sbuf.append("\n<=== PropertyControllerImpl dump end\n");
       return sbuf.toString();
   }

}
