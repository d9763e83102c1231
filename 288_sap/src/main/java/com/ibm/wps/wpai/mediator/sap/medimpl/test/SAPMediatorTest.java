/*
 * Shared base for the SAP test programs. The constructor reads a properties file and derives a
 * connection factory, user and password from it; subclasses use these to open connections and
 * build mediators. Command metadata is stored as XMI. saveSAPCommand writes it into a
 * per-namespace directory under a file named after the command, and loadSAPCommand reads the first
 * root object back from such a file. getConnection and createMediator read the fields the
 * constructor sets.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.util.SAPConnectionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Base class for all SAP Mediator test cases.
 * 
 */

public class SAPMediatorTest {
	/**
	 * Loaded from the file passed to the constructor, and also passed to every getConnection call.
	 */
	protected Properties connProps = null;
	protected SAPConnFactory connFactory;
	protected SAPMediatorMetaData smd = null;
	protected String user;
	protected String passwd;
	/**
	 * Holds the connection from the latest getConnection call; each call replaces it, and the
	 * caller must close it.
	 */
	protected SAPConn conn;

	public SAPMediatorTest(String propsFile) throws Exception {
		connProps = new Properties();
		// If the file is missing, the constructor throws here; the finally block closes the stream
		// even when load fails.
		FileInputStream fis = new FileInputStream(propsFile);
		try {
			connProps.load(fis);
		} finally {
			fis.close();
		}

		connFactory = SAPConnectionUtil.getConnectionFactory(connProps);
    
		// Now load user / password
		user = SAPConnectionUtil.getUser(connProps);
		passwd = SAPConnectionUtil.getPassword(connProps);
	}
	
	/**
	 * Create a mediator based on an input SAPMediatorMetaData (builds on the fly).
	 * @param smd
	 * @return CommandMediator
	 * @throws Exception
	 */
	public CommandMediator createMediator(SAPMediatorMetaData smd) throws Exception {
		SAPMediatorFactory medFac = SAPMediatorFactory.INSTANCE;
    
		// Uses the parameter smd, not the inherited smd field, together with the factory and
		// credentials set in the constructor.
		CommandMediator med = medFac.createMediator(smd, connFactory, user, passwd);
    
		return med;
	}

	public SAPConn getConnection() throws Exception {
		conn = SAPConnectionUtil.getConnection(connFactory, connProps);
    
		return conn;
	}

	public void saveEObject(String fileName, EObject obj) throws IOException {
		URI uri = URI.createFileURI(fileName);
		Resource res = new XMIResourceImpl(uri);
		res.getContents().add(obj);
		res.save(null);
	}

	public void saveSAPCommand(String sapCmdDir, SAPMediatorMetaData sapmd) throws IOException {
		String ns = sapmd.getNamespace();
		// For example, sapCmdDir "cmds" and namespace "com.x" give "cmds/com.x" with a "/"
		// separator.
		String nsDir = new StringBuffer().append(sapCmdDir).append(File.separator).append(ns).toString();
		File nsDirFile = new File(nsDir);
    
		if (!nsDirFile.exists()) {
			// mkdir creates only the last level of the path, not any missing parents.
			nsDirFile.mkdir();
		}
    
		// The file name is the command name with no extension, so loadSAPCommand must be given
		// exactly this path to read it back.
		String smdFile = new StringBuffer().append(nsDir).append(File.separator).append(sapmd.getName()).toString();
    
		saveEObject(smdFile, sapmd);
	}

	public SAPMediatorMetaData loadSAPCommand(String fileName) throws IOException {
		Resource res = new XMIResourceImpl(URI.createFileURI(fileName));
		res.load(null);
    
		// get(0) takes the first root object; if the file has no contents, get(0) throws.
		SAPMediatorMetaData sapmd = (SAPMediatorMetaData) res.getContents().get(0);
    
		return sapmd;
	}

}
