package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.datastore.PrincipalDescriptor;
import com.ibm.wps.datastore.PrincipalDescriptorHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.services.exceptions.NlsCannotGetSinkException;
import com.ibm.wps.state.nls.services.exceptions.NlsCannotGetSourceException;
import com.ibm.wps.state.nls.services.exceptions.NlsCannotSuspendUserSessionException;
import com.ibm.wps.state.services.exceptions.CannotGetSinkException;
import com.ibm.wps.state.services.exceptions.CannotGetSourceException;
import com.ibm.wps.state.services.exceptions.CannotSuspendUserSessionException;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.io.IOException;
import java.util.Map;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

 /**
* Implementation of SuspendResumeFactory which
* does suspend and resume in the datastore.
*/
public class DefaultSuspendResumeFactory extends SuspendResumeFactoryImpl
{

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	////////////////////////////////////////////////////////////////////////////////
	// Inner classes
	////////////////////////////////////////////////////////////////////////////////



	/**
	 * Implementation of the source for resume used in
	 * {@link DefaultSuspendResumeFactory}.
	 */
 private static
	class WPResumeSource implements ResumeMediator.Source, DebugParser
	{

		////////////////////////////////////////////////////////////////////////////////
		// Attributes
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * The principal descriptor.
		 */
		private final PrincipalDescriptor principalDesc;

		////////////////////////////////////////////////////////////////////////////////
		// Ctor
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * Constructor.
		 *
		 * @param principalId the object id of the principal to get
		 *        the source for
		 *
		 * @exception CannotGetSourceException
		 *            If the source cannot be retrieved
		 */
		public WPResumeSource(ObjectID principalId)
		throws CannotGetSourceException
		{

			// ===============================================================

			final boolean logging = LOGGER.isLogging(LOG_LEVEL);
			// The level is checked once so that the entry and exit records are either both written
			// or both skipped for one construction.
			if (logging) {

				LOGGER.entry(
					LOG_LEVEL,
					"WPResumeSource(principalId)", //$NON-NLS-1$
					new Object[]{principalId});
			}

			// ---------------------------------------------------------------

			PrincipalDescriptorHome home =
				((PrincipalDescriptorHome)ResourceHomeFactory.getResourceHome(
					PrincipalDescriptorHome.class,
					null));
			try {
				// A backend failure is wrapped in the checked source exception, which carries the
				// principal's unique name.
				principalDesc = home.find(principalId);
			} catch (DataBackendException e) {

				throw new NlsCannotGetSourceException(principalId.getUniqueName(), e);
			}

			// A principal without a descriptor fails construction instead of leaving principalDesc
			// null, so read() can rely on it being set.
			if (principalDesc == null) {

				throw new NlsCannotGetSourceException(principalId.getUniqueName(), null);
			}

			// ---------------------------------------------------------------

			if (logging != false) {

				LOGGER.exit(
					LOG_LEVEL,
					"WPResumeSource(principalId)", //$NON-NLS-1$
					principalDesc);
			}

			// ===============================================================
		} // -------------------------------------------------------  WPResumeSource

		////////////////////////////////////////////////////////////////////////////////
		// Implementation of DebugParser interface
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * Returns a reader that dumps the principal descriptor.
		 */
		public XMLReader getDumpReader(Map parameters) {

			// === begin dumpReader ( ... ) ===================================

			return new DebugParserBase(this, parameters) {

				public void dump(Object object) throws SAXException, IOException {

					// The argument is ignored; this always dumps the descriptor held by the
					// enclosing source.
					dumpObject("principalDesc", /* $NON-NLS-xxx$ */principalDesc);
				}
			};

			// === end dumpReader ( ... ) =====================================
		}

		////////////////////////////////////////////////////////////////////////////////
		// Implementation of Source interface
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * Tries to read the state saved under the given
		 * URI.  If there was no state for this URI, then
		 * <code>null</code> will be returned.
		 *
		 * @param uri the URI to read the state of
		 *
		 * @return  the saved state or <code>null</code> if
		 *          there was no saved state
		 *
		 * @pre   uri != null
		 * @pre   principalDesc != null
		 */
		public String read(String uri) {

			// === begin read ( ... ) =========================================

			assert uri != null : uri;
			// These assertions run only with assertions enabled; at runtime the constructor's null
			// check is what keeps principalDesc set.
			assert principalDesc != null : principalDesc;

			final boolean logging = LOGGER.isLogging(LOG_LEVEL);
			if (logging) {

				LOGGER.entry(
					LOG_LEVEL,
					"read(key)", //$NON-NLS-1$
					new Object[]{uri});
			}

			// ---------------------------------------------------------------

			String value = principalDesc.getNavigationalState(uri);

			// ---------------------------------------------------------------

			if (logging != false) {

				// Only the key is logged, on entry; the value read back is not logged on exit.
				LOGGER.exit(
					LOG_LEVEL,
					"read(key)"); //$NON-NLS-1$
			}

			// ---------------------------------------------------------------

			return value;

			// === end read ( ... ) ===========================================
		}



