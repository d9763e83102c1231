package com.ibm.wps.services.deployment;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.PortletAppMgmtMessages;
import com.ibm.wps.pe.mgr.exceptions.WarIOException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.MessageCodeList;
import com.ibm.wps.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects deployment information about a portlet application given either
 * as a WAR stream or as an exploded directory.
 */
public class DeploymentAppInfoImpl implements DeploymentAppInfo {

    // ======================================================================
    //
    // Private Data Members
    //
    // ======================================================================

    private static final HashMap typeInstanceMap = new HashMap();
    private boolean hasWebXml = false, hasPortletXml = false, hasTransformationXml =
                    false, hasPolicyFile = false, isLegacyPortletApp = false;
    /**
     * Created lazily on the first failed validation; it stays null for a valid application.
     */
    private MessageCodeList msgCodeList = null;
    private InputStream is = null;
    private File dir = null;
    private SAXParserFactory factory;

    // trace method names
    private static final String M_HE_D = "hasEntry(dir)";
    private static final String M_HE_S = "hasEntry(stream)";
    private static final String M_DPT = "determinePortletType";
    private static final String M_ILW_S = "isLegacyWarFile(stream)";
    private static final String M_ILW_D = "isLegacyWarFile(dir)";
    private static final String M_ILPX = "isLegacyPortletXml";
    private static final String M_VAL = "validate";
    private static final String M_CAT = "checkAppType";
    private static final String M_GAT = "getAppType";

    // ======================================================================
    //
    // Static Data Members
    //
    // ======================================================================

    private static final Logger logger = LogManager.getLogManager().getLogger(DeploymentAppInfo.class);

    // ======================================================================
    //
    // Constants
    //
    //
    // ======================================================================

    private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
    private static final String PORTLET_APP_XSD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/portlet-app_1_0.xsd";
    private static final String XMLSCHEMA_XSD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/XMLSchema.xsd";
    private static final String XML_XSD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/xml.xsd";
    private static final String XMLSCHEMA_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/XMLSchema.dtd";
    private static final String DATATYPES_DTD_RESOURCE_NAME = "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd";

    /**
     * A readable copy of the same messages, shown only by toString.
     */
    private StringBuffer msgBuffer = new StringBuffer(256);

    /**
     * Creates a new instance of <code>DeploymentAppInfo</code>
     * from the given InputStream (must be repeatable or else
     * reset() can not be called).
     */
    DeploymentAppInfoImpl(InputStream is) throws WarIOException {
        // The stream must support reset() back to the start of the archive. Every hasEntry call
        // and the legacy check read it and then reset it, so construction reads the WAR up to five
        // times. A reset that fails surfaces as WarIOException.
        this.is = is;

        // Search for deployment descriptors and policy file.
        hasWebXml = hasEntry("WEB-INF/web.xml");
        hasPortletXml = hasEntry("WEB-INF/portlet.xml");
        hasTransformationXml = hasEntry("WEB-INF/transformation.xml");
        hasPolicyFile = hasEntry("META-INF/was.policy");

        // Determine if this is a legacy portlet application.
        if (hasPortletXml) {
            // This runs only when portlet.xml was found, because isLegacyWarFile(InputStream)
            // throws if the entry is missing.
            isLegacyPortletApp = isLegacyWarFile(is);
        }
    }

    /**
     * Creates a new instance of <code>DeploymentAppInfo</code>
     * from the root directory of the given application.
     */
    DeploymentAppInfoImpl(File dir) throws WarIOException {
        this.dir = dir;

        // Search for deployment descriptors.
        hasWebXml = hasEntry(DeploymentAppInfo.WEB_XML_FILE);
        // Unlike the stream constructor, no was.policy lookup is made here, so hasPolicyFile()
        // stays false for a directory.
        hasPortletXml = hasEntry(DeploymentAppInfo.PORTLET_XML_FILE);
        hasTransformationXml = hasEntry(DeploymentAppInfo.TRANSFORMATION_XML_FILE);

        // Determine if this is a legacy portlet application
        if (hasPortletXml) {
            // Same guard as in the stream case: without it, opening the missing portlet.xml would
            // end in a WarIOException.
            isLegacyPortletApp = isLegacyWarFile(dir);
        }
    }

    /**
     * Returns whether a web.xml file is present in this application.
     */

