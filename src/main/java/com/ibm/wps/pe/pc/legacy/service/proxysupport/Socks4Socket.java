/*
 * A Socket that connects to a SOCKS4 proxy and, while it is being constructed, asks that proxy to
 * open a connection to a target host and port. The stream then carries data to and from that
 * target. Each constructor passes through to the six-argument one, and those without a proxy
 * argument use the static default server. getInetAddress and getPort report the target rather than
 * the proxy.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.MessageFormat;

public class Socks4Socket extends Socket
{

    protected InetAddress peerAddress = null;
    protected int peerPort = -1;
    protected InetAddress socksAddress = null;
    protected int socksPort = -1;
    private String username = "anonymous";
    /**
     * Shared by all instances; it must be set through setDefaultSocksServer before a constructor
     * without a proxy argument is used, because the main constructor reads the server's address.
     */
    protected static SocketAddress defaultSocksServer = null;

    public Socks4Socket(String host, int port)
        throws IOException, UnknownHostException
    {
        this(InetAddress.getByName(host), port, null, 0, defaultSocksServer);
    }

    public Socks4Socket(InetAddress host, int port)
        throws IOException
    {
        this(host, port, null, 0, defaultSocksServer);
    }

    public Socks4Socket(String host, int port, InetAddress localAddress, int localPort)
        throws IOException
    {
        this(InetAddress.getByName(host), port, localAddress, localPort, defaultSocksServer);
    }

    public Socks4Socket(InetAddress host, int port, InetAddress localAddress, int localPort)
        throws IOException
    {
        this(host, port, localAddress, localPort, defaultSocksServer);
    }

    public Socks4Socket(String host, int port, InetAddress localAddress, int localPort, SocketAddress socksServer)
        throws IOException, UnknownHostException
    {
        this(InetAddress.getByName(host), port, localAddress, localPort, socksServer);
    }

    public Socks4Socket(InetAddress host, int port, InetAddress localAddress, int localPort, SocketAddress socksServer)
        throws IOException
    {
        this(host, port, localAddress, localPort, socksServer, "anonymous");
    }

    public Socks4Socket(InetAddress host, int port, InetAddress localAddress, int localPort, SocketAddress socksServer, String username)
        throws IOException
    {
        // The superclass connects to the proxy, not the target; the handshake then runs over that
        // connection.
        super(socksServer.address(), socksServer.port(), localAddress, localPort);
        this.username = username;
        try
        {
            peerAddress = host;
            peerPort = port;
            connectViaSocks(host, port);
        }
        catch(IOException e)
        {
            System.err.println("QRS: EXCEPTION!!!");
            e.printStackTrace();
            // Closing on failure releases the proxy connection before the exception reaches the
            // caller.
            close();
            throw e;
        }
    }

    public InetAddress getInetAddress()
    {
        return peerAddress;
    }

    public int getPort()
    {
        return peerPort;
    }
    
    public static void setDefaultSocksServer(SocketAddress socks)
    {
      defaultSocksServer = socks;
    }
    
    protected void connectViaSocks(InetAddress peerAddress, int peerPort)
        throws IOException, SocksProtocolException
    {
        // The request holds the version, the command, two port bytes, four address bytes, the user
        // id and one terminating zero byte that array initialisation leaves in place, hence 9 plus
        // the name length; for "anonymous" that is 18 bytes.
        byte Data[] = new byte[9 + username.length()];
        Data[0] = 4;
        Data[1] = 1;
        // The port is written in network byte order: 8080 (0x1F90) gives 0x1F and then 0x90.
        Data[2] = (byte)((peerPort & 0xff00) >> 8);
        Data[3] = (byte)(peerPort & 0xff);
        byte ipData[] = peerAddress.getAddress();
        for(int i = 0; i < 4; i++)
            Data[4 + i] = ipData[i];

        System.arraycopy(username.getBytes(), 0, Data, 8, username.length());
        getOutputStream().write(Data, 0, Data.length);
        getOutputStream().flush();
        int numRead = 0;
        int n;
        // The request buffer is reused for the 8-byte reply, and the read loops because one read
        // may return fewer bytes; it stops early if the stream ends.
        while(numRead < 8 && (n = getInputStream().read(Data, numRead, 8 - numRead)) > 0)
            numRead += n;
        if(numRead != 8 || Data[0] != 0)
            throw new SocksProtocolException("Invalid Socks4 reply");
        // Any status other than 90 is reported as a refused connection that carries the status
        // code.
        if(Data[1] != 90)
            throw new ConnectException((new StringBuffer()).append("Connection refused: ").append(Data[1]).toString());
        else
            return;
    }

    public String toString()
    {
        return MessageFormat.format("SocksSocket[addr={0},port={1},localport={2}]", new Object[] {
            peerAddress, new Integer(peerPort), new Integer(getLocalPort())
        });
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " + "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users " + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.";

}
