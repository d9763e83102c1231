package com.ibm.wps.propertybroker.common.wire;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.propertybroker.core.wire.WireController;
import com.ibm.wps.propertybroker.core.wire.WireType;

import java.util.Map;

/**
 * A wire controller helper class.
 * 
 * Wires define the connection between properties and actions.
 *
 */
public class WireControllerImpl implements WireController 
{
	private final static Logger log = LogManager.getLogManager().getLogger(com.ibm.wps.propertybroker.common.wire.WireControllerImpl.class);
  /**
   * The unique id of the user of this wire.
   */
   protected Object userId;

   /**
    * The container which holds the source of this wire.
    */
   protected Object sourceContainerId;

   /**
    * The container which holds the target of this wire.
    */
   protected Object targetContainerId;


	/**
	 * The entity within the source container which is the source for  this wire.
	 */
	protected Object sourceEntityId;

	/**
	 * The entity within the target container which is the target for  this wire.
	 */
	protected Object targetEntityId;

	/**
	 * The persisted definition of the source entity for the wire
	 */
	protected Object sourceDefinitionId;

	/**
	 * The persisted definition of the target entity for the wire
	 */
	protected Object targetDefinitionId;
 
	/**
	 * Map of constant values for the target or source parameters.
	 */
	protected Map constantParamsMap;
	
	/**
	 * The name of the source property.
	 */
	protected String sourcePropertyName;
	
	/**
	 * The name of the source action if the source is an action.
	 */
	protected String sourceActionName;
	
	/**
	 * The name of the output parameter from the source action if the source is an action.
	 */
	protected String sourceParameterName;
	
	/**
	 * The name of the target property.
	 */
	protected String targetPropertyName;
	
	/**
	 * The name of the target action if the target is an action.
	 */
	protected String targetActionName;
	
	/**
	 * The name of the input parameter to the target action if the target is an action.
	 */
	protected String targetParameterName;
	
	/**
	 * Controls whether the wire is active for all users or not.
	 */
	protected boolean appliesToAllUsers = false;

	/**
	 * Controls whether the wire is active for all authenticated users or not.
	 */
	protected boolean appliesToAllAuthenticatedUsers = false;
  
	/**
	 * globally unique id for wire.
	 */
	protected ObjectID guid = null;
	
	/**
	 * Ordinal of wire
	 */
	protected int ordinal = 0;
	
	/**
	 * Type of wire. Valid values are:
	 * <ul>
	 * <li> PROPERTY_TO_PROPERTY_WIRE
	 * <li> PROPERTY_TO_ACTION_WIRE
	 * <li> ACTION_TO_PROPERTY_WIRE
	 * <li> ACTION_TO_ACTION_WIRE
	 * </ul>
	 */
	protected WireType wireType = WireType.PROPERTY_TO_ACTION_WIRE;
	
  /**
   * Database id of the source property 	
   */
  protected ObjectID sourcePropertyId;
  
  /**
   * Database id of the target parameter 
   */
  protected ObjectID targetParameterId;
  
  /**
   * Controls whether the wire is transient or not.
   */
  protected boolean isTransient = false;
  
	/**
	 * Create a WireControllerImpl with the specified userID
	 */
	public WireControllerImpl(Object userid) {
		// A null user id throws IllegalArgumentException, so every constructed wire has a user.
		setUser(userid);
	}
	
   /**
	* Copy constructor.
	*/   
	public WireControllerImpl(WireControllerImpl w) {
	   
	   // A shallow copy. Both wires hold the same references afterwards, including the same
	   // constant parameters Map, so changes to that map show in both.
	   userId = w.userId;
	   sourceContainerId = w.sourceContainerId;
	   targetContainerId = w.targetContainerId;
	   sourceEntityId = w.sourceEntityId;
	   targetEntityId = w.targetEntityId;
	   sourceDefinitionId = w.sourceDefinitionId;
	   targetDefinitionId = w.targetDefinitionId;
	   constantParamsMap = w.constantParamsMap;
	   sourcePropertyName = w.sourcePropertyName;
	   sourceActionName = w.sourceActionName;
	   sourceParameterName = w.sourceParameterName;
	   targetPropertyName = w.targetPropertyName;
	   targetActionName = w.targetActionName;
	   targetParameterName = w.targetParameterName;
	   appliesToAllUsers = w.appliesToAllUsers;
	   appliesToAllAuthenticatedUsers = w.appliesToAllAuthenticatedUsers;
	   guid = w.guid;
	   ordinal = w.ordinal;
	   wireType = w.wireType;
	   sourcePropertyId = w.sourcePropertyId;
	   targetParameterId = w.targetParameterId;
	   isTransient = w.isTransient;
	}

