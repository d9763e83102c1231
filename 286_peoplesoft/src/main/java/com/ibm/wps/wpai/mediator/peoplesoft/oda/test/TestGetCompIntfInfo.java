/*
 * Command-line check that takes the four connection arguments plus a component interface name,
 * gets that interface's discovery agent and prints it through the agent's print method.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.oda.test;

import com.ibm.wps.wpai.mediator.peoplesoft.oda.CompInterfaceDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgent;
import com.ibm.wps.wpai.mediator.peoplesoft.oda.PeoplesoftDiscoveryAgentFactory;

public class TestGetCompIntfInfo {
	
	
	public static void main(String[] args) throws Exception {

		String connStr = args[0];
		String user = args[1];
		String password = args[2];
		String jarPath = args[3];
		String compIntfName = args[4];
		PeoplesoftDiscoveryAgent pda =
			PeoplesoftDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(connStr,user,password,jarPath,"1");
		CompInterfaceDiscoveryAgent cida = pda.getCompInterfaceDiscoveryAgent(compIntfName);
		// The agent implementation shown elsewhere creates an agent for any name, so this branch
		// may not be reached.
		if (cida==null) {
			System.out.println(compIntfName + " not found!");
			return;
		}
		
		cida.print();
		
		
	}
	
	
	
}