    public boolean hasWebXml() {
        return hasWebXml;
    }

    /**
     * Returns whether a portlet.xml file is present in this application.
     */

    public boolean hasPortletXml() {
        return hasPortletXml;
    }

    /**
     * Returns whether a transformation.xml file is present in this
     * application.
     */

    public boolean hasTransformationXml() {
        return hasTransformationXml;
    }

    /**
     * Returns whether a was.policy file is present in this application.
     */

    public boolean hasPolicyFile() {
        return hasPolicyFile;
    }

    /**
     * Validates this <code>DeploymentAppInfo</code>. The application (WAR file)
     * must have
     * <ul>
     * <li> a <code>WEB-INF/web.xml</code> file and</li>
     * <li> a <code>WEB-INF/portlet.xml</code> file or a
     * <code>WEB-INF/transformation.xml</code> file but not both.</li>
     * </ul>
     */
    public boolean isValid() {
        return validate();
    }

    /**
     * Returns whether this application is considered a legacy portlet
     * application. It must have the correct legacy DTD reference in its
     * <code>WEB-INF/portlet.xml</code> file.
     */
    public boolean isLegacyPortletApp() {
        return isLegacyPortletApp;
    }

    /**
     * Returns whether this application is a predeployed application, i.e. it is the exploded
     * directory.
     */
    public boolean isPredeployed() {
        // dir is set only by the File constructor.
        return (dir != null);
    }

    /** 
	 * Validates the portlet application.
	 *
	 * @return  the result of the validation.
	 */
	boolean validate() {
		
		if (logger.isLogging(111))
			logger.entry(111, M_VAL);
		
		     // validate the xml's
		     boolean isValid = false;
			// Valid means web.xml plus exactly one of portlet.xml and transformation.xml.
			isValid = hasWebXml && (hasPortletXml || hasTransformationXml);
		     
		     //Both portlet.xml and transformation.xml can't exist in portlet application.
			isValid &= !(hasPortletXml && hasTransformationXml);
		     
		     // When the result is invalid, at least one of the first three branches below always
		     // fires, so the message list is non-null afterwards. Each failing call appends its
		     // messages again to both msgCodeList and msgBuffer. isValid, checkAppType and
		     // getAppType all call this method.
		     if (!isValid) {
		     	MessageCode mCode;
		     	Object[] param;
		     	if (!hasWebXml) {
					mCode = PortletAppMgmtMessages.PAM_ARCHIVE_MISSING_WEB_XML_ERROR_1;
					// A stream has no name, so its hashCode identifies it in the message; for a
					// directory the absolute path is used.
					param = new Object[]{((is != null) ? String.valueOf(is.hashCode()) : dir.getAbsolutePath())};
					addMessageCode(mCode, param);
			    	msgBuffer.append(mCode.formatMessage(Localizer.getDefault(),param));
			     	msgBuffer.append(StringUtils.lineSeparator);
		     	}
		     	if (!hasPortletXml && !hasTransformationXml) {
		     		mCode = PortletAppMgmtMessages.PAM_ARCHIVE_MISSING_PORTLET_OR_TRANSFORMATION_XML_ERROR_1;
					param = new Object[]{((is != null) ? String.valueOf(is.hashCode()) : dir.getAbsolutePath())};
					addMessageCode(mCode, param);
					msgBuffer.append(mCode.formatMessage(Localizer.getDefault(),param));
					msgBuffer.append(StringUtils.lineSeparator);
		     	}
		     	if (hasPortletXml && hasTransformationXml) {
		     		mCode = PortletAppMgmtMessages.PAM_ARCHIVE_PORTLET_AND_TRANSFORMATION_XML_ERROR_1;
					param = new Object[]{((is != null) ? String.valueOf(is.hashCode()) : dir.getAbsolutePath())};
					addMessageCode(mCode, param);
					msgBuffer.append(mCode.formatMessage(Localizer.getDefault(),param));
					msgBuffer.append(StringUtils.lineSeparator);		     			
		     	}
                           // This case is a subset of the previous one, so a legacy application
                           // with both descriptors gets both messages.
                           if (hasPortletXml && isLegacyPortletApp && hasTransformationXml) {
	     		     mCode = PortletAppMgmtMessages.PAM_ARCHIVE_LEGACY_TRANSFORMATION_XML_ERROR_1;
	     		     param = new Object[]{((is != null) ? String.valueOf(is.hashCode()) : dir.getAbsolutePath())};
			            addMessageCode(mCode, param);
	    			     msgBuffer.append(mCode.formatMessage(Localizer.getDefault(), param));
	     		     msgBuffer.append(StringUtils.lineSeparator);
                           }
		     }
		
		
		if (logger.isLogging(111))
			logger.exit(111, M_VAL, isValid);
		
	     return isValid;
	}