		////////////////////////////////////////////////////////////////////////////////
		// Overrides
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return Helper.toString(this);
		}

	} // --------------------------------------------------  WPResumeSource



	/**
	 * Implementation of the sink for suspend used in
	 * {@link DefaultSuspendResumeFactory}.
	 */
 private
	static class WPSuspendSink implements SuspendMediator.Sink, DebugParser
	{

		////////////////////////////////////////////////////////////////////////////////
		// Attributes
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * The principal descriptor.
		 */
		private final PrincipalDescriptor principalDesc;

		////////////////////////////////////////////////////////////////////////////////
		// Ctor
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * Constructor.
		 *
		 * @param principalId the object id of the principal to get
		 *        the sink for
		 *
		 * @exception CannotGetSinkException
		 *            If the sink cannot be retrieved
		 */
		public WPSuspendSink(ObjectID principalId) throws CannotGetSinkException {

			// ===============================================================

			final boolean logging = LOGGER.isLogging(LOG_LEVEL);
			if (logging) {

				LOGGER.entry(
					LOG_LEVEL,
					"WPSuspendSink(principalId)", //$NON-NLS-1$
					new Object[]{principalId});
			}

			// ---------------------------------------------------------------

			PrincipalDescriptorHome home =
				(PrincipalDescriptorHome)ResourceHomeFactory.getResourceHome(
					PrincipalDescriptorHome.class,
					null);
			try {
				principalDesc = home.find(principalId);
			} catch (DataBackendException e) {

				throw new NlsCannotGetSinkException(principalId.getUniqueName(), e);
			}

			// As with the source, a missing descriptor fails here, so write() never sees a null
			// principalDesc.
			if (principalDesc == null) {

				throw new NlsCannotGetSinkException(principalId.getUniqueName(), null);
			}

			// ---------------------------------------------------------------

			if (logging != false) {

				LOGGER.exit(
					LOG_LEVEL,
					"WPSuspendSink(principalId)", //$NON-NLS-1$
					principalDesc);
			}

			// ===============================================================
		} // -------------------------------------------------------  WPSuspendSink



		////////////////////////////////////////////////////////////////////////////////
		// Implementation of DebugParser
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * Returns a reader that dumps the principal descriptor.
		 */
		public XMLReader getDumpReader(Map parameters) {

			// === begin dumpReader ( ... ) ===================================

			return new DebugParserBase(this, parameters) {

				public void dump(Object object) throws SAXException, IOException {

					dumpObject("principalDesc", /* $NON-NLS-xxx$ */principalDesc);
				}
			};

			// === end dumpReader ( ... ) =====================================
		}

		////////////////////////////////////////////////////////////////////////////////
		// Implementation of Sink interface
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * Writes the given value under the given key in the
		 * associated data store.
		 *
		 * @param uri the key to store the value under
		 * @param value the value to store
		 *
		 * @throws CannotSuspendUserSessionException
		 *            if storing the principal descriptor fails
		 *
		 * @pre   uri != null
		 * @pre   value != null
		 * @pre   principalDesc != null
		 */
		public void write(String uri, String value)
		throws CannotSuspendUserSessionException {

			// === begin write ( ... ) ========================================

			assert uri != null : uri;
			// The value is logged on entry, so stored state appears in the trace whenever this
			// level is on.
			assert value != null : value;
			assert principalDesc != null : principalDesc;

			final boolean logging = LOGGER.isLogging(LOG_LEVEL);
			if (logging) {

				LOGGER.entry(
					LOG_LEVEL,
					"write(key, value)", //$NON-NLS-1$
					new Object[]{uri, value});
			}

			// ---------------------------------------------------------------

			principalDesc.setNavigationalState(uri, value);

			// ---------------------------------------------------------------

			try {

				// setNavigationalState changes only the in-memory descriptor; store persists it.
				// Backend failures and concurrent modifications both become the same suspend
				// exception, carrying the name, key and value.
				principalDesc.store();
			} catch (DataBackendException e) {

				throw new NlsCannotSuspendUserSessionException(principalDesc.getName(),
					uri,
					value,
					e);
			} catch (ConcurrentModificationException e) {

				throw new NlsCannotSuspendUserSessionException(principalDesc.getName(),
					uri,
					value,
					e);
			} finally {

				// -------------------------------------------------------------

				if (logging != false) {

					// Exit is logged in finally, so it is written even when store fails and the
					// exception propagates.
					LOGGER.exit(
						LOG_LEVEL,
						"write(key, value)"); //$NON-NLS-1$
				}

				// =============================================================
			}

			// === end write ( ... ) ==========================================
		}



		////////////////////////////////////////////////////////////////////////////////
		// Overrides
		////////////////////////////////////////////////////////////////////////////////

		/**
		 * @see java.lang.Object#toString()
		 */
		public String toString() {

			return Helper.toString(this);
		}

	} // ------------------------------------------------------  WPSuspendSink


	////////////////////////////////////////////////////////////////////////////////
	// Constants
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * logging class
	 */
	protected static final Logger LOGGER =
		LogManager.getLogManager().getLogger(DefaultSuspendResumeFactory.class);

	/**
	 * log level
	 */
	protected static final int LOG_LEVEL = 111;

	////////////////////////////////////////////////////////////////////////////////
	// Attributes
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * The resume type; 0 disables suspend and resume.
	 */
	private int resumeType;

	/**
	 * Transformer factory, needed to create transformers.
	 */
	private final TransformerFactory trfrmFactory;
	/**
	 * the file name for the XSLT file for replacing unresolvable URIs in the restart request.
	 */
	private String xsltFileName = null;

	////////////////////////////////////////////////////////////////////////////////
	// Constructors
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Constructor.
	 *
	 * @param ctx
	 */
	public DefaultSuspendResumeFactory(SuspendResumeFactoryImpl.Context ctx) {

		// === begin DefaultSuspendResumeFactory ( ... ) ==================================

		super(ctx);
		// Until setResumeType is called, the type stays 0, so the factory hands out only the empty
		// mediator, sink and source.
		resumeType = 0;
		// One transformer factory is created per factory instance and reused for every type 1
		// mediator.
		trfrmFactory = TransformerFactory.newInstance();
		
		// === end DefaultSuspendResumeFactory ( ... ) ====================================
	} // ----------------------------------------------------------  DefaultSuspendResumeFactory

	////////////////////////////////////////////////////////////////////////////////
	// Implementation of  SuspendResumeFactoryImpl
	////////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns the resume mediator matching the configured resume type.
	 */
	public ResumeMediator getResumeMediator() throws IOException {

		// === begin getResumeMediator ( ... ) ============================================

		if (resumeType == 0) {

			// Type 0 returns the no-op mediator without touching the XML factory.
			return new EmptyResumeMediator();
		}
		try {
			Factory xmlFactory = ctx.getXmlFactory();
			// use resource url xslt ...
				if(resumeType == 1) {
					// Type 1 adds a transformer built from the XSLT named by xsltFileName. The
					// file is loaded as a class resource, relative to this class's package unless
					// the name starts with '/'.
					try {
						return new ResumeMediatorImpl(
							xmlFactory.newXMLReader(),
							xmlFactory.newReader(),
							trfrmFactory.newTransformer(
								new StreamSource(getClass().getResourceAsStream(xsltFileName))));
					} catch (TransformerConfigurationException e) {
						// A transformer that cannot be built is logged, and resume degrades to the
						// no-op mediator instead of failing.
						LOGGER.message(
							101,
							"getResumeMediator()", StateHandlingMessages.FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1, new Object[] { e }); //$NON-NLS-1$

						return new EmptyResumeMediator();
					}
				} else {
					// Every nonzero type other than 1 builds the mediator without a transformer.
					try {
						return new ResumeMediatorImpl(
							xmlFactory.newXMLReader(),
							xmlFactory.newReader());
					} catch (TransformerConfigurationException e) {
						// This construction path can also raise the transformer exception; it is
						// logged and degraded in the same way.
						LOGGER.message(
							101,
							"getResumeMediator()", StateHandlingMessages.FWST_CANNOT_CREATE_TRANSFORMER_FOR_RESUME_MEDIATOR_1, new Object[] { e }); //$NON-NLS-1$

						return new EmptyResumeMediator();
					}
				}
		} catch (StateException e) {
			// A StateException becomes the cause of an IOException because this method declares
			// only IOException. The wrapper has no message of its own.
			IOException ie = new IOException();
			ie.initCause( e );
			throw ie;
		}

		// === end getResumeMediator ( ... ) ==============================================
	} // ------------------------------------------------------------------ getResumeMediator

	/**
	 * For type 0 this is a no-op sink. Otherwise each call builds a new sink that looks up the
	 * descriptor, so an unknown principal fails here with CannotGetSinkException.
	 */
	public SuspendMediator.Sink getSink( ObjectID principal )
	throws CannotGetSinkException
	{
		if (resumeType == 0)
		{
			return new EmptySink();
		}

		return new WPSuspendSink( principal );
	} // ---------------------------------------------------------------------------- getSink

	/**
	 * For type 0 this is a source that always returns null. Otherwise each call looks up the
	 * descriptor anew, so an unknown principal fails here.
	 */
	public ResumeMediator.Source getSource( ObjectID principal )
	throws CannotGetSourceException
	{
		if (resumeType == 0)
		{
			return new EmptySource();
		}

		return new WPResumeSource( principal );
	} // --------------------------------------------------------------------------- getSource

	/**
	 * @param type the resume type
	 * @param xsltFileName the XSLT file name, only kept for resume type 1
	 */
	public void setResumeType(int type, String xsltFileName) {
		// The type is stored as given. The file name is kept only for type 1, so a name passed
		// with any other type is dropped and the earlier name stays.
		resumeType = type;
		if (resumeType == 1) {
			this.xsltFileName = xsltFileName;
		}
	}
}
