/*
 * Wraps one Producer and answers each ProducerStub query by passing it to that producer: the
 * interface endpoints, registration state, localized title and description, locales and object ID.
 * A WSRPException from the producer passes straight through to the caller, and getInternalProducer
 * hands out the wrapped producer itself.
 */
package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ListModel;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;

/**
 * This is a stub class that provides a minimal but sufficient set of methods to render a 
 * ProducerStub object in the UI.
 */
public class ProducerStubImpl implements ProducerStub
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright Acme Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Assigned once in the constructor with no null check, so a null producer makes every method
     * except getInitCookiePolicy throw NullPointerException.
     */
    private final Producer producer;

    public ProducerStubImpl(Producer aProducer)
    {
        producer = aProducer;
    }

    public String getWsdlEndPoint() throws WSRPException
    {
       return producer.getWsdlEndpoint();
    }

    public String getServiceDescriptionInterfaceEndPoint() throws WSRPException
    {
       return producer.getServiceDescriptionInterfaceEndpoint();
    }

    public String getRegistrationInterfaceEndPoint() throws WSRPException
    {
       return producer.getRegistrationInterfaceEndpoint();
    }

    public String getMarkupInterfaceEndPoint() throws WSRPException
    {
       return producer.getMarkupInterfaceEndpoint();
    }
    
    public String getPortletManagementInterfaceEndPoint() throws WSRPException
    {
       return producer.getPortletManagementInterfaceEndpoint();
    }

    public String getUniqueName()
    {
    	return producer.getObjectID().getUniqueName();
    }
    
    public boolean isRegistrationRequired() throws WSRPException
    {
       return producer.isRegistrationRequired();
    }
    

    public String getInitCookiePolicy()
    {
      String policy_string;
      // policy_int is fixed at -1 and nothing changes it before the switch, so the default branch
      // runs and the method returns "undefined"; the cases would map 0, 1 and 2 to none, per_user
      // and per_group.
      int policy_int = -1;
    
      switch (policy_int)
      {
        case 0:
          policy_string = "none";
          break;
        case 1:
          policy_string = "per_user";
          break;
        case 2:
          policy_string = "per_group";
          break;
        default:
          policy_string = "undefined";
      }
    
      return policy_string;
    }
        
    public String getRegistrationHandle() throws WSRPException
   	{
    	// A producer with no registration context yields a null handle rather than an exception.
    	RegistrationContext regContext = producer.getRegistrationContext();
    	if (regContext != null)
   			return regContext.getRegistrationHandle();
    	else
    		return null;
   	}

	/**
	 * Returns the same Producer reference the stub forwards to, so changes made through it are
	 * seen by this stub.
	 */
	public Producer getInternalProducer()
	{
		return producer;	
	}

	public String getDescription(Locale aLocale)
	{
		return producer.getDescription(aLocale);
	}

	public String getTitle(Locale aLocale)
	{
		return producer.getTitle(aLocale);
	}

	public ListModel getLocales()
	{
		return producer.getLocales();
	}

	public ObjectID getObjectID()
	{
		return producer.getObjectID();
	}

}
