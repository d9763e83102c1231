package com.ibm.portal.resolver.misc;

import com.ibm.portal.resolver.streams.MultipartContentHandler;

/**
 * A multipart content handler that sends each entry on to the handler its entry demultiplexer
 * hands out for the entry's content type.
 */
public interface MultipartContentHandlerDemultiplexer extends MultipartContentHandler {

	EntryDemultiplexer getEntryDemultiplexer();

	/**
	 * @return the entry demultiplexer set before.
	 */
	EntryDemultiplexer setEntryDemultiplexer(EntryDemultiplexer demultiplexer);
}
