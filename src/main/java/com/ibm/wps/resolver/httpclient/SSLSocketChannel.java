/*
 * Keeps three engine buffers in read mode between calls. Each helper compacts a buffer, lets the
 * engine or the delegate fill it, and flips it back in a finally block. connect and finishConnect
 * run the handshake once the delegate is connected. read fills netIn from the delegate, unwraps it
 * into appIn and copies from there. write wraps and flushes until the source is used up. Closing
 * the channel wraps once more after closeOutbound, to send the closing record, before the delegate
 * is closed.
 */
package com.ibm.wps.resolver.httpclient;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketOption;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.Set;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.SSLException;

/**
 * A socket channel that speaks TLS through an {@link SSLEngine} over a plain channel, its
 * delegate. The client socket connects it while it blocks, so the handshake runs in
 * {@link #connect(SocketAddress)}; afterwards reads and writes unwrap and wrap application data.
 * Selectors register the delegate channel (see {@link SSLSelectorProvider}).
 */
public class SSLSocketChannel extends SocketChannel {

	private final SocketChannel delegate;

	private final SSLEngine engine;

	/** Encrypted bytes read from the delegate and not unwrapped yet (in read mode). */
	private final ByteBuffer netIn;

	/** Encrypted bytes wrapped and not written yet (in read mode). */
	private final ByteBuffer netOut;

	/** Plain bytes unwrapped and not read yet (in read mode). */
	private final ByteBuffer appIn;

	/**
	 * The buffers are sized from the engine's session and flipped right away. Each starts with
	 * position and limit at 0, that is, empty in read mode.
	 */
	public SSLSocketChannel(final SelectorProvider aProvider, final SSLEngine aEngine) throws IOException {
		super(aProvider);
		delegate = aProvider.openSocketChannel();
		engine = aEngine;
		// Client mode has to be set before the handshake begins.
		engine.setUseClientMode(true);
		netIn = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
		netOut = ByteBuffer.allocate(engine.getSession().getPacketBufferSize());
		appIn = ByteBuffer.allocate(engine.getSession().getApplicationBufferSize());
		netIn.flip();
		netOut.flip();
		appIn.flip();
	}

	/**
	 * @return the plain channel that carries the encrypted bytes
	 */
	public SocketChannel getDelegateChannel() {
		return delegate;
	}

	public boolean connect(final SocketAddress aRemote) throws IOException {
		final boolean connected = delegate.connect(aRemote);
		// A non-blocking connect can return false. The handshake then waits until finishConnect
		// reports the connection complete.
		if (connected) {
			handshake();
		}
		return connected;
	}

	public boolean finishConnect() throws IOException {
		final boolean connected = delegate.finishConnect();
		if (connected) {
			handshake();
		}
		return connected;
	}

	private void handshake() throws IOException {
		engine.beginHandshake();
		HandshakeStatus status = engine.getHandshakeStatus();
		// Drives the engine until it reports FINISHED or NOT_HANDSHAKING, and does whatever step
		// each status asks for.
		while (status != HandshakeStatus.FINISHED && status != HandshakeStatus.NOT_HANDSHAKING) {
			switch (status) {
			case NEED_WRAP:
				// An empty source makes the engine produce only handshake records. These are
				// flushed to the delegate right away.
				status = wrap(ByteBuffer.allocate(0)).getHandshakeStatus();
				flush();
				break;
			case NEED_UNWRAP:
				final SSLEngineResult result = unwrap();
				// BUFFER_UNDERFLOW means netIn holds no complete record yet. More bytes are read,
				// and the status stays NEED_UNWRAP, so the next pass unwraps again. End of stream
				// here ends the handshake with an exception.
				if (result.getStatus() == SSLEngineResult.Status.BUFFER_UNDERFLOW && fill() < 0) {
					throw new SSLException("The server closed the connection during the handshake.");
				}
				status = result.getHandshakeStatus();
				break;
			case NEED_TASK:
				// Delegated tasks run on the calling thread until the engine has none left.
				for (Runnable task = engine.getDelegatedTask(); task != null; task = engine.getDelegatedTask()) {
					task.run();
				}
				status = engine.getHandshakeStatus();
				break;
			default:
				status = engine.getHandshakeStatus();
			}
		}
	}

	private SSLEngineResult wrap(final ByteBuffer aSrc) throws IOException {
		// compact switches netOut to write mode after the bytes still unsent, and the flip in
		// finally restores read mode even when wrap throws.
		netOut.compact();
		try {
			return engine.wrap(aSrc, netOut);
		} finally {
			netOut.flip();
		}
	}

