/*
 * Base class for the SAP mediator test programs: the constructor reads a connection properties
 * file and derives the connection factory, user and password that subclasses use to open
 * connections and create mediators. It also saves mediator metadata and other EMF objects as XMI
 * files and loads metadata back from them.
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

public class SAPMediatorTest {

    protected Properties connProps = null; 
    protected SAPConnFactory connFactory;
    protected SAPMediatorMetaData smd = null;
    protected String user;
    protected String passwd;
    /**
     * Holds the connection most recently returned by getConnection; each call replaces it.
     */
    protected SAPConn conn;

    public SAPMediatorTest(String connPropsFile) throws Exception {
        this.connProps = new Properties();
        // The stream is closed in finally so it is released even when load fails.
        FileInputStream in = new FileInputStream(connPropsFile);
        try {
            connProps.load(in);
        } finally {
            in.close();
        }
        connFactory = SAPConnectionUtil.getConnectionFactory(connProps);
        user = SAPConnectionUtil.getUser(connProps);
        passwd = SAPConnectionUtil.getPassword(connProps);
    }
    
    public CommandMediator createMediator(SAPMediatorMetaData smd) throws Exception {
        return SAPMediatorFactory.INSTANCE.createMediator(smd, connFactory, user, passwd);
    }
    
    public SAPConn getConnection()throws Exception
    {
        // Opens a new connection on every call; the caller owns it and must close it.
        conn=SAPConnectionUtil.getConnection(connFactory, connProps);
        return conn;

    }
    
    /**
     * Wraps the object in a new XMI resource at the given file path and saves with default
     * options.
     */
    public void saveEObject(String file, EObject eo) throws IOException {
        Resource resource = new XMIResourceImpl(URI.createFileURI(file));
        resource.getContents().add(eo);
        resource.save(null);
    }
    /**
     * Writes smd to dir1/namespace/name; mkdir creates only the last directory, so dir1 must
     * already exist.
     */
    public void saveSAPCommand(String dir1, SAPMediatorMetaData smd) throws IOException
    {
	String subDir1 = smd.getNamespace();
	String dir = dir1 + File.separator + subDir1;
    File f = new File(dir);
    if(!f.exists())
    {
        f.mkdir();
    }
	saveEObject(dir + File.separator + smd.getName(), smd);
    }

    public SAPMediatorMetaData loadSAPCommand (String file)throws IOException
    {
        Resource resource = new XMIResourceImpl(URI.createFileURI(file));
        resource.load(null);
        // Expects the first root object to be the metadata; an empty file throws
        // IndexOutOfBoundsException and another root type throws ClassCastException.
        return (SAPMediatorMetaData) resource.getContents().get(0);
    }

}
