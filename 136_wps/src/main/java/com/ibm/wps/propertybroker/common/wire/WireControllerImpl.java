/*
 * Models one wire between a source and a target, each named by container, entity and definition
 * ids plus the property, action and parameter names that the wire type needs. Callers fill the
 * fields through setters, and most of those setters reject null with IllegalArgumentException.
 * validateWire then checks that the names match the current type. Identity rests on the guid
 * whenever either wire has one; otherwise equals and hashCode fall back on ids and names, and
 * equalsWireTypeFields compares only the names the type uses. getDumpReader writes the fields out
 * as named entries for debug output.
 */
package com.ibm.wps.propertybroker.common.wire;

import com.ibm.portal.ObjectID;
import com.ibm.portal.wire.WireType;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.propertybroker.core.wire.WireController;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * @see com.ibm.wps.propertybroker.core.wire.WireController
 */
public class WireControllerImpl implements WireController, DebugParser
{
    /**
     * Shared by all instances; most calls check isLogging(112) before building entry, text or exit
     * output, so that work is skipped when that level is off.
     */
    private static Logger log = LogManager.getLogManager().getLogger(WireControllerImpl.class);
    
    /**
     * The portlet window ids are set only through the Object-typed setters further down, which
     * cast to ObjectID. The copy constructor does not copy them, equals and hashCode ignore them,
     * and they show up only in the dump.
     */
    protected ObjectID sourcePortletWindowId;

    protected ObjectID targetPortletWindowId;

    /**
     * Stored with no null check; getUser and getUserId both return it, and it is left out of
     * equals, hashCode and validateWire.
     */
    protected Object userId;

    /**
     * The container, entity and definition ids are compared with equalIds in equals when neither
     * wire has a guid; hashCode uses the container and entity ids but not the definition ids.
     */
    protected Object sourceContainerId;

    protected Object sourceEntityId;

    protected Object sourceDefinitionId;

    protected Object targetContainerId;

    protected Object targetEntityId;

    protected Object targetDefinitionId;

    // AttrId --> value map
    protected Map constantParamsMap;

    // source property
    protected String sourcePropertyName;

    // source action
    protected String sourceActionName;

    /**
     * All six name fields feed hashCode, but equalsWireTypeFields and validateWire look only at
     * those the current wire type uses.
     */
    protected String sourceParameterName;

    // target property
    protected String targetPropertyName;

    // target action
    protected String targetActionName;

    protected String targetParameterName;
    
    // For the all users wire, applies to all users means "applies to any
    // authenticated user"
    protected boolean appliesToAllAuthenticatedUsers = false;
    
    // For the all users wire, applies to all users means that anyone can be authenticated or not.
    protected boolean appliesToAllUsers = false;

    // The objectId guid
    protected ObjectID guid = null;

    /**
     * The ordinal takes part in equals only when neither wire has a guid.
     */
    protected int ordinal = 0;

    /**
     * Because of this default, a wire built without setType is validated and compared under the
     * property-to-action rules.
     */
    protected WireType wireType = WireType.PROPERTY_TO_ACTION_WIRE;
    
    // used to ID the action parameter
    protected ObjectID targetParameterId;
    protected ObjectID sourcePropertyId;    

    /**
     * Compared in equals for wires without a guid, not fed into hashCode, and written in the dump.
     */
    protected boolean isTransient = false;
    
    /**
     * Default is to be immediate switch 
     */
    protected boolean isImmediateSwitch = true;
    
      

