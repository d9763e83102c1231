package com.ibm.wps.wpai.jca.psft.adapter;

import com.ibm.wps.wpai.jca.psft.proxy.PSProperties;
import com.ibm.wps.wpai.jca.psft.proxy.Psft8ClassInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

/**
 * This class implements the <code>javax.resource.spi.ManagedConnectionFactory</code>
 * interface, which acts as a factory for network connections to the PeopleSoft ERP server.  
 */
public class PSManagedConnFactory implements ManagedConnectionFactory {

    private String connectionString;
    private Psft8Logger log;
    private Psft8ClassInfo classInfo = null;
    private String jarPath;
    // these variable are used to manage failover between (multiple) host names
    private String[] hostList = null;
    /**
     * Index into hostList; getNextHostName keeps it below hostCount and setConnectionString resets
     * it to 0.
     */
    private int nextHost = 0;
    private int hostCount = 0;
    
	
    private static final String PS_PROPERTIES_FILENAME = "pstools.properties";

    
    /**
     * Each factory owns one logger and passes it to every connection factory and managed
     * connection it creates, so the writer and trace level set here reach all of them.
     */
    public PSManagedConnFactory() {
        
        log = new Psft8Logger();
    }

    /**
     * This method is called to create a connection factory based on
     * the Java EE Connection Manager framework.
     */
    public Object createConnectionFactory(ConnectionManager manager) 
        throws ResourceException {

        log.entry(this, "createConnectionFactory(ConnectionManager)");        
        PSConnectionFactoryImpl factory = 
            new PSConnectionFactoryImpl(this, manager, log);
        log.exit(this, "createConnectionFactory(ConnectionManager)", factory + "");
        return factory;
	}

    /**
     * This method is called to create a connection factory without the
     * Java EE Connection Manager framework.
     */
	public Object createConnectionFactory() throws ResourceException {
    
        log.entry(this, "createConnectionFactory()");        
        // use a simple connection manager as a default, since the Java EE Connection 
        // Manager framework is not being used.
        DefaultConnectionManager manager = new DefaultConnectionManager();
        // In non-managed mode the default manager logs through this same logger.
        manager.setLog(log);
        PSConnectionFactoryImpl factory = 
            new PSConnectionFactoryImpl(this, manager, log);
        log.exit(this, "createConnectionFactory()", factory + "");
        return factory;
    }

    /**
     * This method is called to create a new local PeopleSoft ERP server-to-client
     * connection an underlying physical connection.
     */
	public ManagedConnection createManagedConnection(Subject subject,
            ConnectionRequestInfo info) throws ResourceException {
        
        // The subject is not used; credentials come only from the request info.
        log.entry(this, "createManagedConnection(Subject, ConnectionRequestInfo)");
        
        // verify information object, an internal error would occur if this is not the 
        // correct type of information object
        if(info == null) {

            log.error(this, "info = null received when creating a new ManagedConnection " +
                        "in PSManagedConnFactory.createManagedConnection", 
                        new Exception("Null connectionRequestInfo"));

            throw new ResourceException("Invalid information object received" +
            	" for creating a new connection!");
        }
        
        PSConnectionRequestInfo connectionRequestInfo = null;
        ManagedConnection managedConnection = null;
        
        // The cast sits inside the try, so an info of another type throws ClassCastException, a
        // RuntimeException, and is reported as a ResourceException with the cause linked.
        try {

            connectionRequestInfo = (PSConnectionRequestInfo) info;
            managedConnection = new PSManagedConn(this, 
                    connectionRequestInfo.getUser(), 
                    connectionRequestInfo.getPassword(), 
                    connectionRequestInfo.getExtAuthentication(), 
                    log);
        
        } catch(RuntimeException e) {
			// convert the generic RuntimeException into a ResourceException
            log.error(this, "Exception generated while creating managed connection " +
                    "in PSManagedConnFactory.createManagedConnection " + e.getMessage(),
                    e);
            ResourceException re = 
                new ResourceException("Could not create PSManagedConn object");
            re.setLinkedException(e);
            throw re;
        }
        
        log.exit(this, "createManagedConnection(Subject, ConnectionRequestInfo)", 
                managedConnection + "");
        return managedConnection;
	}