	private SSLEngineResult unwrap() throws IOException {
		appIn.compact();
		try {
			return engine.unwrap(netIn, appIn);
		} finally {
			appIn.flip();
		}
	}

	/** Reads encrypted bytes from the delegate; -1 at its end. */
	private int fill() throws IOException {
		netIn.compact();
		try {
			return delegate.read(netIn);
		} finally {
			netIn.flip();
		}
	}

	/** Writes all wrapped bytes to the delegate. */
	private void flush() throws IOException {
		// Loops until every wrapped byte has been handed to the delegate.
		while (netOut.hasRemaining()) {
			delegate.write(netOut);
		}
	}

	public int read(final ByteBuffer aDst) throws IOException {
		// The delegate is read only when no plain bytes are left over from an earlier unwrap.
		if (!appIn.hasRemaining()) {
			final int n = fill();
			final SSLEngineResult result = unwrap();
			// Returns -1 when the engine reports CLOSED, or when the delegate hit end of stream
			// and the unwrap produced nothing. Otherwise the method goes on, and it may return 0.
			if (result.getStatus() == SSLEngineResult.Status.CLOSED || (n < 0 && !appIn.hasRemaining())) {
				return -1;
			}
		}
		// Copies only as many bytes as both buffers allow. The rest stays in appIn for the next
		// read.
		final int n = Math.min(appIn.remaining(), aDst.remaining());
		for (int i = 0; i < n; i++) {
			aDst.put(appIn.get());
		}
		return n;
	}

	public long read(final ByteBuffer[] aDsts, final int aOffset, final int aLength) throws IOException {
		long total = 0;
		for (int i = aOffset; i < aOffset + aLength; i++) {
			final int n = read(aDsts[i]);
			if (n < 0) {
				// End of stream after some bytes were read gives the count so far. It gives -1
				// only if nothing was read.
				return total > 0 ? total : -1;
			}
			total += n;
			// Stops at the first buffer left unfilled, because the plain bytes unwrapped so far
			// are used up.
			if (aDsts[i].hasRemaining()) {
				break;
			}
		}
		return total;
	}

	public int write(final ByteBuffer aSrc) throws IOException {
		// The loop consumes the whole source, so the count reported is its initial remaining size.
		final int start = aSrc.remaining();
		while (aSrc.hasRemaining()) {
			wrap(aSrc);
			flush();
		}
		return start;
	}

	public long write(final ByteBuffer[] aSrcs, final int aOffset, final int aLength) throws IOException {
		long total = 0;
		for (int i = aOffset; i < aOffset + aLength; i++) {
			total += write(aSrcs[i]);
		}
		return total;
	}

	protected void implCloseSelectableChannel() throws IOException {
		engine.closeOutbound();
		try {
			// After closeOutbound, wrapping an empty source produces the closing record. The
			// delegate is closed in finally even if sending that record fails.
			wrap(ByteBuffer.allocate(0));
			flush();
		} finally {
			delegate.close();
		}
	}

	protected void implConfigureBlocking(final boolean aBlocking) throws IOException {
		// AbstractSelectableChannel calls this when the blocking mode changes, so the delegate
		// follows this channel's mode.
		delegate.configureBlocking(aBlocking);
	}

	public SocketChannel bind(final SocketAddress aLocal) throws IOException {
		delegate.bind(aLocal);
		return this;
	}

	public <T> SocketChannel setOption(final SocketOption<T> aName, final T aValue) throws IOException {
		delegate.setOption(aName, aValue);
		return this;
	}

	public <T> T getOption(final SocketOption<T> aName) throws IOException {
		return delegate.getOption(aName);
	}

	public Set<SocketOption<?>> supportedOptions() {
		return delegate.supportedOptions();
	}

	public SocketChannel shutdownInput() throws IOException {
		delegate.shutdownInput();
		return this;
	}

	public SocketChannel shutdownOutput() throws IOException {
		engine.closeOutbound();
		delegate.shutdownOutput();
		return this;
	}

	public Socket socket() {
		return delegate.socket();
	}

	public boolean isConnected() {
		return delegate.isConnected();
	}

	public boolean isConnectionPending() {
		return delegate.isConnectionPending();
	}

	public SocketAddress getRemoteAddress() throws IOException {
		return delegate.getRemoteAddress();
	}

	public SocketAddress getLocalAddress() throws IOException {
		return delegate.getLocalAddress();
	}
}