    public WireControllerImpl()
    {
    }

    
    /**
     * Copies each field by reference, so the copy shares the same constantParamsMap instance and
     * id objects with the original. The portlet window ids are not copied and stay null, and
     * isImmediateSwitch keeps its default of true whatever the source wire holds.
     */
    public WireControllerImpl(WireControllerImpl wire)
    {
        userId = wire.userId;
        sourceContainerId = wire.sourceContainerId;
        targetContainerId = wire.targetContainerId;
        sourceEntityId = wire.sourceEntityId;
        targetEntityId = wire.targetEntityId;
        sourceDefinitionId = wire.sourceDefinitionId;
        targetDefinitionId = wire.targetDefinitionId;
        // Only the map reference is copied, so a change made through either wire's map is seen by
        // both.
        constantParamsMap = wire.constantParamsMap;
        sourcePropertyName = wire.sourcePropertyName;
        sourceActionName = wire.sourceActionName;
        sourceParameterName = wire.sourceParameterName;
        targetPropertyName = wire.targetPropertyName;
        targetActionName = wire.targetActionName;
        targetParameterName = wire.targetParameterName;
        appliesToAllUsers = wire.appliesToAllUsers;
        appliesToAllAuthenticatedUsers = wire.appliesToAllAuthenticatedUsers;
        guid = wire.guid;
        ordinal = wire.ordinal;
        wireType = wire.wireType;
        sourcePropertyId = wire.sourcePropertyId;
        targetParameterId = wire.targetParameterId;        
        isTransient = wire.isTransient;
    }
    
    
    /**
     * This constructor takes a user parameter to indicate from which user the user id can be 
     * retrieved from
     * @param userId
     */
    public WireControllerImpl(Object userId)
    {
      // Goes through setUserId so that a user set at construction is logged the same way as a
      // later change; null is accepted.
      this.setUserId(userId);
    }

    /**
     * Logs the new value at level 112 when that level is on, then stores it unchecked, null
     * included.
     */
    public void setUserId(Object userId)
    {
        if (log.isLogging(112))
        {
            log.entry(112, "setUserId", userId);
        }
        this.userId = userId;
    }

    /**
     * 
     * @see com.ibm.wps.propertybroker.core.wire.WireController#getUser()
     */
    @Override
    public Object getUser()
    {
        // Implements WireController by returning the same field as getUserId.
        return getUserId();
    }
    
    public Object getUserId()
    {
        return this.userId;
    }

    public void setIsTransient(boolean isTransient)
    {
      this.isTransient = isTransient;
    }

    public boolean isTransient()
    {
      return this.isTransient;
    }

    /**
     * @see WireController#setSourceContainerId(Object)
     */
    @Override
    public void setSourceContainerId(Object id)
    {
        // This setter and the other id, name and guid setters refuse null. Once such a field is
        // set, its setter can never clear it back to null; it is null only if it was never set.
        if(id !=null)
          this.sourceContainerId = id;
        else
          throw new IllegalArgumentException("Source container id must not be null");          
    }

    /**
     * @see WireController#getSourceContainerId()
     */
    @Override
    public Object getSourceContainerId()
    {
        return this.sourceContainerId;
    }

    /**
     * @see WireController#setTargetContainerId(Object)
     */
    @Override
    public void setTargetContainerId(Object id)
    {
        if (id != null)
          this.targetContainerId = id;
        else
          throw new IllegalArgumentException("Target container id must not be null");          
    }

    /**
     * @see WireController#getTargetContainerId()
     */
    @Override
    public Object getTargetContainerId()
    {
        return this.targetContainerId;
    }

    public void setSourceEntityId(Object id)
    {
        if (id != null)
          this.sourceEntityId = id;
        else
          throw new IllegalArgumentException("Source entity id must not be null");          
    }

    /**
     * @see WireController#getSourceEntityId()
     */
    @Override
    public Object getSourceEntityId()
    {
        return this.sourceEntityId;
    }

    public void setTargetEntityId(Object id)
    {
        if (id != null)
          this.targetEntityId = id;
        else
          throw new IllegalArgumentException("Target entity id must not be null");          
    }

    /**
     * @see WireController#getTargetEntityId()
     */
    @Override
    public Object getTargetEntityId()
    {
        return this.targetEntityId;
    }

    /**
     * @see WireController#setSourceDefinitionId(Object)
     */
    @Override
    public void setSourceDefinitionId(Object sourceDefinitionId)
    {
        if (sourceDefinitionId != null)
          this.sourceDefinitionId = sourceDefinitionId;
        else
          throw new IllegalArgumentException("Source definition id must not be null");          
    }

    /**
     * @see WireController#getSourceDefinitionId()
     */
    @Override
    public Object getSourceDefinitionId()
    {
        return this.sourceDefinitionId;
    }