    /**
     * This method is called by the JCA implementation, and generally would never
     * be invoked by the consumer.  It returns the first unconnected candidate
     * whose user, password and external authentication match the request,
     * or null if none matches.
     */
	public ManagedConnection matchManagedConnections(Set candidateConnections, 
                Subject subject, ConnectionRequestInfo info) throws ResourceException {

        log.entry(this, "matchManagedConnections(Set,Subject,ConnectionRequestInfo)");
        
        // verify information object, an internal error would occur if this is not the 
        // correct type of information object
        if(info == null) {

            log.error(this, "info = null received when matching a ManagedConnection " +
                        "in PSManagedConnFactory.matchManagedConnection", 
                        new Exception("info = null"));

            throw new ResourceException("Invalid information object received" +
            	" for creating a new connection!");
        }

        // These casts are outside any try, so an info of another type propagates here as
        // ClassCastException.
        String user = ((PSConnectionRequestInfo) info).getUser();
        String password = ((PSConnectionRequestInfo) info).getPassword();
        byte[] extAuthentication = ((PSConnectionRequestInfo) info).getExtAuthentication();
        ManagedConnection matchClient = null;
        
        Iterator iterator = candidateConnections.iterator();

        // start iteration to find ManagedConnection, uses a true/false to determine
        // whether of not the current connection is a match or not.  The identifier
        // is the user, password, and optionally an array of bytes for external
        // authentication.  A match is determined through this algorithm:
        // 1.  Names match
        // 2.  Passwords match
        // 3.  Server connected state is false
        // 4.  Return the ManagedConnection that is not connected first

        while (iterator.hasNext()) {

            boolean matchConnection = false;
            // Every candidate must be a PSManagedConn.
            PSManagedConn connectionCandidate = (PSManagedConn) iterator.next();
            
            // check for user/password match
            if(connectionCandidate.getUserName().equals(user) && 
                    connectionCandidate.getPassword().equals(password)) {

                // if not connected to PeopleSoft, then process for external/null
                // authentication array.  Otherwise do not process any further.
                if(!connectionCandidate.isConnected()) {
                    // check extAuthentication array to see if it matches.  A null 
                    // value means that external authentication is not being used
                    if(connectionCandidate.getExtAuthentication() == null) {

                        // ext authentication not used, so it matches only a request without it
                        matchConnection = (extAuthentication == null);
                    } else {

                        byte[] connCandExtAuth = connectionCandidate.getExtAuthentication();
                        matchConnection = extAuthentication != null
                                && extAuthentication.length == connCandExtAuth.length;
                        
                        // external authentication being used, so loop through 
                        // the byte arrays to compare each value.
                        for(int i = 0; matchConnection && i < connCandExtAuth.length; i++) {

                            if(extAuthentication[i] != connCandExtAuth[i]) {
                            
                                matchConnection = false;
                                break;
                            }
                        }
                    }

                    // update the selected connection and break because it can be 
                    // only a singular connection
                    if(matchConnection) {

                        // The first match in the set's iteration order wins when several qualify.
                        matchClient = connectionCandidate;
                        break;
                    }
                }
            }
        }
        log.exit(this, "matchManagedConnections(Set,Subject,ConnectionRequestInfo)",
                matchClient + "");
        // Under the JCA contract, null tells the container that no candidate fits, so it calls
        // createManagedConnection instead.
        return matchClient;
	}

    /**
     * This method is used to set the PrintWriter for logging at the 
     * ManagedConnectionFactory level.
     */
	public void setLogWriter(PrintWriter writer) throws ResourceException {

        log.entry(this, "setLogWriter(PrintWriter)");
        log.setPrintWriter(writer);
        log.exit(this, "setLogWriter(PrintWriter)");
    }

    /**
     * This method is used to retrieve the PrintWriter being used for
     * logging at the ManagedConnectionFactory level.
     */
	public PrintWriter getLogWriter() throws ResourceException {

        log.entry(this, "getLogWriter()");
        log.exit(this, "getLogWriter()");
        return log.getPrintWriter();
	}

    /**
     * This method returns the connection string for making a connection to PeopleSoft
     */
    public String getConnectionString() {

        log.entry(this, "getConnectionString()");
        log.exit(this, "getConnectionString()", connectionString);
        // A null string reads as "", so two factories with no string set compare equal.
        return (connectionString != null) ? connectionString : "";
    }
    
