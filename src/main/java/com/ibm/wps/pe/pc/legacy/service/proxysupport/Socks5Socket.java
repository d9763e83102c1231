package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * A plain socket whose TCP connection goes to a SOCKS5 server. Once the constructor's handshake
 * succeeds, the stream carries data to and from the peer given to the constructor.
 */
public class Socks5Socket extends Socket {
    
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor Corp. - All Rights reserved.";
    
    protected InetAddress peerAddress = null;
    protected int peerPort = -1;
    protected InetAddress socksAddress = null;
    protected int socksPort = -1;
    /**
     * Shared by every instance and read when a constructor without an explicit server runs, so
     * changing it affects only sockets created afterwards.
     */
    protected static SocketAddress defaultSocksServer = null;
    
    /**
     * Uses the default server. setDefaultSocksServer must have been called first, because a null
     * server fails at the super call with a NullPointerException.
     */
    public Socks5Socket(String address, int port) throws IOException, UnknownHostException {
    	this(InetAddress.getByName(address), port, null, 0, defaultSocksServer);
    }

    public Socks5Socket(InetAddress address, int port) throws IOException {
    	this(address, port, null, 0, defaultSocksServer);
    }

    public Socks5Socket(String address, int port, InetAddress localAddress, int localPort) throws IOException {
    	this(InetAddress.getByName(address), port, localAddress, localPort, defaultSocksServer);
    }
    