    /**
     * @see WireController#setTargetDefinitionId(Object)
     */
    @Override
    public void setTargetDefinitionId(Object id)
    {
        if (id != null)
          this.targetDefinitionId = id;
        else
          throw new IllegalArgumentException("Target definition id must not be null");          
    }

    /**
     * @see WireController#getTargetDefinitionId()
     */
    @Override
    public Object getTargetDefinitionId()
    {
        return this.targetDefinitionId;
    }

    /**
     * Unlike the id setters, this one accepts null and keeps the caller's own map, so later
     * changes to that map show through getConstantParameters.
     */
    public void setConstantParameters(Map constantsMap)
    {
        this.constantParamsMap = constantsMap;
    }

    /**
     * @see WireController#getConstantParameters()
     */
    @Override
    public Map getConstantParameters()
    {
        return this.constantParamsMap;
    }

    /**
     * @see WireController#setSourcePropertyName(String)
     */
    @Override
    public void setSourcePropertyName(String sourcePropName)
    {
        if (sourcePropName != null)
          this.sourcePropertyName = sourcePropName;
        else
          throw new IllegalArgumentException("Source property name must not be null");          
    }

    /**
     * @see WireController#getSourcePropertyName()
     */
    @Override
    public String getSourcePropertyName()
    {
        return this.sourcePropertyName;
    }

    /**
     * @see WireController#setTargetPropertyName(String)
     */
    @Override
    public void setTargetPropertyName(String targetPropId)
    {
        if (targetPropId != null)
          this.targetPropertyName = targetPropId;
        else
          throw new IllegalArgumentException("Target property name must not be null");          
    }

    public String getTargetPropertyName()
    {
        return this.targetPropertyName;
    }

    /**
     * @see WireController#setSourceActionName(String)
     */
    @Override
    public void setSourceActionName(String sourceActionId)
    {
        if (sourceActionId != null)
          this.sourceActionName = sourceActionId;
        else
          throw new IllegalArgumentException("Source action name must not be null");          
    }

    public String getSourceActionName()
    {
        return this.sourceActionName;
    }

    /**
     * @see WireController#setTargetActionName(String)
     */
    @Override
    public void setTargetActionName(String targetActionId)
    {
        if (targetActionId != null)
          this.targetActionName = targetActionId;
        else
          throw new IllegalArgumentException("Target action name must not be null");          
    }

    public String getTargetActionName()
    {
        return this.targetActionName;
    }
    /**
     * @see WireController#setSourceParameterName(String)
     */
    @Override
    public void setSourceParameterName(String sourceParameterName)
    {
        if (sourceParameterName != null)
          this.sourceParameterName = sourceParameterName;
        else
          throw new IllegalArgumentException("Source parameter name must not be null");          
    }

    public String getSourceParameterName()
    {
        return this.sourceParameterName;
    }

    /**
     * @see WireController#setTargetParameterName(String)
     */
    @Override
    public void setTargetParameterName(String targetParameterName)
    {
        if (targetParameterName != null)
          this.targetParameterName = targetParameterName;
        else
          throw new IllegalArgumentException("Target parameter name must not be null");          
    }

    public String getTargetParameterName()
    {
        return this.targetParameterName;
    }

    @Override
    public void setAppliesToAllAuthenticatedUsers(boolean appliesToAllAuthenticatedUsers)
    {
        this.appliesToAllAuthenticatedUsers = appliesToAllAuthenticatedUsers;
    }


    /**
     * Returns the flag set through the overridden setter above. It is independent of
     * appliesToAllUsers, and neither setter touches the other flag.
     */
    public boolean appliesToAllAuthenticatedUsers()
    {
        return this.appliesToAllAuthenticatedUsers;
    }

    
    /**
     * @see WireController#setAppliesToAllUsers(boolean)
     */
    @Override
    public void setAppliesToAllUsers(boolean appliesToAllUsers)
    {
        this.appliesToAllUsers = appliesToAllUsers;
    }


