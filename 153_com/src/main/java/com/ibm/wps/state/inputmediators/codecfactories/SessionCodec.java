/*
 * Builds the readers and writers used for session state. Plain stream reading and writing goes to
 * the inherited codec, which the constructor sets up by handing an IdentityCodec and the codec id
 * to FactoryBase. XML reading and writing goes to SessionXMLReader and SessionXMLWriter, and every
 * one of them is built from the same Dependencies object. The class also exposes the SESSION_CLONE
 * marker object.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.codecs.IdentityCodec;
import com.ibm.wps.state.parsers.factories.FactoryBase;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.SessionXMLReader;
import com.ibm.wps.state.xml.SessionXMLWriter;

import java.io.IOException;
import java.io.ObjectStreamException;

import org.xml.sax.XMLReader;

public class SessionCodec extends FactoryBase
{
	protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Merges what the XML writer and the XML reader need, so one object can be passed to both.
	 */
	public interface Dependencies
		extends SessionXMLWriter.Dependencies, SessionXMLReader.Dependencies
	{
	}
	
    public static final String KEY_CODEC = "c08589b6-a368-4aaa-8165-9540a1c34240"; 
    
    public static final class SessionClone
    implements com.ibm.portal.state.Constants.Clone
	{
		/**
		 * Being private, this constructor is called only by the SESSION_CLONE field initializer,
		 * so that field holds the only instance.
		 */
		private SessionClone()
		{
		}
		
		// keeps the instance a singleton across deserialization
		private Object readResolve() throws ObjectStreamException
		{
			return SESSION_CLONE;
		}
		
		@Override
		public String toString()
		{
			return "SESSION_CLONE";
		}
	}
	
	public static final SessionClone SESSION_CLONE = new SessionClone();	
	/**
	 * This object is shared by every SessionXMLReader and SessionXMLWriter this codec creates.
	 */
	private final Dependencies dependencies;
	
	public SessionCodec(ObjectID codecId, Dependencies dependencies)
	{
		super(new IdentityCodec(), codecId);
		this.dependencies = dependencies;
	}	
	
	@Override
	public ResettableReader newReader() throws IOException
	{
		return codec.newReader();
	}

	@Override
	public ResettableWriter newWriter() throws IOException
	{
		return codec.newWriter();
	}

	@Override
	public XMLReader newXMLReader() throws IOException
	{
		// Each call returns a new reader, and nothing is cached between calls.
		return new SessionXMLReader(dependencies);
	}

	@Override
	public SessionXMLWriter newXMLWriter() throws IOException
	{
		return new SessionXMLWriter(dependencies);
	}

}