    /**
     * Check the application configuration against the isolation type
     * allowed by this container.
     */
    public boolean checkAppType(DeploymentAppType appType) throws WarIOException {
        if (logger.isLogging(111))
            logger.entry(111, M_CAT, appType);

        // make sure we have a valid war file
        if (validate()) {

            // determine the application type from the configuration
            DeploymentAppType at = null;
            // Validation has passed, so the absence of transformation.xml implies that portlet.xml
            // is present.
            if (!hasTransformationXml) {
                at = DeploymentAppType.ALLOW_APP_TYPE_PORTLET;
            } else if (hasPortletXml) {
                at = DeploymentAppType.ALLOW_APP_TYPE_ANY;
            } else {
                at = DeploymentAppType.ALLOW_APP_TYPE_TRANSFORMATION;
            }

            // check whether the allowed type supports the configured one
            boolean sup = at.supports(appType);
            if (logger.isLogging(111))
                logger.exit(111, M_CAT, sup);
            return sup;
        }

        // Reached only after validate failed, which guarantees getMessageCodeList() is non-null
        // here. Its messages are formatted into the status info message.
        throw new WarIOException(PortletAppMgmtMessages.PAM_STATUS_INFO_1, new Object[] { getMessageCodeList()
                                                                                                    .formatMessage(Locale
                                                                                                                           .getDefault(),
                                                                                                                   null) });
    }

    /**
     * Return isolation type defined by this application.
     */
    public Object getAppType() throws WarIOException {
        if (logger.isLogging(111))
            logger.entry(111, M_GAT);

        // make sure we have a valid war file
        if (validate()) {
            Object type;

            // the configuration has a portlet.xml and it is legacy
            if (hasPortletXml && isLegacyPortletApp) {
                type = DeploymentAppInfo.LEGACY;

                // the configuration has a portlet.xml and is not legacy
            } else if (hasPortletXml) {
                type = DeploymentAppInfo.STANDARD;

                // the configuration does not have a portlet.xml, thus
                // it must have a transformation.xml
            } else {
                // Validation passed without portlet.xml, so transformation.xml is present.
                type = DeploymentAppInfo.TRANSFORMATION;
            }

            // tracing
            if (logger.isLogging(111)) {
                String t;
                if (type.equals(DeploymentAppInfo.LEGACY))
                    t = "legacy";
                else if (type.equals(DeploymentAppInfo.STANDARD))
                    t = "standard";
                else if (type.equals(DeploymentAppInfo.TRANSFORMATION))
                    t = "transformation";
                else
                    t = "undefined";
                logger.exit(111, M_GAT, t);
            }

            return type;
        }

        throw new WarIOException(PortletAppMgmtMessages.PAM_STATUS_INFO_1, new Object[] { getMessageCodeList()
                                                                                                    .formatMessage(Locale
                                                                                                                           .getDefault(),
                                                                                                                   null) });
    }

    private void addMessageCode(MessageCode aCode, Object[] aParm) {
        if (msgCodeList == null) {
            // The first added code creates the list, with the status info header for "AppInfo"
            // ahead of any error. A null code only creates the list.
            msgCodeList = new MessageCodeList("PEMG", 'E');
            msgCodeList.add(PortletAppMgmtMessages.PAM_STATUS_INFO_1, new Object[] { "AppInfo" });
        }
        if (aCode != null) {
            msgCodeList.add(aCode, aParm);
        }
    }

    private void addMessageCode(MessageCodeList aList) {
        if (aList != null) {
            if (msgCodeList == null) {
                addMessageCode(null, null);
            }
            msgCodeList.add(aList);
        }
    }

    /**
     * Null until validate has failed at least once.
     */
    public MessageCodeList getMessageCodeList() {
        return msgCodeList;
    }

