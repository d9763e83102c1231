package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.sap.mw.jco.JCO;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * SAPUtil - contains utility methods both used inside the mediator and by
 * clients of the mediator.
 */
public class SAPUtil {
	/**
	 * Creates an SAP function based on function template name.
	 * 
	 * @param conn A managed connection.
	 * @param name The name of the function (RFM)
	 * 
	 */
	public static JCO.Function createFunction(SAPConn conn, String name) 
    throws MediatorException {
		// Any failure in the lookup, including an unknown function name, is rethrown as a
		// MediatorException that names the function.
		try {
			JCO.Repository rep = conn.getRepository();
			
			conn.getClient();
			
			JCO.FunctionTemplate template = rep.getFunctionTemplate(name);
			
			JCO.Function function = template.getFunction();
			return function;
		} catch (Exception e) {
			throw new MediatorException("Failed to create function: " + name, e);
		}	
	}

	/**
	 * Reads connection settings, user and password from a properties file. The file may give
	 * either jndiBindingPath or the host, system and client keys.
	 */
	public static SAPConn getConnection(String filename) throws Exception {
		Properties props = new Properties();
		FileInputStream fis = new FileInputStream(filename);
		try {
			props.load(fis);
		} finally {
			fis.close();
		}
		
		SAPConnFactory fact = SAPConnectionUtil.getConnectionFactory(props);
		SAPConn conn = SAPConnectionUtil.getConnection(fact, props);
		return conn;
	}
}
