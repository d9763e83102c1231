/*
 * Plays a SOCKS4 server on a loopback socket that sends its grant in two separate writes, and
 * checks that the socket still connects and reports the target address and port, not the proxy's.
 */
package com.ibm.wps.pe.pc.legacy.service.proxysupport;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class Socks4SocketTest {

	/** A SOCKS server that grants the request in two TCP segments: the socket connects and names its target. */
	@Test
	public void connectsWhenTheReplyComesInTwoParts() throws Exception {
		InetAddress local = InetAddress.getByName("127.0.0.1");
		try (ServerSocket server = new ServerSocket(0, 1, local)) {
			Thread socks = new Thread(() -> {
				try (Socket s = server.accept()) {
					// Reads the whole request: the eight fixed SOCKS4 bytes, then the user ID and
					// its terminating zero byte.
					new DataInputStream(s.getInputStream()).readFully(new byte[9 + "anonymous".length()]);
					OutputStream out = s.getOutputStream();
					// The first half of the eight-byte reply: version 0 and code 90, meaning the
					// request is granted. The sleep makes the remaining four bytes a separate
					// segment.
					out.write(new byte[] {0, 90, 0, 0});
					out.flush();
					Thread.sleep(200);
					out.write(new byte[] {0, 0, 0, 0});
					out.flush();
					// Blocks until the client closes, so the connection stays open while the
					// client reads.
					s.getInputStream().read();
				} catch (Exception e) {
					// the client has closed
				}
			});
			socks.start();
			try (Socks4Socket socket = new Socks4Socket(local, 8080, null, 0, new SocketAddress(local, server.getLocalPort()))) {
				assertEquals(8080, socket.getPort());
				assertEquals(local, socket.getInetAddress());
			}
			socks.join(5000);
		}
	}
}