    /**
     * Searches through the application (WAR stream or directory in the
     * file system) for a certain file.
     */
    private boolean hasEntry(String wanted) throws WarIOException {
        if (logger.isLogging(111))
            logger.entry(111, M_HE_S, new Object[] { is, dir, wanted });

        boolean hasEntry = false;
        // is is non-null only for the stream constructor; otherwise dir is used.
        if (is != null) {
            try {

                ZipInputStream zin = new ZipInputStream(is);
                ZipEntry entry = null;

                // There is no break, so the whole archive is read even after a match and then
                // reset. Duplicate entry names still count as present.
                while ((entry = zin.getNextEntry()) != null) {

                    if (entry.getName().equals(wanted)) {
                        hasEntry = true;
                    }
                }
            } catch (IOException e) {
                throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0,
                                         new Object[0], e);
            } finally {
                try {
                    // Rewinds the stream for the next lookup. This also runs after a read error,
                    // and a failing reset replaces that error.
                    is.reset();
                } catch (IOException e) {
                    throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0,
                                             new Object[0], e);
                }
            }
        } else {
            // The name is resolved relative to dir, so "WEB-INF/web.xml" maps to
            // dir/WEB-INF/web.xml. Existence alone counts, whether file or directory.
            File file = new File(dir, wanted);
            hasEntry = file.exists();
        }

        if (logger.isLogging(111))
            logger.exit(111, M_HE_S, hasEntry);
        return hasEntry;
    }

    /**
     * Searches through the application (as a directory in the
     * file system) for wanted configuration files.
     *
     * @return true if this file exists in this application
     */
    private boolean hasEntry(File appResourceRoot, String wanted) {
        if (logger.isLogging(111))
            logger.entry(111, M_HE_D, appResourceRoot, wanted);

        boolean hasEntry = false;
        File file = new File(appResourceRoot, wanted);
        hasEntry = file.exists();

        if (logger.isLogging(111))
            logger.exit(111, M_HE_D, hasEntry);
        return hasEntry;
    }

    /**
     * Searches through the application looking for entries.
     *
     * @return true if this file exists in this application
     */
    private boolean hasEntry(InputStream warFileStream, String wanted) throws WarIOException {
        if (logger.isLogging(111))
            logger.entry(111, M_HE_S, warFileStream, wanted);

        boolean hasEntry = false;
        try {
            ZipInputStream zin = new ZipInputStream(warFileStream);
            ZipEntry entry = null;

            while ((entry = zin.getNextEntry()) != null) {
                if (entry.getName().equals(wanted)) {
                    hasEntry = true;
                }
            }
        } catch (IOException e) {
            throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0,
                                     new Object[0], e);
        } finally {
            try {
                warFileStream.reset();
            } catch (IOException e) {
                throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0,
                                         new Object[0], e);
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_HE_S, hasEntry);
        return hasEntry;
    }

    /**
     * Determines whether this WAR file is a legacy portlet WAR file by
     * looking at its <code>WEB-INF/portlet.xml</code> file.
     */
    private boolean isLegacyWarFile(InputStream warFileStream) throws WarIOException {
        if (logger.isLogging(111))
            logger.entry(111, M_ILW_S, warFileStream);

        boolean isLegacy = false, found = false;
        try {
            // The ZipInputStream is left unclosed because closing it would also close the
            // underlying WAR stream. That stream must stay open for the reset in finally and for
            // later reads.
            ZipInputStream zin = new ZipInputStream(warFileStream);
            ZipEntry entry = null;

            while ((entry = zin.getNextEntry()) != null) {
                if (entry.getName().equals("WEB-INF/portlet.xml")) {

                    // look for the DOCTYPE in the portlet.xml
                    isLegacy = isLegacyPortletXML(zin);
                    found = true;
                    // zin is positioned at the data of this entry, so the parser reads only
                    // portlet.xml. The first matching entry wins.
                    break;
                }
            }

            // A WAR without portlet.xml is an error here rather than a false result.
            if (!found) {
                throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PORTLET_XML_NOT_FOUND_ERROR_0);
            }
        } catch (IOException e) {
            throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0,
                                     new Object[0], e);
        } finally {
            try {
                // Runs after both success and failure; an IOException from reset replaces whatever
                // exception was in flight.
                warFileStream.reset();
            } catch (IOException e) {
                throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_DESCRIPTORS_ERROR_0,
                                         new Object[0], e);
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_ILW_S, isLegacy);

        return isLegacy;
    }

    /**
     * Determines whether this WAR file is a legacy portlet WAR file by
     * looking at its <code>WEB-INF/portlet.xml</code> file.
     */
    private boolean isLegacyWarFile(File appResourceRoot) throws WarIOException {
        if (logger.isLogging(111))
            logger.entry(111, M_ILW_D, appResourceRoot);

        FileInputStream fin = null;
        boolean isLegacy = false;
        try {
            File portletXMLFile = new File(appResourceRoot, DeploymentAppInfo.PORTLET_XML_FILE);
            // If portlet.xml is missing or unreadable, the open throws and the error is reported
            // with the root directory as its parameter.
            fin = new FileInputStream(portletXMLFile);
            isLegacy = isLegacyPortletXML(fin);
        } catch (IOException e) {
            throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_FILE_PARSING_XML_DESCRIPTORS_ERROR_1,
                                     new Object[] { appResourceRoot }, e);
        } finally {
            try {
                // fin is null if the open failed, and the catch-all then absorbs the
                // NullPointerException as well as any close error.
                fin.close();
            } catch (Exception e) {
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, M_ILW_D, isLegacy);
        return isLegacy;
    }

    /**
     * Determines whether the given portlet.xml file is a legacy
     * portlet XML file.
     */
    private boolean isLegacyPortletXML(InputStream portletXML) throws WarIOException, IOException {
        if (logger.isLogging(111))
            logger.entry(111, M_ILPX, portletXML);

        boolean result = false;

        // determine the type of the portlet
        switch (determinePortletType(portletXML)) {

            // legacy types
            case Handler.LEGACY_10:
            // LEGACY_10 and LEGACY_11 both count as legacy.
            case Handler.LEGACY_11:
                result = true;
                break;

            // Java type
            case Handler.JSR168:
                result = false;
                break;

            // illegal
            default:
                // UNKNOWN lands here. Examples are a portlet.xml with neither a legacy DOCTYPE nor
                // the JSR168 root namespace, and one whose parse failed before either was seen.
                throw new WarIOException(PortletAppMgmtMessages.PAM_WAR_STREAM_PARSING_XML_UNSUPPORTED_PORTLET_TYPE_0);
        }

        if (logger.isLogging(111))
            logger.exit(111, M_ILPX, result);
        return result;
    }

    /**
     * Reads the given portlet.xml and determines the schema/DTD it refers
     * to.
     *
     * The scheme/DTD used constitutes the type of portlet
     * application, which can be one of LEGACY_10, LEGACY_11, or JSR168.
     *
     * @param in the input stream referencing the <code>portlet.xml</code> file.
     * @return the portlet type found by the handler.
     */
    private int determinePortletType(InputStream in) throws IOException {
        if (logger.isLogging(111))
            logger.entry(111, M_DPT, in);

        // instantiate the handler for this portlet application
        Handler handler = new Handler();
        try {

            // Factory creation and configuration run under the lock of the shared
            // DeploymentServiceImpl class object, so all instances serialize on this block. The
            // factory itself is still held per instance.
            synchronized (DeploymentServiceImpl.class) {

                // create a SAX parser factory for the SAX parser
                // of the portlet application structure.
                if (factory == null) {
                    factory = SAXParserFactory.newInstance();
                    // Namespace awareness is what gives startElement a non-empty uri. Without it
                    // the JSR168 namespace test never matches, and every standard portlet.xml
                    // comes out UNKNOWN.
                    factory.setFeature("http://xml.org/sax/features/namespaces", true);
                    // No DTD or schema validation is done; the handler only reads the DOCTYPE
                    // public ID and the root namespace.
                    factory.setFeature("http://xml.org/sax/features/validation", false);
                }
            }

            // instantiate the SAX parser
            SAXParser parser = factory.newSAXParser();

            // parse the deployment descriptor
            parser.parse(in, handler);

        } catch (SAXException e) {
            // Parse errors are only logged, not rethrown. The type recorded before the failure is
            // returned; for a rejected public ID that is UNKNOWN, and isLegacyPortletXML then
            // throws the unsupported-type error.
            logger.text(101,
                        M_DPT,
                        new StringBuffer().append("SAXException: ").append(e.getMessage()).toString());

        } catch (ParserConfigurationException e) {
            logger.text(101,
                        M_DPT,
                        new StringBuffer().append("ParserConfigurationException: ").append(e.getMessage()).toString());
        }

        if (logger.isLogging(111))
            logger.exit(111, M_DPT, handler.getType());

        // The type reflects whatever was recorded by the end of the parse or up to its failure.
        return handler.getType();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer(100);
        String nl = StringUtils.lineSeparator;
        sb.append(new StringBuffer().append("<DeploymentAppInfo>").append(nl).toString());
        if (is != null) {
            sb.append(new StringBuffer().append("  from stream          = true").append(nl).toString());
        }
        if (dir != null) {
            sb
                    .append(new StringBuffer().append("  from dir            = ").append(dir).append(nl)
                            .toString());
        }
        sb
                .append(new StringBuffer().append("  hasWebXml            = ").append(hasWebXml).append(nl)
                        .toString());
        sb
                .append(new StringBuffer().append("  hasPortletXml        = ").append(hasPortletXml).append(nl)
                        .toString());
        sb.append(new StringBuffer().append("  hasTransformationXml = ").append(hasTransformationXml).append(nl)
                .toString());
        sb
                .append(new StringBuffer().append("  hasPolicyFile        = ").append(hasPolicyFile).append(nl)
                        .toString());
        sb.append(new StringBuffer().append("  isLegacaApp          = ").append(isLegacyPortletApp).append(nl)
                .toString());
        sb
                .append(new StringBuffer().append("  msg list             = ").append(msgBuffer.toString()).append(nl)
                        .toString());
        sb.append(new StringBuffer().append("</DeploymentAppInfo>").append(nl).toString());
        return sb.toString();
    }

    // ======================================================================
    //
    // Inner Class Handler
    //
    // ======================================================================

    /**
     * This class is responsible for parsing the portlet.xml file and extract the public ID
     * of the DOCTYPE referenced by the portlet.xml.
     */
    private static class Handler extends DefaultHandler {

        /**
         * The public ID as is can be found the in portlet.xml file
         * if it is a legacy portlet.
         */
        private static final String LEGACY_PORTLET_APP_10_ID = "-//IBM//DTD Portlet Application 1.0//EN";
        private static final String LEGACY_PORTLET_APP_11_ID = "-//IBM//DTD Portlet Application 1.1//EN";

        private static final String JSR168_PORTLET_APP_XMLNS = "http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd";

        /**
         * Constant for unknown portlet.
         */
        public static final int UNKNOWN = 0;

        /**
         * Constant for legacy 1.0 portlet type.
         */
        public static final int LEGACY_10 = 1;

        /**
         * Constant for legacy 1.1 portlet type.
         */
        public static final int LEGACY_11 = 2;

        /**
         * Constant for JSR 168 portlet type.
         */
        public static final int JSR168 = 3;

        /**
         * Type of the portlet referenced by the portlet.xml file.
         */
        private int type = UNKNOWN;

        /**
         * False until the first startElement call, then true for the rest of the parse. Each
         * determinePortletType call creates a new Handler, so this is never reset.
         */
        private boolean handleRootElement;

        /**
         * This array defines the mapping of public IDs to local file names.
         */
        private static final String[][] PUBLIC_ID_RESOURCE_NAME_MAP = {
            { "-//W3C//DTD XMLSCHEMA 200102//EN", XMLSCHEMA_DTD_RESOURCE_NAME },
            { "datatypes", DATATYPES_DTD_RESOURCE_NAME },
            { LEGACY_PORTLET_APP_10_ID, "/com/ibm/wps/pe/mgr/deployment/portlet.dtd" },
            { LEGACY_PORTLET_APP_11_ID, "/com/ibm/wps/pe/mgr/deployment/portlet_1.1.dtd" } };

        /**
         * This array defines the mapping of system IDs to local file names.
         */
        private static final String[][] SYSTEM_ID_RESOURCE_NAME_MAP = {
            { "http://www.w3.org/2001/xml.xsd", XML_XSD_RESOURCE_NAME },
            { "XMLSchema.dtd", XMLSCHEMA_DTD_RESOURCE_NAME },
            { "datatypes.dtd", DATATYPES_DTD_RESOURCE_NAME } };

        /**
         * The handler logs under its own class.
         */
        private static final Logger logger = LogManager.getLogManager().getLogger(DeploymentAppInfoImpl.Handler.class);

        /**
         * Default constructor.
         */
        public Handler() {
            super();
        }

        /**
         * Returns the type of portlet extracted from the portlet.xml file parsed.
         *
         * @return the type of the portlet.
         * @see #UNKNOWN
         * @see #LEGACY_10
         * @see #LEGACY_11
         * @see #JSR168
         */
        public int getType() {
            return type;
        }

        /**
         * Translate public and system IDs to local file names. Note that we don't
         * allow any external entities except those mapped in the array above.
         * This way we don't need to contact a remote server and we still limit
         * ourselves to the supported DTDs/Schemas.
         *
         * @throws SAXException if an external entity is seen other than what we allow.
         */
        public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
            if (logger.isLogging(112))
                logger.entry(112,
                             "resolveEntity",
                             new StringBuffer().append("publicId: ")
                                     .append(publicId)
                                     .append(", systemId: ")
                                     .append(systemId)
                                     .toString());

            // A public ID takes precedence: when one is present the system ID is never consulted.
            // Any public ID outside PUBLIC_ID_RESOURCE_NAME_MAP aborts the parse.
            if (publicId != null) {

                // we have a public ID
                //
                // do we have a legacy portlet XML ?
                if (LEGACY_PORTLET_APP_10_ID.equals(publicId)) {

                    // legacy 1.0 public ID matched
                    type = LEGACY_10;
                } else if (LEGACY_PORTLET_APP_11_ID.equals(publicId)) {

                    // legacy 1.1 public ID matched
                    type = LEGACY_11;
                }

                // return resource mapped if any
                for (int i = 0; i < PUBLIC_ID_RESOURCE_NAME_MAP.length; ++i) {
                    // The legacy type is already recorded above. Both legacy IDs are also in the
                    // map, so those documents resolve to bundled DTDs and parsing continues to the
                    // root element.
                    if (publicId.equals(PUBLIC_ID_RESOURCE_NAME_MAP[i][0])) {
                        InputSource source = new InputSource(getClass().getResourceAsStream(PUBLIC_ID_RESOURCE_NAME_MAP[i][1]));

                        if (logger.isLogging(111))
                            logger.exit(111, "resolveEntity", new Object[] { source });

                        return source;
                    }
                }

                // no mapping, external entity not allowed
                throw new SAXException(new StringBuffer().append("External entity ")
                        .append(publicId)
                        .append(" is not permitted.")
                        .toString());
            }

            // no public ID, now we check the system ID
            if (systemId != null) {
                // An unmapped system ID does not abort the parse the way an unmapped public ID
                // does; it resolves to empty content below.
                for (int i = 0; i < SYSTEM_ID_RESOURCE_NAME_MAP.length; ++i) {
                    if (systemId.equals(SYSTEM_ID_RESOURCE_NAME_MAP[i][0])) {
                        InputSource source = new InputSource(getClass().getResourceAsStream(SYSTEM_ID_RESOURCE_NAME_MAP[i][1]));

                        if (logger.isLogging(111))
                            logger.exit(111, "resolveEntity", new Object[] { source });

                        return source;
                    }
                }

                // unmapped system ID: resolve to empty content instead of fetching it
                InputSource empty = new InputSource(new StringReader(""));

                if (logger.isLogging(111))
                    logger.exit(111, "resolveEntity", new Object[] { empty });

                return empty;
            }

            // no public ID, no system ID, no external entity

            if (logger.isLogging(111))
                logger.exit(111, "resolveEntity", new Object[] { null });

            // Returning null leaves resolution to the parser's default behaviour.
            return null;
        }

        /**
         * Determines the type of portlet application.
         */
        public void startElement(String uri, String localName, String qName, Attributes attributes)
                throws SAXException {

            if (!handleRootElement) {
                if (logger.isLogging(112)) {
                    logger.entry(112,
                                 "startElement",
                                 new StringBuffer().append("uri: ").append(uri).toString());
                }

                // do we have a standard URI
                if (JSR168_PORTLET_APP_XMLNS.equals(uri)) {
                    type = JSR168;
                }

                // This is set even when the namespace does not match, so a legacy type taken from
                // the DOCTYPE survives. A root element in the JSR168 namespace overwrites a legacy
                // type recorded earlier.
                handleRootElement = true;
            }
        }
    }

}
