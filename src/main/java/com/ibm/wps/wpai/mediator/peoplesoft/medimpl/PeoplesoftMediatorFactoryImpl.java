package com.ibm.wps.wpai.mediator.peoplesoft.medimpl;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.ConnectionException;
import com.ibm.wps.mediator.ConnectionPropertyInfo;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.Action;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorFactory;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.util.PeoplesoftConnectionUtil;

import java.util.Properties;

/**
 * Singleton: the only instance is created when the class loads and is returned by getInstance.
 */
public class PeoplesoftMediatorFactoryImpl implements PeoplesoftMediatorFactory {
	
	private static PeoplesoftMediatorFactoryImpl instance = new PeoplesoftMediatorFactoryImpl();

	public static PeoplesoftMediatorFactory getInstance() {
		return instance;
	}

	/**
	 * Private so no other instance can be created.
	 */
	private PeoplesoftMediatorFactoryImpl() {
	}

	/**
	 * Creates an Peoplesoft implementation of CommandMediator using the given meta data and properties object as arguments.
	 * 
	 * @param md the given Peoplesoft meta data
	 * @param properties the properties object from which a connection to Peoplesoft can be obtained
	 * @return the Peoplesoft implementation of CommandMediator.
	 * @throws InvalidMetaDataException if the meta data is not Peoplesoft meta data or has an invalid action
	 * @throws ConnectionException
	 */
	public CommandMediator createMediator(CommandMediatorMetaData md, Properties properties)
		throws InvalidMetaDataException, ConnectionException {
		// Construct mediator using connection factory obtained from the properties object
		return createMediatorInstance(md,
			PeoplesoftConnectionUtil.getConnectionFactory(properties),
			PeoplesoftConnectionUtil.getUser(properties),
			PeoplesoftConnectionUtil.getPassword(properties));
	}

	/**
	 * This method creates a mediator with the given meta data, connection factory, user and password
	 */
	public CommandMediator createMediator(
			PeoplesoftMediatorMetaData md,
			PSConnectionFactory connectionFactory,
			String user,
			String password)
		throws InvalidMetaDataException {
		return createMediatorInstance(md, connectionFactory, user, password);
	}

	/**
	 * This method instantiates the mediator without XA resource information.
	 */
	public CommandMediator createMediatorInstance(
		CommandMediatorMetaData md,
		PSConnectionFactory connectionFactory,
		String user,
		String password)
		throws InvalidMetaDataException {
		// A null xidBytes builds the mediator without an XA resource compartment.
		return createMediatorInstance(md, connectionFactory, user, password, null);
	}

	/**
	 * This method actually instantiates the mediator including providing the capability
	 * to add an XA resource compartment
	 */
	public CommandMediator createMediatorInstance(
		CommandMediatorMetaData md,
		PSConnectionFactory connectionFactory,
		String user,
		String password,
		byte[] xidBytes)
		throws InvalidMetaDataException {
		// Only PeopleSoft metadata is accepted. Any other type fails before the action is read.
		PeoplesoftMediatorMetaData psmd = null;
		if (md instanceof PeoplesoftMediatorMetaData) {
			psmd = (PeoplesoftMediatorMetaData) md;
		} else {
			throw new InvalidMetaDataException("Invalid meta data type: " + md.getClass().getName());
		}
		Action action = psmd.getAction();
		// Action codes map as 0 create, 1 retrieve by get keys, 2 retrieve by find keys, 3 update,
		// 4 prompt table choices. A new action needs its own case here. Otherwise it ends in
		// InvalidMetaDataException.
		switch (action.getValue()) {
			case 0 :
				// xidBytes is passed unchanged to every implementation.
				return new CreateMediatorImpl(psmd, connectionFactory, user, password, xidBytes);
			case 1 :
				return new RetrieveByGetKeysMediatorImpl(psmd, connectionFactory, user, password, xidBytes);
			case 2 :
				return new RetrieveByFindKeysMediatorImpl(psmd, connectionFactory, user, password, xidBytes);
			case 3 :
				return new UpdateMediatorImpl(psmd, connectionFactory, user, password, xidBytes);
			case 4 :
				return new RetrievePromptTableMediatorImpl(psmd, connectionFactory, user, password, xidBytes);
			default :
				// should never reach this
				throw new InvalidMetaDataException("Invalid action.");
		}
	}

	/**
	 * Return an array of ConnectionPropertyInfo objects that represent
	 * the properties a consumer of an implementation of this interface
	 * must pass into the setProperties(Properties p) method in the
	 * CommandMediator interface in order to obtain a valid connection
	 * to the data source.
	 */
	public ConnectionPropertyInfo[] getConnectionPropertyInfo() {
		// Same property list the Properties-based createMediator reads the factory, user and
		// password from.
		return PeoplesoftConnectionUtil.getConnectionPropertyInfo();
	}

}