    /**
     * @see WireController#appliesToAllUsers()
     */
    @Override
    public boolean appliesToAllUsers()
    {
        return this.appliesToAllUsers;
    }

    /**
     * Once a guid is set, equals and hashCode depend on it alone, so setting it on a wire already
     * held in a hash-based collection changes that wire's hash.
     */
    public void setGuid(ObjectID guid)
    {
        if (guid != null)
          this.guid = guid;
        else
          throw new IllegalArgumentException("Guid is must not be null");          
    }

    /**
     * Sets the unique id of this wire. 
     * @param id the id, expected to be an ObjectID
     */
    public void setObjectID(Object id){
        // A non-ObjectID argument fails the cast with ClassCastException; null passes the cast and
        // then makes setGuid throw IllegalArgumentException.
        setGuid((ObjectID)id);
    }

    /**
     * Gets the unique id of this wire. 
     * @return Object
     */
    public Object getId(){
        // getId, getObjectID and getGuid all return the same guid field, typed either as Object or
        // as ObjectID.
        return getGuid();
    }

    /**
     * Gets the unique id of this wire. 
     * @return ObjectID
     */
    public ObjectID getObjectID(){
        return this.guid;
    }

    public ObjectID getGuid()
    {
        return this.guid;
    }

    /**
     * The ordinal only tells apart wires that have no guid and otherwise match; it does not feed
     * hashCode.
     */
    public int getOrdinal()
    {
        return this.ordinal;
    }


    public void setOrdinal(int ordinal)
    {
        this.ordinal = ordinal;
    }

    /**
     * @see WireController#getType()
     */
    @Override
    public WireType getType()
    {
        return this.wireType;
    }

    /**
     * @see WireController#setType(WireType)
     */
    @Override
    public void setType(WireType wireType)
    {
        this.wireType = wireType;
    }
    
    /**
     * A null or non-ObjectID value is ignored silently, while an ObjectID is passed on to the
     * overload below, which throws on null. Java picks the overload by the argument's static type:
     * a null typed as ObjectID throws, but a null typed as Object is ignored.
     */
    public void setSourcePropertyId(Object id){
        if(id instanceof ObjectID)setSourcePropertyId((ObjectID)id);
    }

    public void setSourcePropertyId(ObjectID propertyId){
        if(propertyId != null)
          this.sourcePropertyId = propertyId;
        else
          throw new IllegalArgumentException("Source property id must not be null");          
    }

    public ObjectID getSourcePropertyId(){
        return this.sourcePropertyId;
    }

    /**
     * targetParameterId and sourcePropertyId stay out of equals, hashCode and validateWire; the
     * copy constructor copies them and the dump writes them.
     */
    public void setTargetParameterId(ObjectID id)
    {
        if(id != null)
          this.targetParameterId = id;
        else
          throw new IllegalArgumentException("Target parameter id must not be null");          
    }

    public ObjectID getTargetParameterId()
    {
        return this.targetParameterId;
    }


    /**
     * A guid on either side decides the result. Without any guid, the six ids, the ordinal and the
     * transient flag must all match before the type-specific names are compared. Example: two
     * property-to-property wires with the same ids, ordinal and property names but different
     * target action names are equal, because that type ignores action names.
     */
    @Override
    public boolean equals(Object obj)
    {
        // Check for null
        if ((null == obj) || !(obj instanceof WireControllerImpl))
        {
            return false;
        }

        // Cast to a WireControlller
        WireControllerImpl wire = (WireControllerImpl) obj;

        boolean isEqual = false;

        // Compare the guids if either wire has one
        if (null != wire.getGuid() || null != getGuid())
        {
            // If only this wire has a guid, the argument's null guid makes the first test false.
            // If only the argument has one, the result comes from its equals called with null.
            isEqual = (null != wire.getGuid()) && wire.getGuid().equals(getGuid());
        }
        else if (equalIds(wire.getSourceContainerId(), getSourceContainerId()) &&
            equalIds(wire.getTargetContainerId(), getTargetContainerId()) &&
            equalIds(wire.getSourceEntityId(), getSourceEntityId()) &&
            equalIds(wire.getTargetEntityId(), getTargetEntityId()) &&
            equalIds(wire.getSourceDefinitionId(), getSourceDefinitionId()) && 
            equalIds(wire.getTargetDefinitionId(), getTargetDefinitionId()) &&
            wire.getOrdinal() == getOrdinal() &&
            wire.isTransient() == isTransient() 
            )
        {
            // Reached only when all six ids, the ordinal and the transient flag agree.
            isEqual = equalsWireTypeFields(wire);
        }
        
        return isEqual;
    }

