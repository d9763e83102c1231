package com.ibm.wps.wpai.jca.siebel;

import com.ibm.wps.wpai.jca.siebel.proxy.SiebelClassInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

/**
 * Concrete implementation of the <code>ManagedConnectionFactory</code> interface.
 * 
 */
public class SiebelManagedConnFactory implements ManagedConnectionFactory {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-B88, (C) Copyright Sample Vendor Corp. 2001, 2002, 2003 - All Rights reserved.";

	private String connectString = null;
	private String language = null;
	private String fileEncoding = null;
	private SiebelLogger log = null;
	/**
	 * Set only by setJarPath. Stays null until a jar path is set and the classes load, and keeps
	 * its earlier value if a later load fails.
	 */
	private SiebelClassInfo classInfo;
	private String jarPath;

	/**
     * Instantiates a new <code>SiebelManagedConnFactory</code> object.
	 * 
	 */
	public SiebelManagedConnFactory() {
		// The logger exists from construction on, so every method, equals and hashCode included,
		// can log without a null check.
		log = new SiebelLogger();
	}

	/**
	 * Creates a connection factory object that implements the application or developer's higher level connection 
	 * interface using the given {@link javax.resource.spi.ConnectionManager} instance.
	 */
	public Object createConnectionFactory(ConnectionManager mgr)
		throws ResourceException {
		
		log.entry(this,"createConnectionFactory(ConnectionManager)");
		
		SiebelConnFactoryImpl connFactory = new SiebelConnFactoryImpl(this, mgr, log);

		log.exit(this,"createConnectionFactory(ConnectionManager)",""+connFactory);
		
		return connFactory;
	}
	
	/**
	 * Creates a connection factory object that implements the application or developer's higher level connection 
	 * interface by allowing for a default {@link javax.resource.spi.ConnectionManager instance} 
	 */
	public Object createConnectionFactory() throws ResourceException {

		log.entry(this,"createConnectionFactory()");
		
		// Used when no connection manager is supplied. The factory's own logger is handed to the
		// default manager, so both log through the same object.
		DefaultConnectionManager defaultConnectionMgr = new DefaultConnectionManager();
		defaultConnectionMgr.setLog(log);
		
		SiebelConnFactoryImpl connFactory = new SiebelConnFactoryImpl(this, defaultConnectionMgr, log);
		
		log.exit(this,"createConnectionFactory()",""+connFactory);
		
		return connFactory;
	}