    /**
     * This method is used to set the connection string for making a connection to PeopleSoft
     */
    public void setConnectionString(String newString) {
        
        log.entry(this, "setConnectionString(String)");
        connectionString = newString;
        
        // the connection string may be a comma separated list of various host 
        // names.  For simple failover support, we keep a string array of 
        // rotations of that list.  This array will be used when we call 
        // getNextHostName().
        
        String temp = connectionString;
        // Only commas split. StringTokenizer drops empty tokens, so "a,,b" yields 2 hosts. Spaces
        // stay part of the names.
        StringTokenizer tokenizer = new StringTokenizer(temp, ",");
        hostCount = tokenizer.countTokens();
        String[] hostListTemp = new String[hostCount];
        
        // fill string array with all of the host names found in the 
        // original this.connectionString
        for(int i = 0; i < hostCount; i++) {
            
            try {
                hostListTemp[i] = tokenizer.nextToken();
            } catch (NoSuchElementException e) {
                
                log.warning(this, "NoSuchElementException while parsing hostname list: " + 
                        e.getMessage());
            }
        }
        
        // reinitialise hostList
        hostList = new String[Math.max(hostCount, 1)];
        
        // Build up the hostList[] array.  For example, if we have the 
        // values (x,y,z) from the connectionString, then we fill the 
        // string array with the following:
        // [0] (x,y,z)
        // [1] (y,z,x)
        // [2] (z,x,y)
            
        // hostList[0] will always be the original this.connectionString
        hostList[0] = temp;
        // Reset so the first call after a new string returns the original order.
        nextHost = 0;  // reset this to start over
        log.debug(this, "setConnectionString():  host count is " + hostCount);
        log.debug(this, "setConnectionString():  hostList[0] is " + hostList[0]);
        
        // Entries 1 onward are rebuilt from the tokens, while entry 0 is the raw string. For "a,
        // b" this gives [0] "a, b" and [1] " b,a". For "a,b,c", i=1 builds "b,c" then appends
        // ",a".
        for(int i = 1; i < hostCount; i++) {
            
            for(int j = i; j < hostCount; j++) {
                
                if(j == i) {
                    hostList[i] = hostListTemp[j];
                } else {
                    hostList[i] = hostList[i] + hostListTemp[j];
                }
                
                // Commas go only between tail tokens here. The wrap loop below adds one before
                // each head token, so i=2 gives "c" then "c,a,b".
                if((j + 1) < hostCount) {
                    hostList[i] = hostList[i] + ",";
                }
            }
            
            for(int j = 0; j < i; j++) {
                
                // wrap around and append the hosts that came before
                hostList[i] = hostList[i] + ",";
                hostList[i] = hostList[i] + hostListTemp[j];
            }
            
            log.debug(this, "setConnectionString():  hostList[" + i + "] is " + 
                    hostList[i]);
        }
                        
        log.exit(this, "setConnectionString(String)");
    }
    
    /**
     * This method is called to increment the internal nextHost 
     * variable so that our failover logic can use a different host
     * in its next connection attempt.
     * 
     * This value needs to be synchronised.  If two connections are 
     * being created at the same time and they need a failover connection, 
     * then results might not necessarily be as expected because of the 
     * way in which this array is manipulated during instantiation or 
     * other calls to getNextHostName().
     * 
     */
    public synchronized String getNextHostName() {

        // Returns the current rotation, then advances. With 3 hosts, successive calls return lists
        // 0, 1, 2, 0. Synchronized so concurrent callers each get their own consecutive rotation.
        String nextHostName = hostList[nextHost];
        // check to see if our nextHost marker matches the hostCount. 
        // If it does, reset it.  Otherwise increment once more.
        if((nextHost + 1) < hostCount) {
            
            nextHost++;
        } else {
            
            nextHost = 0;
        }
        return nextHostName;
    }

    public Integer getTraceLevel() {
        
        log.entry(this, "getTraceLevel()");
        log.exit(this, "getTraceLevel()");
        // Returns the logger's raw level, 0 to 4 as defined in Psft8Logger.
        return new Integer(log.getLogLevel());
    }
    
