package com.ibm.wbit.tel.loader;

import com.ibm.wbit.tel.TTask;
import com.ibm.wbit.tel.exception.InterfaceException;

import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

/**
 * Task WSDL Loader Interface.
 * Loads portTypes and single operations for a task from a WSDL definition.
 */
public interface ITaskWSDLLoader
{
	/**
	 * Implementations differ. ALWSDLLoader returns null for a null port type QName and throws when
	 * an operation is missing. InternalWSDLLoader throws for a null QName and returns null when an
	 * operation is missing.
	 */
	public static final String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation 2005, 2009 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.".intern(); //$NON-NLS-N$;

	/** 
	 * Loads the PortType with the given QName for the task.
	 */
	public PortType loadPortType(TTask f_task, QName f_portTypeQNAme)
	   throws InterfaceException;
	
	/** 
	 * Loads the named operation of the given PortType for the task.
	 */
	public Operation loadOperation(TTask f_task, QName f_portTypeQName, String f_opName)
	   throws InterfaceException;
}