    public Socks5Socket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
    	this(address, port, localAddress, localPort, defaultSocksServer);
    }
    
    public Socks5Socket(String address, 
            int port,
            InetAddress localAddress,
            int localPort,
            SocketAddress socksServerAddress) throws IOException, UnknownHostException {
        this(InetAddress.getByName(address), port, localAddress, localPort, socksServerAddress);
    }


    /**
     * Without credentials, only the no-authentication method is offered.
     */
    public Socks5Socket(InetAddress address, 
            int port,
            InetAddress localAddress,
            int localPort,
            SocketAddress socksServerAddress) throws IOException {
        this(address, port, localAddress, localPort, socksServerAddress, null, null);
    }
    
    /**
     * Connects to a socks server (over TCP) and sends a CONNECT command to a certain
     * server at a certain port. If the socks5 server does not support this socks command
     * or the remote server is not accessible an exception is thrown.<p>
     * Otherwise (i.e. socks connect command is supported and remote server is reachable)
     * this socket can be used like every other normal socket.
     * <p>
     * @param address Server to be reached by socks5 server
     * @param port Port on that host to be reached by socks5 server
     * @param localAddress Local address to connect to socks server from (ignored if <code>null</code>)
     * @param localPort Local port to connect to socks server from (if 0 any port may be allocated)
     * @param socksServerAddress SocketAddress of socks5 server you want to use
     * @param username Name for authentication (required by server)
     * @param password For authentication (for server)
     * @throws IOException server not available, invalid authentication etc.
     */
    public Socks5Socket(InetAddress address, 
            int port,
            InetAddress localAddress,
            int localPort,
            SocketAddress socksServerAddress,
            String username,
            String password) throws IOException {
        // The super constructor opens the TCP connection to the SOCKS server, not to the peer. The
        // handshake below runs over that connection.
        super(socksServerAddress.address(), socksServerAddress.port(), localAddress, localPort);

        // Kept so that getInetAddress and getPort report the peer rather than the SOCKS server.
        peerAddress = address;
        peerPort = port;
        // Username/password is offered only when both are non-null. If either is missing, the
        // no-authentication method is used.
        if (!(username==null) && !(password==null)) {
            this.authReq = new UsernamePasswordAuthReq(username, password);
        } else {
            this.authReq = new NoAuthReq();
        }
        try {
        	connectViaSocks5(address, port);
        } catch  (IOException e) {
        	// A failed constructor leaves the caller no object to close, so the connection to the
        	// SOCKS server is released here before rethrowing.
        	close();
        	throw e;
        }
    }
    
    /* (non-Javadoc)
     * @see java.net.Socket#getInetAddress()
     */
    public InetAddress getInetAddress() {
        return peerAddress;
    }
    
    /* (non-Javadoc)
     * @see java.net.Socket#getPort()
     */
    public int getPort() {
        return peerPort;
    }
    
    /**
     * Sets the default socks server.
     */
    public static void setDefaultSocksServer(SocketAddress socksServer) {
        defaultSocksServer = socksServer;
    }
    
    /**
     * Negotiates authentication with the socks server and sends a connect command
     * for the peer address and port. If the socks5 server does not support this socks command
     * or the remote server is not accessible an exception is thrown.
     * @param ipAddress Server to be reached by socks5 server
     * @param port Port on that host to be reached by socks5 server
     * @throws IOException server not available, invalid authentication etc.
     */
    protected void connectViaSocks5(InetAddress ipAddress, int port) throws IOException, SocksProtocolException {
        
        //send authentication request
        authReq.negotiateAuthentication();
        // Must come after negotiation: the server accepts CONNECT only once a method has been
        // agreed and any sub-negotiation has passed.
        authReq.requestConnection();
    }
    
    private AuthReq authReq = null;
    
    /**
     * Each implementation offers exactly one authentication method. They are inner classes so they
     * talk over this socket's streams.
     */
    protected interface AuthReq {
        public abstract void negotiateAuthentication() throws IOException;
        public abstract void requestConnection() throws IOException;
    }
    
    protected abstract class GenericAuthReq implements AuthReq {
        public abstract void negotiateAuthentication() throws IOException;
        
        public void requestConnection() throws IOException {
            byte[] conn_req = new byte[10];
            conn_req[0] = 0x05; //version
            conn_req[1] = 0x01; //connect
            conn_req[2] = 0x00; //reserved
            conn_req[3] = 0x01; //atyp -> ip v4 address
            
            // The address type is fixed to IPv4, so only the first four bytes of the peer address
            // are sent.
            byte[] ip_addr = peerAddress.getAddress();
            for (int i=0; i<4; i++) {
                conn_req[4+i] = ip_addr[i];
            }
            // Example: port 8080 is 0x1F90, sent as 0x1F then 0x90.
            conn_req[8] = (byte) ((peerPort & 0xff00)>>8); //port high byte
            conn_req[9] = (byte) (peerPort & 0x00ff); //port low byte
            
            //send the request
            getOutputStream().write(conn_req);
            getOutputStream().flush();
            
            //recv the reply
            byte[] conn_reply = new byte[10];
            // The reply must be exactly 10 bytes, the size of a reply whose bound address is IPv4.
            // Byte 1 is the reply code.
            if (getInputStream().read(conn_reply)!=10) {
                //no valid reply
                throw new SocksProtocolException("Invalid Socks5 reply: "+conn_reply[1]);
            } else {
                // Succeeds only on version 5 with reply code 0x00. Any other code fails, and the
                // code is put in the message.
                if (conn_reply[0]==0x05 
                	&& conn_reply[1]==0x00) {
                    return;
                } else {
                    throw new SocksProtocolException("Invalid Socks5 reply: "+conn_reply[1]);
                }
            }
        }
    }
    
    protected class NoAuthReq extends GenericAuthReq {
        protected NoAuthReq() {

        }
        /**
         * Offers the single method 0x00. The server must pick it, or an IOException follows.
         */
        public void negotiateAuthentication() throws IOException {
            byte[] auth_req = new byte[3];
            auth_req[0] = 0x05; //version
            auth_req[1] = 0x01; //number of auth methods
            auth_req[2] = 0x00; //no auth
            
            //send the request
            getOutputStream().write(auth_req);
            getOutputStream().flush();
            
            //recv the reply
            byte[] auth_reply = new byte[2];
            if (getInputStream().read(auth_reply)!=2) {
                //no valid reply
                throw new IOException();
            } else {
                if (auth_reply[0]==0x05 
                    && auth_reply[1]==0x00) {
                    return;
                } else {
                    throw new IOException();
                }
            }
        }
    }
    
    protected class UsernamePasswordAuthReq extends GenericAuthReq {
        private String username = null;
        private String password = null;
        
        public UsernamePasswordAuthReq(String username, String password) {
            this.username = username;
            this.password = password;
        }

        /**
         * Offers only username/password (0x02). The server must choose it before any credentials
         * are sent.
         */
        public void negotiateAuthentication() throws IOException {
            byte[] auth_req = new byte[3];
            auth_req[0] = 0x05; //version
            auth_req[1] = 0x01; //number of auth methods
            auth_req[2] = 0x02; //username/password
            
            //send the request
            getOutputStream().write(auth_req);
            getOutputStream().flush();
            
            //recv the reply
            byte[] auth_reply = new byte[2];
            if (getInputStream().read(auth_reply)!=2) {
                //no valid reply
                throw new IOException();
            } else {
                if (auth_reply[0]==0x05 
                    && auth_reply[1]==0x02) {
                    //do the username password subnegotiation
                    usernamePasswordSubNegotiation();
                } else {
                    throw new IOException();
                }
            }            
        }

        /**
         * Each length takes one byte. Example: user "bob" with password "pw" gives 8 bytes: 0x01,
         * 3, b, o, b, 2, p, w.
         */
        protected void usernamePasswordSubNegotiation() throws IOException {
            byte[] auth_request = new byte[3+username.length()+password.length()];
            auth_request[0] = 0x01; // version of subnegotiation
            auth_request[1] = (byte) username.length(); // length of username
            System.arraycopy(username.getBytes(), 0, auth_request, 2, username.length());
            auth_request[2+username.length()] = (byte) password.length();
            System.arraycopy(password.getBytes(), 0, auth_request, 3+username.length(), password.length());
            
            //send the request
            getOutputStream().write(auth_request);
            getOutputStream().flush();
            
            //recv the reply
            byte[] auth_reply = new byte[2];
            if (getInputStream().read(auth_reply)!=2) {
                //no valid reply
                throw new IOException("Authentication failed: "+auth_reply[1]);
            } else {
                // The sub-negotiation reply carries version 0x01. Status 0x00 means accepted;
                // anything else fails with the status in the message.
                if (auth_reply[0]==0x01 
                    && auth_reply[1]==0x00) {
                    //OK
                    return;
                } else {
                    throw new IOException("Authentication failed: "+auth_reply[1]);
                }
            }            
        }
    }

}