    public void setTraceLevel(Integer newLevel) {
        
        log.entry(this, "setTraceLevel(Integer)");
        // A null level leaves the current level unchanged.
        if(newLevel != null) {
            log.setLogLevel(newLevel.intValue());
        }
        log.exit(this, "setTraceLevel(Integer)");
    }
    
    /**
     * This equals implementation is pretty simple it will compare the connection  
     * strings for equality.  Multiple ManagedConnectionFactory's might generate 
     * complications in some cases.  
     */
    public boolean equals(Object obj) {
        
        log.entry(this, "equals(Object)");
        boolean state = false;
        
        if(obj != null && obj instanceof PSManagedConnFactory)
        {
            // Only the connection string decides equality; jar path and trace level are ignored.
            state = 
                ((PSManagedConnFactory) obj).getConnectionString().equals(this.getConnectionString());
        }

        log.exit(this, "equals(Object)");
        return state;
    }

    public int hashCode() {
        
        log.entry(this, "hashCode()");
        // Must stay consistent with equals, which compares connection strings.
        int hash = connectionString.hashCode();
        log.exit(this, "hashCode()");
        return hash;
    }

    /**
     * Returns the path where runtime PeopleSoft jars can be found.  This
     * is used to protect against having to get them loaded at the top level
     * classloader in order to continue your work.
     * 
     * @return the directory containing the PeopleSoft jars
     */
    public String getJarPath() {
        return jarPath;
    }
    
    /**
     * Sets the path where runtime PeopleSoft jars can be found.  This
     * is used to protect against having to get them loaded at the top level
     * classloader in order to continue your work.
     * 
     * @param newJarPath  The path to be set.
     */
    public void setJarPath(String newJarPath) {
        // Every call rescans the directory and replaces the class info; nothing is cached across
        // paths.
        jarPath = newJarPath;
        // since we have a new jarPath, then regenerate classinfo.
        buildPsft8ClassInfo();
    }
    
    
    private void buildPsft8ClassInfo() {
        // Classpath order follows listFiles, which guarantees no order, so the loader's search
        // order among jars is unspecified.
        ArrayList classPath = new ArrayList();
        URL propertyFile = null;
        
        
        // make sure to add all of the jar files on the classpath
        // and the pstools.properties
        
        try {
            File locationDirectory = new File(jarPath);
            File[] files = locationDirectory.listFiles();

            for(int i = 0; files != null && i < files.length; i++) {
                
                // check to see whether .jar or the properties file
                
                if(files[i].getName().endsWith(".jar")) {
                    
                    classPath.add(new URL("file:///" + files[i].getPath()));
                        
                } else if(files[i].getName().equalsIgnoreCase(PS_PROPERTIES_FILENAME)) {
                    propertyFile =  new URL("file:///" + files[i].getPath());
                }
            }
        } catch(IOException ioException) {
            // MalformedURLException is an IOException. It ends the scan, and jars collected so far
            // are still used.
            log.error(this, "IOException while trying to build class info object " +
                    "from jarPath: " + ioException.getMessage(), ioException);
        }
        
        // create a classloader using all of the jars
        URL[] classPathEntries = 
            (URL[]) classPath.toArray(new URL[classPath.size()]);
        // The single-argument constructor uses the system class loader as parent, so classes found
        // there take precedence.
        URLClassLoader cl = new URLClassLoader(classPathEntries);
        
        try {
            
            // classInfo is replaced only when this constructor succeeds. On failure the previous
            // value, or null on first use, remains.
            classInfo = new Psft8ClassInfo(cl);
            
            // The properties file URL only decides whether properties are loaded; it is not passed
            // on.
            if(propertyFile != null) {
                
                PSProperties psProperties = new PSProperties(classInfo);
                PSProperties.loadFromClass(classInfo, psProperties);
            }
        } catch(ClassNotFoundException cnfException) {
            log.error(this, "ClassNotFound exception while trying to build PeopleSoft 8 " +
                    "class info object: " + cnfException.getMessage(), cnfException);
        } catch(NoSuchMethodException nsmException) {
            log.error(this, "NoSuchMethod exception while trying to build PeopleSoft 8 " +
                    "class info object: " + nsmException.getMessage(), nsmException);
        }
    } // end buildPsft8ClassInfo()
    
    public Psft8ClassInfo getClassInfo() {
        return classInfo;
    }
    
  
}