    /**
     * Two nulls count as equal, and a null never equals a non-null value; otherwise a's equals
     * decides.
     */
    private static boolean equalIds(Object a, Object b)
    {
        return (a == null) ? (b == null) : a.equals(b);
    }

    
    /**
     * The type is read from this wire, and the argument must hold an equal type; after that only
     * the names that type uses are compared, with String.equals called on this wire's fields. A
     * null type on this wire gives false. A type that is none of the four checked below returns
     * true with no name check.
     */
    private boolean equalsWireTypeFields(WireControllerImpl wire) {

        if (log.isLogging(112)) {
            log.entry(112, "equalsWireTypeFields");
        }

        if (this.wireType == null) {
            log.entry(110, "equalsWireTypeFields", "wire type is null");
            return false;
        }
        else {
            boolean typesAreEqual = this.wireType.equals(wire.wireType);
            if (!typesAreEqual) {
                if (log.isLogging(112)) {
                    log.exit(112, "equalsWireTypeFields", "types are not the same");
                }
                return false;
            }
            else {

                if (this.wireType == WireType.PROPERTY_TO_PROPERTY_WIRE) {
                    if (!this.sourcePropertyName.equals(wire.sourcePropertyName) ||
                        !this.targetPropertyName.equals(wire.targetPropertyName)) {
                        if (log.isLogging(112)) {
                            log.exit(112, "equalsWireTypeFields", "false");
                        }
                        return false;
                    }
                }
                else if (this.wireType == WireType.PROPERTY_TO_ACTION_WIRE) {
                    // For property-to-action, the source property, target action and target
                    // parameter names are compared; the source action, source parameter and target
                    // property names are ignored.
                    if (!this.sourcePropertyName.equals(wire.sourcePropertyName) ||
                        !this.targetActionName.equals(wire.targetActionName) ||
                        !this.targetParameterName.equals(wire.targetParameterName)) {
                        if (log.isLogging(112)) {
                            log.exit(112, "equalsWireTypeFields", "false");
                        }
                        return false;
                    }
                }
                else if (this.wireType == WireType.ACTION_TO_PROPERTY_WIRE) {
                    // For action-to-property, the source action, source parameter and target
                    // property names are compared; the source property, target action and target
                    // parameter names are ignored.
                    if (!this.sourceActionName.equals(wire.sourceActionName) ||
                        !this.sourceParameterName.equals(wire.sourceParameterName) ||
                        !this.targetPropertyName.equals(wire.targetPropertyName)) {
                        if (log.isLogging(112)) {
                            log.exit(112, "equalsWireTypeFields", "false");
                        }
                        return false;
                    }
                }
                else if (this.wireType == WireType.ACTION_TO_ACTION_WIRE) {
                    // For action-to-action, all four action and parameter names must match, and
                    // the two property names are ignored.
                    if (!this.sourceActionName.equals(wire.sourceActionName) ||
                        !this.sourceParameterName.equals(wire.sourceParameterName) ||
                        !this.targetActionName.equals(wire.targetActionName) ||
                        !this.targetParameterName.equals(wire.targetParameterName)) {
                        if (log.isLogging(112)) {
                            log.exit(112, "equalsWireTypeFields", "false");
                        }
                        return false;
                    }
                }
            }
        }

        if (log.isLogging(112)) {
            log.exit(112, "equalsWireTypeFields", "true");
        }
        return true;
    }
    
    
    
    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // equals compares wires that have a guid by guid alone, so the hash must follow it.
        if (guid != null)
        {
            return guid.hashCode();
        }
        // For a wire with no guid, the hash starts at 17. For each of ten fields it multiplies by
        // 37, adds the field's hash (0 for null) and reduces modulo largePrime. In Java, % takes
        // the sign of the dividend, so the negative divisor only bounds the magnitude below
        // 88216401, and a long holds 37 times that plus an int hash without overflow. Example:
        // with all ten fields null the steps run 629, 23273, 861101, 31860737, then 1178847269
        // reduces to 32034056, and the last step ends at 6291494.
        long result = 17;
        long prime = 37;
        int largePrime = -88216401;
        result = ((prime * result) + ((this.sourceContainerId != null) ? this.sourceContainerId.hashCode() : 0)) % largePrime;
        result = ((prime * result) + ((this.targetContainerId != null) ? this.targetContainerId.hashCode() : 0)) % largePrime;
        result = ((prime * result) + ((this.sourceEntityId != null) ? this.sourceEntityId.hashCode() : 0)) % largePrime;
        result = ((prime * result) + ((this.targetEntityId != null) ? this.targetEntityId.hashCode() : 0)) % largePrime;
        result = ((prime * result) + ((this.sourcePropertyName != null) ? this.sourcePropertyName.hashCode() : 0))
            % largePrime;
        result = ((prime * result) + ((this.targetPropertyName != null) ? this.targetPropertyName.hashCode() : 0))
            % largePrime;
        result = ((prime * result) + ((this.sourceActionName != null) ? this.sourceActionName.hashCode() : 0))
            % largePrime;
        result = ((prime * result) + ((this.targetActionName != null) ? this.targetActionName.hashCode() : 0))
            % largePrime;
        result = ((prime * result) + ((this.sourceParameterName != null) ? this.sourceParameterName.hashCode() : 0))
            % largePrime;
        result = ((prime * result) + ((this.targetParameterName != null) ? this.targetParameterName.hashCode() : 0))
            % largePrime;

