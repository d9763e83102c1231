package com.ibm.portal.resolver.misc;

import com.ibm.portal.resolver.atom.AtomContentHandler;
import com.ibm.portal.resolver.atom.AtomPublishingContentHandler;
import com.ibm.portal.resolver.atom.AtomThreadingContentHandler;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.streams.MultipartStream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Set;

import javax.mail.internet.ContentType;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Hands out, for each entry of a multipart, the handler that takes its content. A getter that
 * answers <code>null</code> declines the entry for that kind of handler.
 */
public interface EntryDemultiplexer {

	/**
	 * Chooses the kinds of handler offered for an entry.
	 *
	 * @param defaults the handler classes that fit the entry's content type (such as
	 *        <code>OutputStream</code>, <code>Writer</code>, <code>ContentHandler</code>).
	 * @return the handler classes the entry may go to, taken from or added to the defaults.
	 */
	Set<Class> getClasses(Set<Class> defaults, ContentType ct, MultipartStream.Entry entry) throws IOException;

	AtomContentHandler getAtomContentHandler(ContentType ct, MultipartStream.Entry entry) throws SAXException, IOException;

	AtomPublishingContentHandler getAtomPublishingContentHandler(ContentType ct, MultipartStream.Entry entry) throws SAXException, IOException;

	AtomThreadingContentHandler getAtomThreadingContentHandler(ContentType ct, MultipartStream.Entry entry) throws SAXException, IOException;

	ContentHandler getContentHandler(ContentType ct, MultipartStream.Entry entry) throws SAXException, IOException;

	MultipartContentHandler getMultipartContentHandler(ContentType ct, MultipartStream.Entry entry) throws IOException;

	/** Takes an entry's characters, decoded in the charset its content type names. */
	Writer getWriter(ContentType ct, MultipartStream.Entry entry) throws IOException;

	/** Takes an entry's bytes as they are. */
	OutputStream getOutputStream(ContentType ct, MultipartStream.Entry entry) throws IOException;
}
