package com.ibm.wps.wsrp.cmd;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.command.wsrp.consumer.ProducerStub;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import oasis.names.tc.wsrp.v1.types.RegistrationContext;

/**
 * A ProducerStub serves as a serializable proxy to a Producer, delegating the producer 
 * specific properties to the wrapped Producer instance.
 */
public class ProducerStubImpl implements ProducerStub, Serializable 
{

	/**
	 * The main producer for this incarnation. 
	 */
	private final Producer producer;

    /**
     * Lists configured registrationProperties.
     */
    private List regProps = null;

    /**
     * Lists the registrationProperties of the current producer.
     */
    protected class RegPropListModel implements ListModel
    {
        public Iterator iterator () throws ModelException
        {
            // regProps is read when iterating, not when the model is created. A later
            // setRegistrationProperties call changes what an earlier model iterates.
            return regProps.iterator();
        }
    }

    /**
     * Constructor for a ProducerStubImpl.
     */
    public ProducerStubImpl(final Producer aProducer) {
        super();

        // Every accessor delegates to the producer, so a null producer is rejected here instead of
        // failing later.
        if (aProducer == null) {
            throw new IllegalArgumentException("aProducer must not be null!");
        }
		
		this.producer = aProducer;
	}

    /**
     * Returns the producers wsdl url.
     *
     * @return The URL to the producers WSDL definition.
     * @throws WSRPException
     */
    public String getWsdlEndPoint ()
            throws WSRPException
    {
        return this.producer.getWsdlEndpoint();
    }

    /**
     * Returns the producers service description interface url.
     *
     * @return The URL the the service description.
     * @throws WSRPException
     */
    public String getServiceDescriptionInterfaceEndPoint ()
            throws WSRPException
    {
        return this.producer.getServiceDescriptionInterfaceEndpoint();
    }

    /**
     * Returns the producers registration interface url.
     *
     * @return The URL to the registration interface.
     * @throws WSRPException
     */
    public String getRegistrationInterfaceEndPoint ()
            throws WSRPException
    {
        return this.producer.getRegistrationInterfaceEndpoint();
    }

    /**
     * Returns the producers markup interface url.
     *
     * @return The URL to the markup interface.
     * @throws WSRPException
     */
    public String getMarkupInterfaceEndPoint ()
            throws WSRPException
    {
        return this.producer.getMarkupInterfaceEndpoint();
    }

    /**
     * Returns the producers portlet management interface url.
     *
     * @return The URL to the portlet management interface.
     * @throws WSRPException
     */
    public String getPortletManagementInterfaceEndPoint ()
            throws WSRPException
    {
        return this.producer.getPortletManagementInterfaceEndpoint();
    }



	/* (non-Javadoc)
	 * @see com.ibm.wps.command.wsrp.consumer.ProducerStub#getUniqueName()
	 */
	public String getUniqueName() {
		return producer.getObjectID().getUniqueName();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.command.wsrp.consumer.ProducerStub#isRegistrationRequired()
	 */
	public boolean isRegistrationRequired() throws WSRPException{
		return producer.isRegistrationRequired();
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.wps.command.wsrp.consumer.ProducerStub#getInitCookiePolicy()
	 */
	public String getInitCookiePolicy() {
		
		int policy_int = -1;
		
		switch (policy_int)
		{
			case 0: return "none";
			case 1: return "per_user";
			case 2: return "per_group";
			default: return "undefined";
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.command.wsrp.consumer.ProducerStub#getRegistrationHandle()
	 */
	public String getRegistrationHandle() throws WSRPException{
		RegistrationContext regContext = producer.getRegistrationContext();
		// A producer without a registration context reports no handle as null rather than an
		// error.
		if(regContext!=null)
		{
			return regContext.getRegistrationHandle();
		}
		else
		{
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.command.wsrp.consumer.ProducerStub#getRegistrationProperties()
	 */
	public ListModel getRegistrationProperties() throws WSRPException{

        if (this.regProps == null)
        {
            // fromWsrpRegistrationData never returns null. After the first call regProps is
            // therefore set, even to an empty list, and the producer is not asked again.
            List tmp = PropertyConverter.fromWsrpRegistrationData(this.producer.getRegistrationData());
            if (tmp != null)
            {
                // the list is unmodifiable
                this.regProps = Collections.unmodifiableList(tmp);
            }
        }

        return this.regProps != null ? new RegPropListModel() : null;
	}

    /**
     * Sets the registrationproperties for this producer.
     *
     * @param props The list of properties to configure this producer registration.
     */
    public void setRegistrationProperties (List props)
    {
        if (props != null) {
            // A null list is ignored and the previous properties stay. The unmodifiable wrapper is
            // only a view, so later changes to the caller's list still show through here.
            this.regProps = Collections.unmodifiableList(props);
        }
    }


    /**
	 * Returns the wrapped Producer instance for internal use only.
	 * 
	 * @return Returns the wrapped Producer instance .
	 */
	public Producer getInternalProducer() {
		return producer;
	}

	
	
	public String getDescription(Locale aLocal) {
		
		return producer.getDescription(aLocal);
	}

	
	public String getTitle(Locale aLocal) {
	
		return producer.getTitle(aLocal);
	}

	
	public ListModel getLocales() {
		
		return producer.getLocales();
	}

	
	public ObjectID getObjectID() {
		
		return producer.getObjectID();
	}

}
