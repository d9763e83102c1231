/*
 * Supplies a SelectorProvider whose socket channel is an SSLSocketChannel built around a given
 * SSLEngine, while selection itself runs on the platform default provider. The constructor
 * captures the default provider and builds the SSL channel once; openSocketChannel hands that
 * channel out and openSelector returns an SSLSelector. That selector forwards key sets, selecting
 * and wakeup to a selector opened from the default provider. On registration it swaps an
 * SSLSocketChannel for its delegate channel, so readiness is tracked on the plain socket.
 */
package com.ibm.wps.resolver.httpclient;

import java.io.IOException;
import java.net.ProtocolFamily;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.DatagramChannel;
import java.nio.channels.Pipe;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.AbstractSelectableChannel;
import java.nio.channels.spi.AbstractSelector;
import java.nio.channels.spi.SelectorProvider;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLEngine;

public class SSLSelectorProvider extends SelectorProvider {

	protected static final String COPYRIGHT = "Licensed Materials - Property of Northwind Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd.";


	private static final class SSLSelector extends AbstractSelector {
		/**
		 * Opened from the same provider passed to super, so the keys and selected keys callers see
		 * belong to this delegate rather than to this selector.
		 */
		private AbstractSelector delegateSelector;

		public SSLSelector(SelectorProvider provider) throws IOException {
			super(provider);
			this.delegateSelector = provider.openSelector();
		}

		protected void implCloseSelector() throws IOException {
		}

		public Set<SelectionKey> keys() {
			return delegateSelector.keys();
		}

		/**
		 * Keys returned here come from the delegate selector and name the unwrapped channel, not
		 * the SSLSocketChannel the caller passed; a ClosedChannelException is swallowed, logged
		 * only at FINER, and yields a null key.
		 */
		protected SelectionKey register(AbstractSelectableChannel channel, int ops, Object attachment) {
			// The level is checked once so the entry, error and exit logging below is skipped when
			// FINER is off.
			boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
			final String signature = "register(abstractselectablechannel, i, obj)";
			if (loggable)
				LOGGER.entering(LOG_CLASS, signature, new Object[] {channel, Integer.valueOf(ops), attachment});
			SelectionKey key;
			try {
				// register the underlying plain channel with the delegate selector
				if (channel instanceof SSLSocketChannel) {
					channel = ((SSLSocketChannel)channel).getDelegateChannel();
				}
				key = channel.register(delegateSelector, ops, attachment);
			}
			catch (ClosedChannelException e) {
				key = null;
				if (loggable)
					LOGGER.log(LOG_LEVEL, "Unexpected exception", e);
			}
			if (loggable)
				LOGGER.exiting(LOG_CLASS, signature, key);
			return key;
		}

		public int select() throws IOException {
			return delegateSelector.select();
		}

		public int select(long timeout) throws IOException {
			return delegateSelector.select(timeout);
		}

		public Set<SelectionKey> selectedKeys() {
			return delegateSelector.selectedKeys();
		}

		public int selectNow() throws IOException {
			return delegateSelector.selectNow();
		}

		public Selector wakeup() {
			return delegateSelector.wakeup();
		}

	}


	private static final String LOG_CLASS = SSLSelectorProvider.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private SelectorProvider delegateProvider;
	private SSLSocketChannel sslSocketChannel;

	public SSLSelectorProvider(SSLEngine sslEngine) throws IOException {
		this.delegateProvider = SelectorProvider.provider();
		sslSocketChannel = new SSLSocketChannel(delegateProvider, sslEngine);
	}

	public DatagramChannel openDatagramChannel() throws IOException {
		return null;
	}

	public DatagramChannel openDatagramChannel(ProtocolFamily family) throws IOException {
		return null;
	}

	public Pipe openPipe() throws IOException {
		return null;
	}

	public AbstractSelector openSelector() throws IOException {
		// The default provider, not this one, becomes the selector's provider, so the selector's
		// provider() reports the default.
		return new SSLSelector(delegateProvider);
	}

	public ServerSocketChannel openServerSocketChannel() throws IOException {
		return null;
	}

	public SocketChannel openSocketChannel() throws IOException {
		// Every call returns the single channel created in the constructor, so repeated opens
		// share one SSLEngine.
		return sslSocketChannel;
	}

}
