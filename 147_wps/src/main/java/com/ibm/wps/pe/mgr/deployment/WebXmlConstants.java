/*
 * Pairs the public and system identifiers of web.xml DTDs and XML schemas with resource paths
 * under this package's directory. Each path starts with a slash, so it is an absolute name in the
 * sense of Class.getResource. Most schema paths are built by prefixing the directory to the
 * matching system-ID constant, so the identifier and the file name always agree.
 */
package com.ibm.wps.pe.mgr.deployment;

/**
 * This class contains constants used to retrieve DTD and schema resources.
 */
public class WebXmlConstants {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public final static String RES_PUBLIC_ID_2_2 = "-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN";

    /**
     * The file name here is spelled "web-app_2.2.dtd", with a dot, unlike the 2.3 file, and it
     * matches RES_DTD_NAME_2_2.
     */
    public final static String RES_DTD_2_2 = "/com/ibm/wps/pe/mgr/deployment/web-app_2.2.dtd";

    public final static String RES_DTD_NAME_2_2 = "web-app_2.2.dtd";

    public final static String RES_PUBLIC_ID_2_3 = "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN";

    public final static String RES_DTD_2_3 = "/com/ibm/wps/pe/mgr/deployment/web-app_2_3.dtd";

    public final static String RES_DTD_NAME_2_3 = "web-app_2_3.dtd";

    /**
     * Prefixes a remote DTD directory URL to the 2.3 file name, so both the bare name and the full
     * URL resolve to the same DTD.
     */
    public final static String RES_DTD_NAME_2_3_JAVA = "http://java.sun.com/dtd/" + RES_DTD_NAME_2_3;

    public final static String RES_SYSTEM_ID_WEB_APP_2_4_XSD = "web-app_2_4.xsd";

    public final static String RES_WEB_APP_2_4_XSD = "/com/ibm/wps/pe/mgr/deployment/" + RES_SYSTEM_ID_WEB_APP_2_4_XSD;

    public final static String RES_SYSTEM_ID_JSP_2_0_XSD = "jsp_2_0.xsd";

    public final static String RES_JSP_2_0_XSD = "/com/ibm/wps/pe/mgr/deployment/" + RES_SYSTEM_ID_JSP_2_0_XSD;

    public final static String RES_SYSTEM_ID_J2EE_1_4_XSD = "j2ee_1_4.xsd";

    public final static String RES_J2EE_1_4_XSD = "/com/ibm/wps/pe/mgr/deployment/" + RES_SYSTEM_ID_J2EE_1_4_XSD;

    public final static String RES_SYSTEM_ID_J2EE_WEB_SERVICE_CLIENT_1_1_XSD = "j2ee_web_services_client_1_1.xsd";

    public final static String RES_J2EE_WEB_SERVICE_CLIENT_1_1_XSD = "/com/ibm/wps/pe/mgr/deployment/"
            + RES_SYSTEM_ID_J2EE_WEB_SERVICE_CLIENT_1_1_XSD;

    public final static String RES_PUBLIC_ID_XML_SCHEMA_DTD = "-//W3C//DTD XMLSCHEMA 200102//EN";

    public final static String RES_XML_SCHEMA_DTD = "/com/ibm/wps/pe/mgr/deployment/XMLSchema.dtd";

    /**
     * A bare word rather than a formal public identifier.
     */
    public final static String RES_PUBLIC_ID_DATATYPES_DTD = "datatypes";

    public final static String RES_DATATYPES_DTD = "/com/ibm/wps/pe/mgr/deployment/datatypes.dtd";

    public final static String RES_SYSTEM_ID_XML_XSD_URL = "http://www.w3.org/2001/xml.xsd";

    /**
     * Both the full URL system ID and the bare name xml.xsd refer to this one file.
     */
    public final static String RES_XML_XSD = "/com/ibm/wps/pe/mgr/deployment/xml.xsd";

    /**
     * Unlike the XSD paths, the XMLSchema.dtd and datatypes.dtd paths repeat these file names
     * literally, so renaming one of them means changing both constants.
     */
    public final static String RES_SYSTEM_ID_XML_SCHEMA_DTD = "XMLSchema.dtd";

    public final static String RES_SYSTEM_ID_DATATYPES_DTD = "datatypes.dtd";

    public final static String RES_SYSTEM_ID_XML_SCHEMA_XSD = "XMLSchema.xsd";

    public final static String RES_XML_SCHEMA_XSD = "/com/ibm/wps/pe/mgr/deployment/" + RES_SYSTEM_ID_XML_SCHEMA_XSD;

    public final static String RES_SYSTEM_ID_XML_XSD = "xml.xsd";
}
