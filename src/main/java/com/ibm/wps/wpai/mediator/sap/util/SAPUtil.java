/*
 * Helpers that turn a properties file into an open SAP connection and build JCo function objects
 * from a connection's repository.
 */
package com.ibm.wps.wpai.mediator.sap.util;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.sap.mw.jco.JCO;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Some common utilities.
 * 
 */
public class SAPUtil {

	public static JCO.Function createFunction(SAPConn conn, String funcName) throws MediatorException {
		try {
			JCO.Repository repository = conn.getRepository();
			conn.getClient();
			// The template is looked up by name; any failure here is rethrown as MediatorException
			// carrying that name.
			JCO.FunctionTemplate template = repository.getFunctionTemplate(funcName);
			return template.getFunction();			
		} catch (Exception e) {
			throw new MediatorException("Failed to create function: " + funcName, e);
		}
	}
	
	public static SAPConn getConnection(String propsFile) throws Exception {
		Properties props = new Properties();
		FileInputStream fis = new FileInputStream(propsFile);
		try {
			props.load(fis);
		} finally {
			// Closed in finally so the file is released even when loading fails.
			fis.close();
		}
		SAPConnFactory connFactory = SAPConnectionUtil.getConnectionFactory(props);
		return SAPConnectionUtil.getConnection(connFactory, props);
	}

}
