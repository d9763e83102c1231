/*
 * Gives typed access to the parts of a WSIF message that carries a travel request's ID, start
 * date, reason, requestor, flight reservation and destination. The constructor hands the wrapped
 * message to WSIFMessageImpl, and every accessor then reads or writes a named object part through
 * the superclass. Typed getters swallow WSIFException and return null, while typed setters rethrow
 * it as IllegalArgumentException. The Map-style get and put first turn a property name into a part
 * name with generateObjectPartKeyForPropertyName and then use the same read and write calls.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg_beans;

import com.ibm.wps.wfi.sample.Employee;
import com.ibm.wps.wfi.sample.FlightReservation;
import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.util.Map;

import javax.wsdl.Message;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class TravelRequestOutputMessage extends WSIFMessageImpl
{
    // Constructor
    public TravelRequestOutputMessage(WSIFMessage underlyingMessage)
    { super(underlyingMessage);
    }

    // getter and setter methods for type-safe access to parts
    public String getID()
    { try
         { return (String)super.getObjectPart("ID");
         }
      catch (WSIFException exc)
	{ return null;
	}
    }
    /**
     * Setters turn the checked WSIFException into an unchecked IllegalArgumentException carrying
     * the exception text, so a failed write surfaces as an error instead of the null a failed read
     * gives.
     */
    public void setID(String value)
    { try
	{ super.setObjectPart("ID", value);
	}
      catch (WSIFException exc)
	{ throw new IllegalArgumentException(exc.toString());
	}
    }

    public String getStartDate()
    { try
         { return (String)super.getObjectPart("StartDate");
         }
      catch (WSIFException exc)
	{ return null;
	}
    }
    public void setStartDate(String value)
    { try
	{ super.setObjectPart("StartDate", value);
	}
      catch (WSIFException exc)
	{ throw new IllegalArgumentException(exc.toString());
	}
    }

    public String getReason()
    { try
         { return (String)super.getObjectPart("Reason");
         }
      catch (WSIFException exc)
	{ return null;
	}
    }
    public void setReason(String value)
    { try
	{ super.setObjectPart("Reason", value);
	}
      catch (WSIFException exc)
	{ throw new IllegalArgumentException(exc.toString());
	}
    }

    /**
     * The part is cast to Employee; a part holding another type raises ClassCastException, which
     * passes through because only WSIFException is caught.
     */
    public Employee getRequestor()
    { try
         { return (Employee)super.getObjectPart("Requestor");
         }
      catch (WSIFException exc)
	{ return null;
	}
    }
    public void setRequestor(Employee value)
    { try
	{ super.setObjectPart("Requestor", value);
	}
      catch (WSIFException exc)
	{ throw new IllegalArgumentException(exc.toString());
	}
    }

    public FlightReservation getFlightReservation()
    { try
         { return (FlightReservation)super.getObjectPart("FlightReservation");
         }
      catch (WSIFException exc)
	{ return null;
	}
    }
    public void setFlightReservation(FlightReservation value)
    { try
	{ super.setObjectPart("FlightReservation", value);
	}
      catch (WSIFException exc)
	{ throw new IllegalArgumentException(exc.toString());
	}
    }

    public String getDestination()
    { try
         { return (String)super.getObjectPart("Destination");
         }
      catch (WSIFException exc)
	{ return null;
	}
    }
    public void setDestination(String value)
    { try
	{ super.setObjectPart("Destination", value);
	}
      catch (WSIFException exc)
	{ throw new IllegalArgumentException(exc.toString());
	}
    }

    // "get", "put", etc. methods for alternative property-style access
    public Object get(Object name)
    { String partName = generateObjectPartKeyForPropertyName(name);
      try
	{ return super.getObjectPart(partName);
	}
      catch(WSIFException exc)
	{ return null;
	}

    }

    public Object put(Object name, Object value)
    { String partName = generateObjectPartKeyForPropertyName(name);

      // Keeps the prior value for the Map-style return; it stays null when reading the old part
      // fails, and the write below still goes ahead.
      Object returnValue = null;
      try
	{ returnValue = super.getObjectPart(partName);
	  }
      catch (WSIFException exc) {}

      try
        { super.setObjectPart(partName, value);
	  return returnValue;
	  }
      catch (WSIFException exc)
	{ throw new IllegalArgumentException(exc.toString());
	  }
      }

    /**
     * Keeps the name if the message definition lists it as a part, otherwise flips the case of its
     * first letter. For example, "startDate" is not a part, so it becomes "StartDate"; "Reason" is
     * a part and stays as is. With no definition or no part map, the name is used unchanged.
     */
    private String generateObjectPartKeyForPropertyName(Object name)
    {
      String nameString = (name == null) ? null : name.toString();
      String flippedNameString = nameString;
      // A null or empty name has no first character, so it is left as it is.
      if (flippedNameString != null && flippedNameString.length() > 0)
	{
        if (Character.isLowerCase(flippedNameString.charAt(0)))
          flippedNameString = new StringBuffer(String.valueOf
                                               (Character.toUpperCase(flippedNameString.charAt(0)))).append(flippedNameString.substring(1)).toString();
        else
          flippedNameString = new StringBuffer(String.valueOf
                                               (Character.toLowerCase(flippedNameString.charAt(0)))).append(flippedNameString.substring(1)).toString();
	}

      String partName = nameString;
      Message msg = getMessageDefinition();
      if (msg != null)
	{
        Map parts = msg.getParts();
        if (null != parts)
          if (!parts.containsKey(nameString) /* may be upper case first letter */
            )
            partName = flippedNameString;
	}
     return partName;
    }
}
