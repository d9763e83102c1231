package com.ibm.wps.command.xml.items;

import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.SetUserPasswordSecretCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.ObjectID;

import org.w3c.dom.Element;

/**
 * implements the processing of the <code>password-secret</code> setup item.
 */
public class PasswordSecretItem extends AbstractConfigItem {
	
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * The username of the secret.
	 */
    String  myUserName = null;
   
    /**
     * An external identifier of the secret.
     */
	String  myExternalId = null;
	
	/**
	 * The password secret.
	 */
	String  myPassword = null;
	
	/**
	 * The containing credential slot.
	 */
	CredentialSlotItem mySlot = null;
	
	
    /**
     * Create a PasswordSecretItem bound to the given data set.
     */
    public PasswordSecretItem(ConfigData configData) {
        super(configData);
    }
    
    public String xmlName() {
        return "password-secret";
    }
    	
    /**
     * find credential-slot parent
     */
	public void setParent(ConfigItem parent)
		throws XmlCommandException {
		super.setParent(parent);
		// Only a credential-slot parent is accepted, and the cast below relies on this check. Any
		// other parent throws IllegalStateException after super.setParent has run but before
		// mySlot is set.
		if (parent.xmlName() != "credential-slot") {
			throw new IllegalStateException(
					"Invalid item structure: secret must be part of a slot: "
							+ this);
		}
		mySlot = (CredentialSlotItem) parent;
	}
	
	/**
	 * PasswordSecretItem cannot be located.
	 * @see com.ibm.wps.command.xml.items.AbstractConfigItem#locate()
	 */
	public boolean locate() throws XmlCommandException {
		actionNotImplemented("locate");
		// always create credential items
		return false;
	}

	/**
	 * Read attributes and contents of password-secret
	 */
	public void init(Element element) throws XmlFormatException {
		super.init(element);
		
		myUserName   = getAttributeString(element, "user");
		myExternalId = getAttributeString(element, "external-id");
        // The password comes from the element's text content, not from an attribute.
        myPassword   = XmlUtils.elementText(element);
	}
	
	/**
	 * can't be exported as is.
	 */
	public void load() throws XmlCommandException {
		actionNotImplemented("export");
	}

	/**
	 * create the user secret in the slot.
	 */
	public void create()
		throws XmlCommandException, CommandException {
        // The containing slot must already be bound to a stored credential slot. Otherwise
        // creation stops with a must-exist error naming credential-slot.
        if (mySlot.myCredentialSlot == null) {
            throw new XmlCommandException(XmlCommandMessages.
            		RES_MUST_EXIST_FOR_UPDATE_1, 
            		new Object[] {"credential-slot"}, this, null);
        }
        // verify user secret is allowed (secret type 1)
        final int secretType =  mySlot.myCredentialSlot.getSecretType();
        if (secretType != 1) {
            throw new XmlFormatException(XmlCommandMessages.
            		SLOT_MUST_HAVE_PASSWORD_2, 
            	new Object[] {"password-secret", mySlot.myCredentialSlot.getVaultSlotKey() }, this, null);
        }
        
        User user = stringToUser(myUserName);

        final SetUserPasswordSecretCommand cmd = new SetUserPasswordSecretCommand();
        cmd.setUser(user);
        cmd.setUserId(myExternalId);
        cmd.setPassword(myPassword.toCharArray());
        // The secret is stored under the slot's vault key, so the slot type check above and this
        // key always refer to the same slot.
        cmd.setSlotName(mySlot.myCredentialSlot.getVaultSlotKey());

        // The secret is scoped to a portlet instance only when the slot names one. That instance
        // must already have an object ID, so it has to be created or located before this secret.
        if (mySlot.myPortletInstance != null) {
        	final ObjectID cpiid = mySlot.myPortletInstance.objectID;
            if (cpiid == null) {
                throw new XmlCommandException(XmlCommandMessages.
                		RES_MUST_EXIST_FOR_UPDATE_1, 
                		new Object[] { "portletinstanceref"},
                			this, null);
            }
            cmd.setConcretePortletInstanceKey(ObjectKey.getObjectKey(cpiid));
        }
        cmd.execute();
	}

	/**
	 * Can't update a secret.
	 */
	public void update() throws XmlCommandException {
		actionNotImplemented("update");
	}

	/**
	 * Secrets cannot be deleted.
	 * @see com.ibm.wps.command.xml.items.AbstractConfigItem#delete()
	 */
	public void delete() throws XmlCommandException {
		actionNotImplemented("delete");
	}
	
	/**
	 * print a nicely formatted representation of the secret.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append("\tuser: ").append(myUserName).append("\n");
		buffer.append("\texternal-id: ").append(myExternalId).append("\n");
		// never expose the password itself
		buffer.append("\tpassword: ").append(myPassword == null ? null : "********").append("\n");
		return buffer.toString();
	}
}