	// start get/sets

    private void setUser(Object id) {
        // Like the other id and name setters, this rejects only null. A non-null value replaces
        // any earlier value, so setting a field twice is allowed.
        if (id != null) {
            userId = id;
        } else {
            log.message(100, "setUser", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("User id is already set");
        }
    }

	// same as getUserId.
	public Object getUser() {
		return getUserId();
	}

	public Object getUserId() {
		return userId;
	}
    
    /**
     * Set whether the wire is transient or not.
     * 
     * @param isTransient
     */
    public void setIsTransient(boolean isTransient) {
    	this.isTransient = isTransient;
    }
    
    /**
     * @see #setIsTransient(boolean)
     * @return whether the wire is transient
     */
    public boolean isTransient() {
    	return isTransient;
    }
 
    /**
     * A null id is logged at level 100 and then throws IllegalArgumentException, and the field is
     * left as it was. The setters below follow the same rule.
     */
    public void setSourceContainerId(Object id) {
        if (id != null) {
            sourceContainerId = id;
        } else {
            log.message(100, "setSourceContainerId", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Source container id is already set");
        }
    }

	public Object getSourceContainerId() {
		return sourceContainerId;
	}

    public void setTargetContainerId(Object id) {
        if (id != null) {
            targetContainerId = id;
        } else {
            log.message(100, "setTargetContainerId", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Target container id is already set");
        }
    }

	public Object getTargetContainerId() {
		return targetContainerId;
	}

    public void setSourceEntityId(Object id) {
        if (id != null) {
            sourceEntityId = id;
        } else {
            log.message(100, "setSourceEntityId", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Source entity id is already set");
        }
    }

	public Object getSourceEntityId() {
		return sourceEntityId;
	}

    public void setTargetEntityId(Object id) {
        if (id != null) {
            targetEntityId = id;
        } else {
            log.message(100, "setTargetEntityId", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Target entity id is already set");
        }
    }

	public Object getTargetEntityId() {
		return targetEntityId;
	}

    public void setSourceDefinitionId(Object id) {
        if (id != null) {
            sourceDefinitionId = id;
        } else {
            log.message(100, "setSourceDefinitionId", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Source definition id is already set");
        }
    }

	public Object getSourceDefinitionId() {
		return sourceDefinitionId;
	}

    public void setTargetDefinitionId(Object id) {
        if (id != null) {
            targetDefinitionId = id;
        } else {
            log.message(100, "setTargetDefinitionId", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Target definition id is already set");
        }
    }

	public Object getTargetDefinitionId() {
		return targetDefinitionId;
	}

	/**
	 * Stores the given reference as is. Null is accepted.
	 */
	public void setConstantParameters(Map constantParametersMap) {
		constantParamsMap = constantParametersMap;
	}

	public Map getConstantParameters() {
		return constantParamsMap;
	}

    public void setSourcePropertyName(String sourcePropName) {
        if (sourcePropName != null) {
            sourcePropertyName = sourcePropName;
        } else {
            log.message(100, "setSourcePropertyName", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Source property name is already set");
        }
    }

	public String getSourcePropertyName() {
		return sourcePropertyName;
	}

    public void setTargetPropertyName(String targetPropName) {
        if (targetPropName != null) {
            targetPropertyName = targetPropName;
        } else {
            log.message(100, "setTargetPropertyName", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Target property name is already set");
        }
    }

	public String getTargetPropertyName() {
		return targetPropertyName;
	}

    public void setSourceActionName(String sourceActionName) {
        if (sourceActionName != null) {
            this.sourceActionName = sourceActionName;
        } else {
            log.message(100, "setSourceActionName", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Source action name already set.");
        }
    }

	public String getSourceActionName() {
		return sourceActionName;
	}

    public void setTargetActionName(String targetActionName) {
        if (targetActionName != null) {
            this.targetActionName = targetActionName;
        } else {
            log.message(100, "setTargetActionName", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Target action name is already set");
        }
    }

	public String getTargetActionName() {
		return targetActionName;
	}

    public void setSourceParameterName(String sourceParamName) {
        if (sourceParamName != null) {
            sourceParameterName = sourceParamName;
        } else {
            log.message(100, "setSourceParameterName", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Source parameter name already set");
        }
    }

	public String getSourceParameterName() {
		return sourceParameterName;
	}

    public void setTargetParameterName(String targetParamName) {
        if (targetParamName != null) {
            targetParameterName = targetParamName;
        } else {
            log.message(100, "setTargetParameterName", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Target parameter name is already set");
        }
    }

	public String getTargetParameterName() {
		return targetParameterName;
	}
    
    public void setAppliesToAllAuthenticatedUsers(boolean value) {
        appliesToAllAuthenticatedUsers = value;
    }

    public boolean appliesToAllAuthenticatedUsers() {
        return appliesToAllAuthenticatedUsers;
    }
    
    public void setAppliesToAllUsers(boolean value) {
        appliesToAllUsers = value;
    }

    public boolean appliesToAllUsers() {
        return appliesToAllUsers;
    }
	
    /**
     * Once a guid is set, equals compares other wires against this one by guid alone.
     */
    public void setGuid(ObjectID guid) {
        if (guid != null) {
            this.guid = guid;
        } else {
            log.message(100, "setGuid", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Guid is already set");
        }
    }
    
	public ObjectID getGuid() {
		return guid;
	}
	
	public int getOrdinal() {
	  return ordinal;
	}
	
	/**
	 * Any int is accepted. The ordinal takes part in equals only when neither wire has a guid.
	 */
	public void setOrdinal(int value) {
	  ordinal = value;
	}
	
	public WireType getType() {
	  return wireType;
	}

  	/**
  	 * Accepts null, but a null type makes equalsWireTypeFields return false.
  	 */
  	public void setType(WireType type) {
  		wireType = type;
  	}

    public void setSourcePropertyId(ObjectID id) {
        if (id != null) {
            sourcePropertyId = id;
        } else {
            log.message(100, "setSourcePropertyId", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Source property id is already set");
        }
    }

	public ObjectID getSourcePropertyId() {
		return sourcePropertyId;
	}
  
    public void setTargetParameterId(ObjectID id) {
        if (id != null) {
            targetParameterId = id;
        } else {
            log.message(100, "setTargetParameterId", PropertyBrokerMessages.PARAMETER_ALREADY_SET_0, new Object[]{});
            throw new IllegalArgumentException("Target parameter id is already set");
        }
    }

	public ObjectID getTargetParameterId() {
		return targetParameterId;
	}
	// end gets/sets

	public Object getId() {
		// Null until setGuid has been called.
		return getGuid();
	}
  
    // for debugging
    public String toString() {
			// Fields are read directly, and null values print as "null" through string
			// concatenation.
			StringBuffer buffer = new StringBuffer();
				buffer.append("\n****begin wire dump\n");
				buffer.append("guid = " + guid);buffer.append("\n");
				buffer.append("type = " + wireType);buffer.append("\n");
				buffer.append("user id = " + userId);buffer.append("\n");
				buffer.append("source container id = " + sourceContainerId);buffer.append("\n");
				buffer.append("source definition id = " + sourceDefinitionId);buffer.append("\n");
				buffer.append("source entity id = " + sourceEntityId);buffer.append("\n");
				buffer.append("target container id = " + targetContainerId);buffer.append("\n");
				buffer.append("target definition id = " + targetDefinitionId);buffer.append("\n");
				buffer.append("target entity id = " + targetEntityId);buffer.append("\n");
				buffer.append("source prop id = " + sourcePropertyId);buffer.append("\n");
				buffer.append("source prop name = " + sourcePropertyName);buffer.append("\n");
				buffer.append("source action name = " + sourceActionName);buffer.append("\n");
				buffer.append("source param name = " + sourceParameterName);buffer.append("\n");
				buffer.append("target prop name = " + targetPropertyName);buffer.append("\n");
				buffer.append("target action name = " + targetActionName);buffer.append("\n");
				buffer.append("target param name = " + targetParameterName);buffer.append("\n");
				buffer.append("target param id = " + targetParameterId);buffer.append("\n");
				buffer.append("transient = " + isTransient);buffer.append("\n");
				buffer.append("ordinal = " + ordinal);buffer.append("\n");
				buffer.append("appliesToAllUsers = " + appliesToAllUsers);buffer.append("\n");
				buffer.append("appliesToAllAuthenticatedUsers = " + appliesToAllAuthenticatedUsers);
				buffer.append("\n****end wire dump\n");
		return buffer.toString();
	}
  /**
   * When either wire has a guid, only the guids are compared. Otherwise the wires must match on
   * container, entity and definition ids, ordinal, transient flag and the names that belong to
   * their type.
   */
  public boolean equals(Object obj) {
    boolean rv = false;
    if (obj != null && obj instanceof WireControllerImpl) {
      WireControllerImpl wire = (WireControllerImpl)obj;
		if (wire.getGuid() != null || getGuid() != null) {
			rv = wire.getGuid() != null && wire.getGuid().equals(getGuid());
		} else {
			
      		if (equalIds(wire.getSourceContainerId(), getSourceContainerId()) &&
      			equalIds(wire.getTargetContainerId(), getTargetContainerId()) &&
      			equalIds(wire.getSourceEntityId(), getSourceEntityId()) &&
      			equalIds(wire.getTargetEntityId(), getTargetEntityId()) &&
      			equalIds(wire.getSourceDefinitionId(), getSourceDefinitionId()) &&
      			equalIds(wire.getTargetDefinitionId(), getTargetDefinitionId()) &&
      			wire.getOrdinal() == getOrdinal() &&
				wire.isTransient() == isTransient() &&
      			equalsWireTypeFields(wire)) {
      			rv = true;
      		}
		} 
    }

    return rv; 
  }

  private static boolean equalIds(Object a, Object b) {
    return (a == null) ? (b == null) : a.equals(b);
  }

    /**
     * Each step keeps the running value's magnitude below 88216401. In Java the remainder takes
     * the sign of the dividend, so the negative divisor acts like its absolute value, and a
     * negative field hash keeps the result negative. Example: with a null sourceContainerId the
     * first step gives 17 * 37 + 0 = 629, and 629 % -88216401 = 629.
     */
    public int hashCode() {
        // equals compares wires that have a guid by guid alone, so the hash must follow it.
        if (guid != null) {
            return guid.hashCode();
        }
        int largeInt = -88216401;
        // A long holds the product, because a value below 88216401 times 37, plus an int hash, can
        // exceed the int range before the remainder brings it back down.
        long result = 17;
        result = (result * 37 + (sourceContainerId != null ? sourceContainerId.hashCode() : 0)) % largeInt;
        result = (result * 37 + (targetContainerId != null ? targetContainerId.hashCode() : 0)) % largeInt;
        result = (result * 37 + (sourceEntityId != null ? sourceEntityId.hashCode() : 0)) % largeInt;
        result = (result * 37 + (targetEntityId != null ? targetEntityId.hashCode() : 0)) % largeInt;
        result = (result * 37 + (sourcePropertyName != null ? sourcePropertyName.hashCode() : 0)) % largeInt;
        result = (result * 37 + (targetPropertyName != null ? targetPropertyName.hashCode() : 0)) % largeInt;
        result = (result * 37 + (sourceActionName != null ? sourceActionName.hashCode() : 0)) % largeInt;
        result = (result * 37 + (targetActionName != null ? targetActionName.hashCode() : 0)) % largeInt;
        result = (result * 37 + (sourceParameterName != null ? sourceParameterName.hashCode() : 0)) % largeInt;
        result = (result * 37 + (targetParameterName != null ? targetParameterName.hashCode() : 0)) % largeInt;
        // The cast cannot lose bits, since the remainder already lies strictly between -88216401
        // and 88216401.
        return (int) result;
    }
  
  
	/**
	 * Compares only the names the shared wire type uses, and reads them from this wire without
	 * null checks, so this wire's names for its type must be set. A type outside the four listed
	 * falls through to true.
	 */
	private boolean equalsWireTypeFields(WireControllerImpl wire) {
		final String methodName = "equalsWireTypeFields";
        if (log.isLogging(112))
            log.entry(112, methodName);
            
		// A wire with a null type never matches on fields, even against another wire with a null
		// type.
		if (wireType == null) {
            log.entry(110, methodName, "wire type is null");
			return false;
		}
		if (!wireType.equals(wire.wireType)) {
            if (log.isLogging(112))
                log.exit(112, methodName, "types are not the same"); 
			return false;
		}
		// The branches compare types by identity, after the equals check above has already
		// required both types to be equal.
		if (wireType==WireType.PROPERTY_TO_PROPERTY_WIRE) {
			if (!sourcePropertyName.equals(wire.sourcePropertyName) ||
				!targetPropertyName.equals(wire.targetPropertyName)) {
                    if (log.isLogging(112))
                        log.exit(112, methodName, "false"); 
                    return false;
			}
		} else if (wireType==WireType.PROPERTY_TO_ACTION_WIRE) {
			if (!sourcePropertyName.equals(wire.sourcePropertyName) ||
				!targetActionName.equals(wire.targetActionName) ||
				!targetParameterName.equals(wire.targetParameterName)) {
                    if (log.isLogging(112))
                        log.exit(112, methodName, "false"); 
				return false;
			}
		} else if (wireType==WireType.ACTION_TO_PROPERTY_WIRE) {
			if (!sourceActionName.equals(wire.sourceActionName) ||
				!sourceParameterName.equals(wire.sourceParameterName) ||
				!targetPropertyName.equals(wire.targetPropertyName)) {
                if (log.isLogging(112))
                    log.exit(112, methodName, "false"); 
				return false;
			}
		} else if (wireType==WireType.ACTION_TO_ACTION_WIRE) {
			if (!sourceActionName.equals(wire.sourceActionName) ||
				!sourceParameterName.equals(wire.sourceParameterName) ||
				!targetActionName.equals(wire.targetActionName) ||
				!targetParameterName.equals(wire.targetParameterName)) {
                if (log.isLogging(112))
                    log.exit(112, methodName, "false"); 
				return false;
			}
		}
        
		if (log.isLogging(112))
		    log.exit(112, methodName, "true"); 		
		return true;
	}


	/**
	 * Checks that the set wire attributes match the wire type.
	 * Since this interface only has getters and setters for wire
	 * properties, there may be invalid combinations of wires
	 * @return true if wire is valid; false otherwise.
	 */
	 public boolean validateWire() {
	 	String methodName = "validateWire";
		if (log.isLogging(112))
			log.entry(112, methodName);
		// Starts valid, and each branch can only clear it.
		boolean rv = true;
		WireType type = getType(); 
		if (log.isLogging(112))
			log.text(112, methodName, "type = " + type);
		// Property to property checks only that both property names are present. Action names and
		// parameter names are not examined.
		if(type.equals(WireType.PROPERTY_TO_PROPERTY_WIRE)) {
			// make sure the two property names are set
			if (sourcePropertyName == null || targetPropertyName == null) {
				log.message(100, methodName, PropertyBrokerMessages.WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0, new Object[]{});
				rv = false;
			}
		} else if(type.equals(WireType.PROPERTY_TO_ACTION_WIRE)) {
			// src prop is valid and tgt parms are valid
			if (sourcePropertyName == null ||
				targetPropertyName != null ||
				targetActionName == null ||
				targetParameterName == null) {
				log.message(100, methodName, PropertyBrokerMessages.WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0, new Object[]{});
				rv = false;
			}
		} else if(type.equals(WireType.ACTION_TO_PROPERTY_WIRE)) {
			// source action and src parms are valid and tgt prop is valid
			if (sourcePropertyName != null ||
				targetPropertyName == null ||
				sourceActionName == null ||
				sourceParameterName == null ||
				targetActionName != null ||
				targetParameterName != null) {
				log.message(100, methodName, PropertyBrokerMessages.WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0, new Object[]{});
				rv = false;
			}	
		} else if(type.equals(WireType.ACTION_TO_ACTION_WIRE)) {
			// source action and src parms are valid and tgt actions ins are valid
			if (sourcePropertyName != null ||
				targetPropertyName != null ||
				sourceActionName == null ||
				sourceParameterName == null ||
				targetActionName == null ||
				targetParameterName == null) {
				log.message(100, methodName, PropertyBrokerMessages.WIRE_TYPE_MISMATCH_WITH_WIRE_ATTRIBUTES_0, new Object[]{});
				rv = false;
			}	
		} else {
			log.message(100, methodName, PropertyBrokerMessages.INVALID_WIRE_TYPE_1, new Object[]{type});
			rv = false;
		}
		
		// if log level is fine or better, print the bad wire.
		if (log.isLogging(112)) {
			if (!rv) {
				log.text(112, methodName, "wire is not valid, dump = " + toString());
			} 
			log.exit(112, methodName, rv);
		}
	 
		return rv;
	 }
}
