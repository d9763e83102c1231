package com.ibm.wps.state.inputmediators;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.mappingurl.MappingURLTreeModel;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.exceptions.InputMediatorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.wps.state.keymanager.KeyManagerFactory;
import com.ibm.wps.state.parsers.factories.VpIDFactory;
import com.ibm.wps.state.xml.Factory;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.XMLReader;

/**
 * Chooses, once at construction time, how the virtual portal of a URL is read. It then forwards
 * all reads to that choice.
 */
public class CombinedInputMediator implements InputMediator, WPMappingInputMediator.Context, com.ibm.wps.engine.state.Constants
{
	/** The copyright notice. */
	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008" + " - All Rights reserved."
			+ " US Government Users Restricted Rights -" + " Use, duplication or disclosure restricted by" + " GSA ADP Schedule Contract with IBM Corp.";

	/** Log handle. */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CombinedInputMediator.class);

	/** The context. */
	protected final Context ctx;

	/** The input mediator. */
	protected final InputMediator delegate;

	public CombinedInputMediator(Context ctx) throws InvalidStringRepresentationException
	{
		this.ctx = ctx;

		// True if mapping URLs are disabled in the configuration.
		boolean forceMapping = !ctx.getConfigService().getParameters().getBoolean("wps.mappingurl.enabled", true);
				
		// The parameter defaults to true when absent, so the VP codec mediator is used only when
		// mapping URLs are explicitly disabled.
		if (forceMapping)
		{
			// Mapping URLs disabled: the VP is encoded with the VP codec
			if (LOGGER.isLogging(112))
			{
				LOGGER.text(112, "CombinedInputMediator()", "VP codec is allowed.");
			}
			// Both delegates receive this object as their context, so their context calls go
			// through the forwarding methods below.
			delegate = new VPCodecInputMediator(ctx.getMappingURLTreeModel(), this);
		}
		else
		{
			// Mapping URLs enabled: the VP is encoded as a URL mapping
			if (LOGGER.isLogging(112))
			{
				LOGGER.text(112, "CombinedInputMediator()", "VP codec is not allowed. VP is encoded as a URL mapping.");
			}
			delegate = new VPMappingInputMediator(ctx.getMappingURLTreeModel(), this);
		}

	}

	public void read(HttpServletRequest request, StateHolderController callback) throws InputMediatorException, IOException
	{
		delegate.read(request, callback);
	}

	/**
	 * Extends VPCodecInputMediator, so it also writes the VP prefix on mapping. In addition, it
	 * reads VP codec values with the VP ID factory.
	 */
	protected static class VPMappingInputMediator extends VPCodecInputMediator
	{
		/** VpFactory */
		protected final Factory vpIdFactory;

		/**
		 * Wrapper class, that reads with the vp factory
		 */
		protected class UrlInputFactoryImpl implements UrlInputFactory
		{
			/** The wrapped input factory. */
			protected final UrlInputFactory delegate;

			public UrlInputFactoryImpl(UrlInputFactory delegate)
			{
				this.delegate = delegate;
			}

			/* (non-Javadoc)
			 * @see com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory#dispose()
			 */
			public void dispose()
			{
				delegate.dispose();
			}

			/* (non-Javadoc)
			 * @see com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory#getObjectID()
			 */
			public ObjectID getObjectID()
			{
				return delegate.getObjectID();
			}

			/* (non-Javadoc)
			 * @see com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory#getReader()
			 */
			public XMLReader getReader() throws IOException
			{
				// A new XMLReader is created on each call instead of using the delegate's reader.
				// Tokenizing and disposal still go through the pooled delegate.
				return vpIdFactory.newXMLReader();
			}

			/* (non-Javadoc)
			 * @see com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory#getToken(com.ibm.wps.state.inputmediators.CodecMapperImpl.UrlInputFactory.Token, java.lang.String, int, int)
			 */
			public void getToken(UrlInputFactory.Token token, String s, int start, int length) throws IOException
			{
				delegate.getToken(token, s, start, length);
			}
		}

		public VPMappingInputMediator(MappingURLTreeModel mappingURLTreeModel, WPMappingInputMediator.Context ctx) throws InvalidStringRepresentationException
		{
			super(mappingURLTreeModel, ctx);

			vpIdFactory = new VpIDFactory(vpCodecID);
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator#newCodec(java.lang.String)
		 */
		@SuppressWarnings("synthetic-access")
		protected UrlInputFactory newCodec(String codec) throws UnknownCodecException, InvalidStringRepresentationException, ObjectInstantiationException
		{
			final UrlInputFactory rc = super.newCodec(codec);
			
			// The codec name is mapped back to an ID before it is compared, so any name that
			// resolves to vpCodecID is wrapped.
			if (vpCodecID.equals(ctx.getCodecMapper().getMapper().get(codec)))
			{
				/* If the VP codec is used, read its value with the VP ID factory */
				return (new UrlInputFactoryImpl(rc));
			}
			else
			{
				return (rc);
			}
		}
	}

	/**
	 * Mediator that writes the virtual portal (VP) of a mapping URL
	 * with the VP codec.
	 */
	protected static class VPCodecInputMediator extends WPMappingInputMediator
	{
		/** The prefix of any virtual portal context (VPC) tag. */
		protected final String vpPrefix;

		/**
		 * This method returns the encoded prefix code for
		 * virtual portal context (VP) tags.
		 * @param aVpCodecID the VP codec identifier.
		 * @param aCtx the context.
		 * @return the encoded prefix.
		 */
		protected static String getPrefix(ObjectID aVpCodecID, WPMappingInputMediator.Context aCtx)
		{
			/* Prefix that precedes any VPC reference, built from the name
			 * of the VP codec.
			 */
			return "/" + aCtx.getCodecMapper().getMapper().get(aVpCodecID) + "/";
		}

		public VPCodecInputMediator(WPMappingInputMediator.Context aCtx) throws InvalidStringRepresentationException, ModelException
		{
			super(aCtx);

			// The prefix is computed once per mediator from the VP codec's name. If that name were
			// "vp", the prefix would be "/vp/".
			vpPrefix = getPrefix(vpCodecID, aCtx);
		}


		public VPCodecInputMediator(MappingURLTreeModel aModel, WPMappingInputMediator.Context aCtx) throws InvalidStringRepresentationException
		{
			super(aModel, aCtx);

			vpPrefix = getPrefix(vpCodecID, aCtx);
		}

		/* (non-Javadoc)
		 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator#processMapping(java.io.Writer, com.ibm.portal.mappingurl.PortalURL, java.lang.String, int, int)
		 */
		@SuppressWarnings("synthetic-access")
		protected Writer processMapping(Writer aWriter, PortalURL aPortalURL, String aString, int aStart, int aCount) throws IOException
		{
			/* Write the VPC reference of the URL, if any, before the
			 * mapping itself.
			 */
			final ObjectID vpcID = aPortalURL.getVirtualPortalObjectID();
			if (vpcID != null)
			{
				// A URL without a virtual portal gets no prefix and is processed as a plain
				// mapping. Otherwise the output is the prefix, then the VP ID string, then the
				// mapping.
				aWriter.write(vpPrefix);
				aWriter.write(ctx.getIDMapper().get(vpcID));
			}
			return (super.processMapping(aWriter, aPortalURL, aString, aStart, aCount));
		}
	}

	/*
	 * ---------------------------------------------------------------------
	 * Context Implementation
	 * ---------------------------------------------------------------------
	 */

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#getConfigService()
	 */
	public ConfigService getConfigService()
	{
		return ctx.getConfigService();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#getIDMapper()
	 */
	public ObjectIDMapper getIDMapper()
	{
		return ctx.getIDMapper();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#getVpMapper()
	 */
	public VirtualPortalIdentificationService getVpMapper()
	{
		// The method name differs from the context method it forwards to.
		return ctx.getVirtualPortalIdentificationService();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#getKeyManagerFactory()
	 */
	public KeyManagerFactory getKeyManagerFactory()
	{
		return ctx.getKeyManagerFacory();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#getCodecMapper()
	 */
	public CodecMapper getCodecMapper()
	{
		return ctx.getCodecMapper();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wps.state.inputmediators.WPMappingInputMediator.Context#newInputMediator()
	 */
	public DocumentInputMediator newInputMediator()
	{
		return ctx.newDocumentInputMediator();
	}

	public static interface Context
	{
		public CodecMapper getCodecMapper();

		public ConfigService getConfigService();

		public ObjectIDMapper getIDMapper();

		public KeyManagerFactory getKeyManagerFacory();

		public MappingURLTreeModel getMappingURLTreeModel();

		public VirtualPortalIdentificationService getVirtualPortalIdentificationService();

		public DocumentInputMediator newDocumentInputMediator();
	}
}
