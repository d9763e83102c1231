/*
 * Lists every business object name the discovery agent reports and prints that object's business
 * components under it, indented by two spaces, giving a two-level tree on standard output.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.test;

import com.ibm.wps.wpai.mediator.siebel.oda.BusObjectDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgent;
import com.ibm.wps.wpai.mediator.siebel.oda.SiebelDiscoveryAgentFactory;

import java.util.Iterator;

public class TestGetBusComps {
	public static void main(String[] args) throws Exception {
		
		// Only four arguments are read, and the fourth is handed to createDiscoveryAgent in the
		// position where the other probes pass a connect string.
		String url = args[0];
		String userName = args[1];
		String userPass = args[2];
		String lang = "enu";
		
		String busObject = args[3];
		
		SiebelDiscoveryAgent sda = 
			SiebelDiscoveryAgentFactory.INSTANCE.createDiscoveryAgent(url,
																	  userName,
																	  userPass,
																	  lang,
																	  busObject,
																	  "1");
		
		Iterator iter1 = sda.getBusinessObjects().iterator();
		String boName = "";
		
		for(;iter1.hasNext();){
			boName = (String)iter1.next();	
			System.out.println(boName);
			BusObjectDiscoveryAgent boda = sda.getBusObjDiscoveryAgent(boName);
			Iterator iter2 = boda.getBusinessComponents().iterator();
		
			for(;iter2.hasNext();){
				System.out.println("  " + iter2.next());	
			}
		}
		
	}
}
