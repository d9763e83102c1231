package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Pools sockets per host:port key. Each key maps to a SocketTimePairList whose entries carry the
 * time they were added and the timeout in force at that moment.
 */
public class DefaultSocketManager implements SocketManager, Serializable {
	public DefaultSocketManager() {
		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.logger.entry(112, "<init>");
		}
		// The default creator opens a plain Socket. setSocketCreator can replace it.
		socketCreator = new SimpleSocketCreator();
		// Registering with the shared timer thread lets it call socketTimedOut on this manager.
		// removeAll ends this registration.
		SocketTimerThread.getInstance().register(this);
	}

	/**
	 * Adds the specified socket to the SocketManager to be pooled for future use.
	 *
	 * @see SocketManager#addSocket(URL, Socket)
	 */
	public synchronized void addSocket(URL url, Socket socket) {
		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.this.trace("addSocket", "entry: "+url+", "+socket);
		}
		SocketTimePairList pairList = (SocketTimePairList)getSocketStore().get(createKey(url));
		if (pairList == null) {
			pairList = new SocketTimePairList();
			getSocketStore().put(createKey(url), pairList);
		}
		pairList.add(new SocketTimePair(socket, System.currentTimeMillis(), getSocketTimeout()));
	}
	/**
	 * Create a key to be used for the HashMap of sockets.  The key will always be in the form x:y, where x is
	 * the host name and y is the port.  If the port number was not specified, the default (80 for "http", 443 for "https") will be used.
	 */
	protected String createKey(URL url) {
		String methodName = "createKey";
		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.this.trace(methodName, "entry: "+url);
		}

		// A URL with host h and no port gives "h:80" for http and "h:443" for https. An explicit
		// port overrides these, and an unknown protocol with no port gives "h:-1".
		String result = new StringBuffer().append(url.getHost()).append(":").append(getPortFromURL(url)).toString();

		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.this.trace(methodName, "exit: "+result);
		}
		return result;
	}
	/**
	 * Gets a socket for the specified URL from the pool and returns it if available.
	 * If there is no preexisting Socket, null will be returned.
	 */
	public Socket getSocket(URL url) throws IOException {
		return this.getSocket(url, false);
	}
	/**
	 * Gets a socket for the specified URL from the pool and returns it if available.
	 * If there is no preexisting Socket, a new one is created and pooled when autoCreate is true;
	 * otherwise null will be returned.
	 */
	public synchronized Socket getSocket(URL url, boolean autoCreate) throws IOException {
		String methodName = "getSocket";
		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.this.trace(methodName, "entry: "+url+", "+autoCreate);
		}

		String socketKey = createKey(url);

		// A missing list is created and stored here, so a following addSocket finds it.
		SocketTimePairList pairList = (SocketTimePairList)getSocketStore().get(socketKey);
		if (pairList == null) {
			pairList = new SocketTimePairList();
			getSocketStore().put(socketKey, pairList);
		}

		SocketTimePair pair = pairList.getFirstAvailableSocketTimePair();
		if (pair != null) {
			if (DefaultSocketManager.this.isDebugOn()) {
				DefaultSocketManager.this.trace(methodName, "found pair...is valid, and isconnected.");
			}
			return pair.getSocket();
		} else {
			if (DefaultSocketManager.this.isDebugOn()) {
				DefaultSocketManager.this.trace(methodName, "pair was not found");
			}
			// With autoCreate false only the pool is consulted and nothing is opened.
			if (autoCreate) {
				if (DefaultSocketManager.this.isDebugOn()) {
					DefaultSocketManager.this.trace(methodName, "creating new Socket for url "+url);
				}
				// The new socket is pooled before it is returned, so later lookups with the same
				// key can share it.
				Socket newSocket = socketCreator.createSocket(url.getHost(), getPortFromURL(url));
				addSocket(url, newSocket);
				return newSocket;
			} else {
				return null;
			}
		}
	}

	/**
	 * Find the port number based on, in order of precedence: URL, then the default port of the protocol.
	 * Returns -1 if neither is known.
	 */
	protected int getPortFromURL(URL url) {
		// getPort returns -1 when the URL names no port.
		int port = url.getPort();

		// Set the port to be the same as in the URL.  If not specified, check the protocol.  If using http, set the port to
		// 80.  If using https, set to 443.
		if (port == -1 && url.getProtocol().equals("http")) {
			port = 80;
		} else if (port == -1 && url.getProtocol().equals("https")) {
			port = 443;
		}
		return port;
	}


	protected Map getSocketStore() {
		// Created lazily because the field is transient and so is null again after
		// deserialization.
		if (socketStore == null) {
			synchronized(DefaultSocketManager.class) {
				if (socketStore == null) {
					socketStore = new HashMap();
				}
			}
		}
		return socketStore;
	}
	/**
	 * Remove a socket if it is in the manager.
	 */
	public synchronized void removeSocket(URL url, boolean closeSocket) throws IOException {
		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.this.trace("removeSocket", "entry: "+url+", "+closeSocket);
		}
		SocketTimePairList pairList = (SocketTimePairList)getSocketStore().get(createKey(url));
		if (pairList == null) {
			return;
		}
		// Every pair stored under this host:port is dropped, so one removal ends sharing for all
		// URLs with that key.
		pairList.removeAll();
		// The empty entry is removed so the next getSocket starts with a fresh list.
		if (pairList.length() < 1) {
			getSocketStore().remove(createKey(url));
		}

	}
	/**
	 * Remove a socket if it is in the manager.
	 */
	public synchronized void removeSocket(String key, int index) throws IOException {
		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.this.trace("removeSocket", "entry: "+key+", "+index);
		}
		// index is a position in the list stored under key, where key is in the form built by
		// createKey.
		SocketTimePairList pairList = (SocketTimePairList)getSocketStore().get(key);
		if (pairList != null) {
			pairList.removeSocketTimePair(index);
		}
		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.this.trace("removeSocket", "exit: ");
		}

	}
	/**
	 * Remove all sockets in the manager.
	 */
	public void removeAll() throws IOException {
		if (DefaultSocketManager.this.isDebugOn()) {
			DefaultSocketManager.this.trace("removeAll", "entry");
		}
		String key;
		synchronized (this) {
			for (Iterator i=getSocketStore().keySet().iterator();
					i.hasNext();) {
				key = (String)i.next();
				SocketTimePairList pairList = (SocketTimePairList)getSocketStore().get(key);
				pairList.removeAll();
			}
			// Each list is emptied before the map itself is cleared.
			getSocketStore().clear();
		}
		SocketTimerThread.getInstance().unregister(this);
	}
	/**
	 * Callback for an expired pair. Key and index identify it in the store.
	 */
	public synchronized void socketTimedOut(String key, int index) {
		SocketTimePairList pairList = (SocketTimePairList)getSocketStore().get(key);
		if (pairList != null) {
			pairList.removeSocketTimePair(index);
		}
	}
	/**
	 * Set the socket timeout to be used in deciding when a persistent socket should be removed.
	 * This default implementation accepts this value, and leaves it up to an underlying method
	 * to time out individual socket/timePairs when the timeout period has elapsed.
	 * Other implementations may choose to override this method instead so that when a new URL
	 * is fetched, the socketTimeout is enforced.
	 */
	public void setSocketTimeout(long socketTimeout) {
		// Pairs already pooled keep the timeout they were given when added. Only later additions
		// use this value.
		this.socketTimeoutMillis = socketTimeout;
	}
	/**
	 * @see com.ibm.wps.pe.pc.legacy.service.proxysupport.SocketManager#getSocketTimeout()
	 */
	public long getSocketTimeout() {
		return socketTimeoutMillis;
	}
	
	/**
	 * Set the SocketCreator that the receiver should use in creating new Sockets.
	 * @param socketCreator Instance of a SocketCreator.
	 */
	public void setSocketCreator(SocketCreator socketCreator) {
		this.socketCreator = socketCreator;
	}
	
	private SocketCreator socketCreator;

	/**
	 * 300000 ms is five minutes.
	 */
	protected static final long DEFAULT_TIMEOUT = 300000;  // In milliseconds.
	private long socketTimeoutMillis = DEFAULT_TIMEOUT;

	protected transient Map socketStore = null;

	protected static Logger logger = LogManager.getLogManager().getLogger(DefaultSocketManager.class);
	protected boolean isDebugOn() {
		return logger.isLogging(112);
	}
	protected void trace(String method, String message) {
		logger.text(112, method, message);
	}

	/**
	 * Serializable because the manager is Serializable and holds its creator in a non-transient
	 * field.
	 */
	public interface SocketCreator extends Serializable {		
		public Socket createSocket(String host, int port) throws IOException;
	}
	
	/**
	 * A non-static inner class so it can use the enclosing manager's trace settings.
	 */
	public class SimpleSocketCreator implements SocketCreator {
		public Socket createSocket(String host, int port) throws IOException {
			String methodName = "SimpleSocketCreator.createSocket";
			
			if (DefaultSocketManager.this.isDebugOn()) {
				DefaultSocketManager.this.trace(methodName, "Entry: "+host+", "+port);
			}
			
			Socket result = new Socket(host, port);
			
			if (DefaultSocketManager.this.isDebugOn()) {
				DefaultSocketManager.this.trace(methodName, "Exit: "+result);
			}
			return result;
		}
	}
}
