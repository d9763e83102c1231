package com.ibm.wps.pb.common;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;


/**
 * This class encapsulates the data that goes as the wire portlet message
 * data.  It provides a single method to stream itself into a string for
 * use as portlet data and a single static factory to turn a portlet
 * message string into a PortletMessageData object.
 */
public final class PortletMessageData implements Serializable {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    private final String messageType;
    private final String refParam;
    private final String senderId;

    /*
     * Boolean containing information as to whether a trigger is requesting that the current refParam be remembered
     */
	boolean rememberAction = false;
	
	/*
	 * Boolean containing information as to whether a trigger is requesting that the current refParam be forgotten
	 */
	boolean forgetAction = false;
	
	/*
	 * Boolean indicating whether the trigger or action is a global or page-scope trigger or action
	 */
	boolean forGlobalWires = false;
	
	/*
	 * boolean indicating whether the trigger is an initial/replay trigger
	 */
	boolean initialTrigger = false;
    
	
    private static Logger log = LogManager.getLogManager().getLogger(PortletMessageData.class);
	
    /**
     * make a PortletMessageData object with null senderId and all flags false.
     */
    public PortletMessageData(String aMessageType, String aRefParam) {
        this(aMessageType, aRefParam, null, false, false, false, false);
    }
	
	public PortletMessageData(String aMessageType, String aRefParam,
							boolean rememberAction, boolean forgetAction, boolean forGlobalWires)
	{
		this(aMessageType, aRefParam, null, rememberAction, forgetAction, forGlobalWires, false);
	}
							
	public PortletMessageData(String aMessageType, String aRefParam, String aSenderID,
							boolean rememberAction, boolean forgetAction, boolean forGlobalWires)
	{
		this(aMessageType, aRefParam, aSenderID, rememberAction, forgetAction, forGlobalWires, false);
	}

    /**
     * The strings are final but the four flags are not. All seven values are serialized together
     * and restored by fromString.
     */
    public PortletMessageData(String aMessageType, String aRefParam, String aSenderID,
    		boolean rememberAction, boolean forgetAction, boolean forGlobalWires, boolean initialTrigger
    ) {
        this.messageType = aMessageType;
        this.refParam = aRefParam;
        this.senderId = aSenderID;
        this.rememberAction = rememberAction;
        this.forgetAction = forgetAction;
        this.forGlobalWires = forGlobalWires;
        this.initialTrigger = initialTrigger;
    }
    
	public boolean isInitialTrigger() {
		return initialTrigger;
	}

    public String getMessageType() {
        return messageType;
    }

    public String getRefParam() {
        return refParam;
    }
    
    public String getSenderId() {
        return senderId;
    }
    
    /**
     * return boolean flag telling caller whether the current refParam specified by the outbound trigger/action should be remembered or not
     */
    public boolean getRememberAction()
    {
		return (rememberAction);
    }
    
	/**
	 * return boolean flag telling caller whether the current refParam specified by the outbound trigger/action should be forgotten or not
	 */
    public boolean getForgetAction()
    {
		return (forgetAction);
    }
    
	/**
	 * return boolean flag telling caller whether the current trigger or action is a global or page-scope trigger or action 
	 */
	public boolean getForGlobalWires() {
		return forGlobalWires;
	}

    /**
     * returns a string containing a marshaled representation of this
     * object. The string returned by this method has mime safe
     * character set used exclusively.
     */
    public String toString() {
        if (log.isLogging(111)) {
            log.entry(111, "toString");
        }
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        ObjectOutputStream oo = null;
        String result = null;
        try {
            oo = new ObjectOutputStream(bao);
            // Writes every non-transient field, the flags included, so the string carries the full
            // state.
            oo.writeObject(this);
            oo.flush();
            java.util.Base64.Encoder base64encoder = java.util.Base64.getMimeEncoder();
            result =  base64encoder.encodeToString(bao.toByteArray());
            if (log.isLogging(111)) {
                log.text(111, "toString", "PortletMessageData instance : " + result);
            }
        }
        catch (IOException ie) {
            // On a write failure result stays null, and that null is what the method returns.
            if (log.isLogging(111)) {
                log.text(111, "toString", "PortletMessageData : IOException caught.", ie);
            }
        }
        finally {
            try {
                if (oo != null) oo.close();
                bao.close();
            }
            catch (IOException ie) {}
            // answers in every case, even when an unexpected error occurred
            if (log.isLogging(111)) {
                log.exit(111, "toString");
            }
            return result;
        }
    } 

    /**
     * creates a new PortletMessageData object with the same 
     * state as a marshalled instance of another.
     *
     * @param message A string with data representing a marshalled
     * instance of a PortletMessageData object.
     *
     * @return A new PortletMessageData object with the same
     * state as the marshalled instance, or an invalid message
     * object if the string could not be read.
     */
    public static PortletMessageData fromString(String message) {
        if (log.isLogging(111)) {
            log.entry(111, "fromString", new Object[]{message});
        }
        java.util.Base64.Decoder base64decoder = java.util.Base64.getMimeDecoder();
        byte[] byteMessage = null;
        try {
            byteMessage = base64decoder.decode(message);
        } catch (IllegalArgumentException ie) {
            log.message(100, "fromString", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"IllegalArgumentException"}, ie);
        }
        ByteArrayInputStream bai = new ByteArrayInputStream(byteMessage);
        ObjectInputStream oi = null;
        // Starts as a plain Object so that the instanceof check below fails unless readObject
        // completed.
        Object o = new Object();
        try {
            oi = new ObjectInputStream(bai) {
                protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Only this exact class name is accepted. String and primitive fields are
                    // written without class descriptors, so they never reach this check. Any other
                    // class in the stream fails with InvalidClassException, which is handled as an
                    // IOException below.
                    if (!PortletMessageData.class.getName().equals(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in portlet message");
                    }
                    return super.resolveClass(desc);
                }
            };
            o = oi.readObject();
        }
        catch(IOException ie) {
            // Every read failure falls through to the invalid-message result built in the finally
            // block.
            log.message(100, "fromString", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"IOException"}, ie);
        }
        catch(ClassNotFoundException cnfe) {
            log.message(100, "fromString", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"ClassNotFoundException"}, cnfe);
        }
        finally {
            try {
             bai.close();
             if (oi != null) oi.close();
            } catch (IOException ie) {
                log.message(100, "fromString", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"IOException"}, ie);
            }
            // answers in every case, even when an unexpected error occurred
            if (log.isLogging(111)) {
                log.exit(111, "fromString");
            }

            if (o instanceof PortletMessageData) {
                return (PortletMessageData) o;
            }
            // Both type and refParam are set to c2a-message-invalid, so callers get a recognisable
            // message type instead of null.
            return new PortletMessageData("c2a-message-invalid","c2a-message-invalid");
        }
    }

}
