/*
 * Represents a password secret nested in a credential slot and stores it in the credential vault.
 * setParent must run with a credential-slot parent before create, because create reads the slot's
 * resolved credential slot and its optional portlet instance reference. init reads the user,
 * external id and password text from the element. create checks that the slot exists and holds
 * passwords, then fills and executes a SetUserPasswordSecretCommand. locate, load, update and
 * delete only hand their action name to actionNotImplemented, and diff compares user, external id
 * and password before the inherited data.
 */
package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.credentialvault.SetUserPasswordSecretCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;

import org.w3c.dom.Element;

public class PasswordSecretItem extends AbstractConfigItem {

	private static final String	COPYRIGHT =
	   "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
	   "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. " +
	   "US Government Users Restricted Rights - " +
	   "Use, duplication or disclosure restricted " +
	   "by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Filled by init from the user and external-id attributes and the element text.
	 */
	String myUserName = null;
	String myExternalId = null;
	String myPassword = null;
	
	/**
	 * Parent slot set by setParent; create reads its credential slot, vault slot key and portlet
	 * instance reference.
	 */
	CredentialSlotItem mySlot = null;
	
	public PasswordSecretItem(ConfigData configData)
	{
	  super(configData);
	}

	public String xmlName() {
	  return "password-secret";
	}

	public void setParent(ConfigItem parent) throws XmlCommandException
	{
	  super.setParent(parent);

	  // The parent's XML name must be "credential-slot"; any other parent is rejected before the
	  // cast below.
	  if (parent.xmlName() != "credential-slot") {
	    throw new IllegalStateException(
	    "Invalid item structure: secret must be part of a slot: " + this);
	  }

	  mySlot = (CredentialSlotItem)parent;
	}

	/**
	 * Locating an existing secret is not supported; false is returned after the call to
	 * actionNotImplemented.
	 */
	public boolean locate()
	  throws XmlCommandException
	{
	  actionNotImplemented("locate");
	  return false;
	}

	public void init( Element element)
	  throws XmlFormatException
	{
	  super.init( element);

	  myUserName = getAttributeString(element, "user");
	  myExternalId = getAttributeString(element, "external-id");
	  // The password is the element's text content, not an attribute.
	  myPassword =  XmlUtils.elementText(element);
	}

	public void load()
	  throws XmlCommandException
	{
	  // Loading is reported under the action name "export".
	  actionNotImplemented("export");
	}

	/**
	 * Requires setParent to have run and the parent slot's credential slot to be resolved already.
	 */
	public void create()
	  throws XmlCommandException, CommandException
	{
          // The slot should be already created. 
	  if (mySlot.myCredentialSlot == null) {
	    throw new XmlCommandException( XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1, new Object[]
	    { "credential-slot" }, this, null);
	  }
	  int secretType = mySlot.myCredentialSlot.getSecretType();
          // only password slots (secret type 1) can hold a password secret
          if (secretType != 1) {
            throw new XmlFormatException( 
             XmlCommandMessages.SLOT_MUST_HAVE_PASSWORD_2, 
             new Object [] { xmlName(), mySlot.myCredentialSlot.getVaultSlotKey() }, 
             this, null );
          }
	
	  // The user name is resolved to a portal user, which the command expects as its own User
	  // type.
	  User user = stringToUser(myUserName);

	  SetUserPasswordSecretCommand cmd =  new SetUserPasswordSecretCommand();
	  cmd.setUser((com.ibm.wps.puma.User) user);
	  cmd.setUserId(myExternalId);
	  // myPassword must be non-null here, because it is converted to a char array for the command.
	  cmd.setPassword(myPassword.toCharArray());
	  // The secret is stored under the slot's vault slot key.
	  cmd.setSlotName(mySlot.myCredentialSlot.getVaultSlotKey());
	 
	  // When the slot references a resolved portlet instance, the secret is bound to that concrete
	  // instance; otherwise no instance key is set.
	  if (mySlot.myPortletInstRef != null && mySlot.myPortletInstRef.getReferenceValue() != null) {

	    ObjectID cpiid = mySlot.myPortletInstRef.getReferenceValue().objectID;

	    // A resolved reference whose object has no ID does not exist yet, so the secret cannot be
	    // attached to it.
	    if (cpiid == null) {
	        throw new XmlCommandException( XmlCommandMessages.RES_MUST_EXIST_FOR_UPDATE_1,  new Object[]
	            { "portletinstanceref" }, this, null);
	    }

	    cmd.setConcretePortletInstanceKey( ObjectKey.getObjectKey( cpiid));
         }

	 cmd.execute();
 	}

	public void update()
	  throws XmlCommandException
	{
	  actionNotImplemented("update");
	}

	public void delete()
	  throws XmlCommandException
	{
	  actionNotImplemented("delete");
	}

	public String toString()
	{
	  StringBuffer buffer = new StringBuffer( super.toString());

	  buffer.append("\tuser: ").append(myUserName).append("\n");
	  buffer.append("\texternal-id: ").append(myExternalId).append("\n");
	  // never reveal the password itself
	  buffer.append("\tpassword: ").append(myPassword == null ? null : "********").append("\n");

	  return buffer.toString();
	}

	/**
	 * Returns true when user, external id, password or inherited data differ; all four checks
	 * always run.
	 */
	protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException
	{
          boolean isEqual = true;
	  PasswordSecretItem oItem = (PasswordSecretItem)oldItem;

          if (Utils.diff( myUserName, oItem.myUserName, doRemove )) {
              isEqual = false;
          }

          if (Utils.diff( myExternalId, oItem.myExternalId, doRemove )) {
              isEqual = false;
          }

          if (Utils.diff( myPassword, oItem.myPassword, doRemove )) {
              isEqual = false;
          }
          
          if (super.diff( oldItem, doRemove )) {
              isEqual = false;
          }
          
          return !isEqual;
	}

}// PasswordSecretItem