        // The value already fits in an int after the last reduction, so this cast never truncates.
        // A wire with a guid hashes on the guid alone. Otherwise only ids and names feed the hash;
        // ordinal, type, definition ids and the transient flag do not.
        return (int) result;
    }

    /**
     * Validate the wire controller object data
     */
    @Override
    public boolean validateWire()
    {
        if (log.isLogging(112))
        {
            log.entry(112, "validateWire");
        }
        // isValid starts true and each branch can only clear it. Every mismatch is reported as a
        // level-100 message before false is returned.
        boolean isValid = true;

        // The type comes from getType, so a subclass that overrides getType decides which rules
        // apply.
        WireType wtype = this.getType();
        if (log.isLogging(112))
        {
            log.text(112, "validateWire", "type = " + wtype);
        }
        // Property-to-property requires both property names; action and parameter names are not
        // checked for this type.
        if (wtype.equals(WireType.PROPERTY_TO_PROPERTY_WIRE))
        {
            if ( (this.sourcePropertyName == null) || (this.targetPropertyName == null))
            {
                log.message(100,"validateWire", PropertyBrokerMessages.WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0, new Object[] {} ); 
                isValid = false;
            }
        }
        else if (wtype.equals(WireType.PROPERTY_TO_ACTION_WIRE))
        {
            // Property-to-action requires the source property, target action and target parameter
            // names and forbids a target property name; the source action and source parameter
            // names are not checked.
            if ( (this.sourcePropertyName == null) || (this.targetPropertyName != null) ||
                (this.targetActionName == null) || (this.targetParameterName == null))
            {
                log.message(100,"validateWire", PropertyBrokerMessages.WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0, new Object[] {} );
                isValid = false;
            }
        }
        else if (wtype.equals(WireType.ACTION_TO_PROPERTY_WIRE))
        {
            // Action-to-property requires the source action, source parameter and target property
            // names, and the other three names must be null.
            if ( (this.sourcePropertyName != null) || (this.targetPropertyName == null) ||
                (this.sourceActionName == null) || (this.sourceParameterName == null) ||
                (this.targetActionName!= null) || (this.targetParameterName != null))
            {
                log.message(100,"validateWire", PropertyBrokerMessages.WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0,  new Object[] {} );
                isValid = false;
            }
        }
        else if (wtype.equals(WireType.ACTION_TO_ACTION_WIRE))
        {
            // Action-to-action requires all four action and parameter names and no property name
            // at all.
            if ( (this.sourcePropertyName != null) || (this.targetPropertyName != null) ||
                (this.sourceActionName == null) || (this.sourceParameterName == null) ||
                (this.targetActionName== null) || (this.targetParameterName == null))
            {
                log.message(100,"validateWire", PropertyBrokerMessages.WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0, new Object[] {} );
                isValid = false;
            }
        }
        else
        {
            // A type that matches none of the four is logged with the type as the message argument
            // and rejected.
            log.message(100,"validateWire", PropertyBrokerMessages.INVALID_WIRE_TYPE_1,new Object[] {wtype} );
            isValid = false;
        }
        
        // The toString text of an invalid wire is built only when level 112 is logging, whereas
        // the level-100 messages above are written either way.
        if (log.isLogging(112))
        {
            if (!isValid)
            {
                log.text(112, "validateWire", "wire is not valid, dump = " + toString());
            }
            log.exit(112, "validateWire", isValid);
        }
        return isValid;
    }
    

    /**
     * A null argument leaves the current value in place, whereas setSourcePortletWindowId stores
     * null. Both throw ClassCastException for a value that is not an ObjectID.
     */
    public void setTargetPortletWindowId(Object id) {
        if (id != null) this.targetPortletWindowId =  (ObjectID)id;
    }
    
    public Object getTargetPortletWindowId() {
        return this.targetPortletWindowId;
    }

    public Object getSourcePortletWindowId() {
        return this.sourcePortletWindowId;
    }

    public void setSourcePortletWindowId(Object id) {
        this.sourcePortletWindowId =  (ObjectID)id;
    }


    /**
     * Sets the value of the isImmediateSwitch property.
     * 
     * The default is true.
     * 
     * @param isImmediateSwitch true if the wire is an immediate switch operation.  Otherwise, false
     */
    @Override
    public void setImmediateSwitch(boolean isImmediateSwitch)
    {
      this.isImmediateSwitch = isImmediateSwitch;
    }

    /**
     * @return Returns the isImmediateSwitch.
     */
    @Override
    public boolean isImmediateSwitch()
    {
      return isImmediateSwitch;
    }
    
    
    /**
     * validateWire uses this text when it logs an invalid wire.
     */
    @Override
    public String toString()
    {
       return Helper.toDebugString(this);
    }
    
    /**
     * Returns a reader whose dump writes the wire's fields as named entries in a fixed order. The
     * object passed to dump is not used; the fields are read from the enclosing wire.
     * constantParamsMap, the ordinal and the two applies-to flags are not written.
     */
    public XMLReader getDumpReader(Map context)
    {
      return new DebugParserBase(this, context)
      {
        public void dump(Object o) throws SAXException, IOException
        {
          dumpObject("guid", guid);
          dumpObject("type", wireType);
          dumpObject("user id", userId);
          dumpObject("source container id", sourceContainerId);
          dumpObject("source definition id", sourceDefinitionId);
          dumpObject("source entity id", sourceEntityId);
          dumpObject("source portletwindow id", sourcePortletWindowId);
          dumpObject("target container id", targetContainerId);
          dumpObject("target definition id", targetDefinitionId);
          dumpObject("target entity id", targetEntityId);
          dumpObject("target portletwindow id", targetPortletWindowId);
          
          dumpObject("source property id", sourcePropertyId);
          dumpObject("source property name", sourcePropertyName);
          
          dumpObject("source action name", sourceActionName);
          dumpObject("source param name", sourceParameterName);
          
          dumpObject("target property name", targetPropertyName);
          dumpObject("target action name", targetActionName);
          dumpObject("target param name", targetParameterName);
          dumpObject("target param id", targetParameterId);
          // Each boolean flag is wrapped in a Boolean object before it goes to dumpObject.
          dumpObject("immediateSwitch", new Boolean(isImmediateSwitch));
          dumpObject("transient", new Boolean(isTransient));
        }
      };
    }
 

}