	/**
	 * Creates a new managed connection for the user and password of the given request info.
	 * 
	 * @throws ResourceException
	 */
	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo requestInfo)
		throws ResourceException {
		SiebelConnRequestInfo info;

		log.entry(this,"createManagedConnection(Subject, ConnectionRequestInfo)");
		// The Subject is not consulted; user and password come only from the request info, so a
		// null request info cannot be served.
		if (requestInfo == null) {
			log.error(this, "ConnectionRequestInfo = null received when creating a new ManagedConnection in SiebelManagedConnFactory.createManagedConnection", null);
			throw new ResourceException("Invalid information object received for creating a new connection!");
		}
		
		SiebelManagedConn managedConn = null;
		try {
			// A request info of another type fails this cast. It is reported as a
			// ResourceException with the cast failure linked, like any error from the
			// SiebelManagedConn constructor.
			info = (SiebelConnRequestInfo) requestInfo;
			managedConn = new SiebelManagedConn(this, info.getUser(),info.getPassword(), log);
		} catch (Exception e) {
			log.error(this, "Exception generated while creating managed connection in SiebelManagedConnFactory.createManagedConnection "+e.getMessage(), e);
			ResourceException exc =
				new ResourceException("Could not create SiebelManagedConn object");
			exc.setLinkedException(e);
			throw exc;
		}
		log.exit(this,"createManagedConnection(Subject, ConnectionRequestInfo)",""+managedConn);
		return managedConn;
	}

	/**
	 * Returns the first pooled connection with the same user and password that is not associated
	 * with a handle and still passes verifyValid. A null return tells the connection manager to
	 * create a new connection.
	 */
	public ManagedConnection matchManagedConnections(
		Set connectionSet,
		Subject subject,
		ConnectionRequestInfo requestInfo)
		throws ResourceException {
			
		log.entry(this,"matchManagedConnections(Set,Subject,ConnectionRequestInfo)");
		
		// Unlike createManagedConnection, the type is checked before any cast, so a wrong type is
		// rejected here.
		if ((requestInfo == null) || !(requestInfo instanceof SiebelConnRequestInfo)) {
			log.error(this, "Invalid connectionRequestInfo received when matching a ManagedConnection in SiebelManagedConnFactory.matchManagedConnection", null);
			throw new ResourceException("Invalid information object received for creating a new connection!");
		}
		
		String subjectUser = ((SiebelConnRequestInfo) requestInfo).getUser();
		String subjectPass = ((SiebelConnRequestInfo) requestInfo).getPassword();
		SiebelManagedConn pool = null;
		// The set must hold only SiebelManagedConn objects; anything else fails the cast below.
		// verifyValid runs only for entries that pass the cheaper checks before it.
		Iterator iter = connectionSet.iterator();
		while (iter.hasNext()) {
			pool = (SiebelManagedConn) iter.next();
			// if user name is the same as connection user name, check if the connection is connected, 
			// i.e. is not used as being re associated with connection handle. If it is not, return the connection
			// else iterate
			if (pool.getUserName().equals(subjectUser) 
			    && pool.getPassword().equals(subjectPass)
				&& !pool.isConnected()  
				&& pool.verifyValid()) {
				log.exit(this,"matchManagedConnections(Set,Subject,ConnectionRequestInfo)",""+pool);
				return pool;
			}
		}
		log.exit(this,"matchManagedConnections(Set,Subject,ConnectionRequestInfo)",""+null);
		return null;
	}

	public void setLogWriter(PrintWriter logWriter) throws ResourceException {
		log.setPrintWriter(logWriter);

	}

	public PrintWriter getLogWriter() throws ResourceException {
		return log.getPrintWriter();
	}

	public String getConnectString() {

		log.entry(this,"getConnectString()");

		log.exit(this,"getConnectString()",connectString);

		return connectString;
	}

	public void setConnectString(String connectString) {
		log.entry(this,"setConnectString(String)");

		this.connectString = connectString;

		log.exit(this,"setConnectString(String)",null);
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getFileEncoding() {
		return fileEncoding;
	}

	public void setFileEncoding(String fileEncoding) {
		this.fileEncoding = fileEncoding;
	}

	/**
	 * @return <code>Integer</code> - the log level for the resource adapter
	 */
	public Integer getTraceLevel() {
		return new Integer(log.getLogLevel());
	}

	/**
	 * @param traceLevel - the log level for the resource adapter
	 */
	public void setTraceLevel(Integer traceLevel) {
		// A null level leaves the current level in place.
		if (traceLevel != null) {
			log.setLogLevel(traceLevel.intValue());
		}
	}

	/**
	 * Two ManagedConnectionFactory instances are equal if they both have the same access configuration properties
	 * 
	 * @param object with which to test equality
	 * @return true if the two ManagedConnectionFactories have the same configuration properties
	 */
	public boolean equals(Object obj) {

		log.entry(this,"equals(Object)");
		boolean eql = false;

		// Language, file encoding and trace level are not compared, so factories that differ only
		// in those are equal.
		if ((obj != null) && (obj instanceof SiebelManagedConnFactory)) {

			SiebelManagedConnFactory mcf = (SiebelManagedConnFactory) obj;

			eql = ((connectString == null ? mcf.connectString == null : connectString.equals(mcf.connectString))
				&& (jarPath == null ? mcf.jarPath == null : jarPath.equals(mcf.jarPath)));

		}

		log.exit(this,"equals(Object)",""+eql);

		return eql;
	}

	/**
	 * Calculates a hash code from the connect string and the jar path.
	 */
	public int hashCode() {
		log.entry(this,"hashCode()");

		// Uses the same two fields as equals, so equal factories hash alike. A null field becomes
		// the text "null"; for connectString "a" and jarPath "b" this is the hash of "ab".
		int hc = (connectString + jarPath).hashCode();

		log.exit(this,"hashCode()",""+hc);

		return hc;
	}
	
	public SiebelClassInfo getSiebelClassInfo() {
		return classInfo;
	}
	
	public String getJarPath() {
		return jarPath;
	}
	
	public void setJarPath(String jarPath) {
		this.jarPath = jarPath;
		// Every change of jar path rebuilds the class info with a fresh class loader.
		buildSiebelClassInfo();
	}
	

	// Loads the Siebel classes from all jars in jarPath through an isolated class loader.
	private void buildSiebelClassInfo() {
		ArrayList jarURLs = new ArrayList();
		try {
			// Only direct children whose names end in ".jar" are taken. The suffix check is
			// case-sensitive, and subdirectories are not searched.
			File f = new File(jarPath);
			File[] files = f.listFiles();
			
			if (files == null) {
				throw new IOException("jarPath is not an existing directory: " + jarPath);
			}
			for (int i = 0; i < files.length; ++i) {
				if (files[i].getName().endsWith(".jar")) {
					// MalformedURLException is an IOException, so a bad path is caught below. The
					// URLs gathered before it are still used.
					jarURLs.add(new URL("file:///"+files[i].getPath()));
				}
			}
		} catch (IOException ioe) {
			log.error(this, "IOException while trying to build class info object from jarPath: "+ioe.getMessage(), ioe);
		}
	
		URL[] urls = new URL[jarURLs.size()];
		urls = (URL[])jarURLs.toArray(urls);

		// A null parent makes the bootstrap loader the parent, so these classes come from the
		// listed jars, not from the application class path.
		URLClassLoader loader = new URLClassLoader(urls, null);
		
		// Load failures are logged, not thrown. The caller of setJarPath gets no signal, and
		// classInfo keeps its earlier value.
		try {
			classInfo = new SiebelClassInfo(loader);
		} catch (ClassNotFoundException cnfe) {
			log.error(this, "ClassNotFound exception while trying to build Siebel class info object: "+cnfe.getMessage(), cnfe);
		} catch (NoSuchMethodException nsme) {
			log.error(this, "NoSuchMethod exception while trying to build Siebel class info object: "+nsme.getMessage(), nsme);
		}
	}

}
