/*
 * Builds the Siebel mediator that matches the action in the meta data, through one shared
 * instance. Both createMediator overloads end in createMediatorInstance. The Properties overload
 * first reads the connection factory, user and password with SiebelConnectionUtil, while the other
 * overload receives them directly. createMediatorInstance rejects meta data that is not
 * SiebelMediatorMetaData. It then maps the action's integer value to one of five mediator classes,
 * each built with the same meta data, connection factory and credentials.
 */
package com.ibm.wps.wpai.mediator.siebel.medimpl;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.siebel.SiebelConnFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;
import com.ibm.wps.wpai.mediator.siebel.util.SiebelConnectionUtil;

import java.util.Properties;

/**
 * This is the factory class that creates all Siebel Mediators.
 */
public class SiebelMediatorFactoryImpl implements SiebelMediatorFactory {

	/**
	 * Created eagerly when the class loads; with the constructor private, getInstance always
	 * returns this one object.
	 */
	private static SiebelMediatorFactoryImpl instance = new SiebelMediatorFactoryImpl();
	
	public static SiebelMediatorFactory getInstance() {
		return instance;
	}
	
	private SiebelMediatorFactoryImpl() {
	}	
	/**
	 * @see com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory#createMediator(com.ibm.wps.mediator.CommandMediatorMetaData, java.util.Properties)
	 */
	public CommandMediator createMediator(CommandMediatorMetaData metaData, Properties properties)
		throws InvalidMetaDataException, ConnectionException {
		// The three SiebelConnectionUtil calls all read the same properties, and their results go
		// to createMediatorInstance unchanged.
		return createMediatorInstance(metaData,
			SiebelConnectionUtil.getConnectionFactory(properties),
			SiebelConnectionUtil.getUser(properties),
			SiebelConnectionUtil.getPassword(properties));
	}
	
	/**
	 * @see com.ibm.wps.wpai.mediator.siebel.SiebelMediatorFactory#createMediator(com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData, com.ibm.wps.wpai.jca.siebel.SiebelConnFactory, java.lang.String, java.lang.String)
	 */
	public CommandMediator createMediator(
		SiebelMediatorMetaData metaData,	
		SiebelConnFactory connFactory,
		String user,
		String passwd)
		throws InvalidMetaDataException, ConnectionException {
		return createMediatorInstance(metaData, connFactory, user, passwd);
	}
	
	/**
	 * Creates the mediator matching the action in the meta data.
	 */
	public CommandMediator createMediatorInstance(
		CommandMediatorMetaData metaData,
		SiebelConnFactory connFactory,
		String user,
		String passwd)
		throws InvalidMetaDataException {
		
		CommandMediator mediator = null;
		
		// Guards the cast below; anything that is not SiebelMediatorMetaData fails here with its
		// class name in the message.
		if (!(metaData instanceof SiebelMediatorMetaData)) // Check for correct meta data type
		{
			throw new InvalidMetaDataException("Invalid meta data type: " + metaData.getClass().getName());
		}
	
		SiebelMediatorMetaData smmd = (SiebelMediatorMetaData) metaData;
		
		// The case is chosen by the action's integer value; for example, a value of 2 yields an
		// UpdateMediatorImpl. Any value outside 0 to 4 falls to the default and throws.
		switch (smmd.getAction().getValue()) {
			case 0: // create
				mediator = new CreateMediatorImpl(smmd, connFactory, user, passwd);
				break;
			case 1: // retrieve
				mediator = new RetrieveMediatorImpl(smmd, connFactory, user, passwd);
				break;
			case 2: // update
				mediator = new UpdateMediatorImpl(smmd, connFactory, user, passwd);
				break;
			case 3: // delete
				mediator = new DeleteMediatorImpl(smmd, connFactory, user, passwd);
				break;
			case 4: // retrieve pick list choices
				mediator = new RetrievePickListMediatorImpl(smmd, connFactory, user, passwd);
				break;
			default: throw new InvalidMetaDataException("Invalid action.");	
		}
		return mediator;
	}
	
	/**
	 * This returns an array of ConnectionPropertyInfos for the mediator.
	 */
	public ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		// The property descriptions come from SiebelConnectionUtil, the same helper that reads the
		// values back in createMediator.
		return SiebelConnectionUtil.getConnectionPropertyInfo();
	}
}
