/*
 * Gathers the string constants for the SAP tooling and extends the shared EIS constants interface,
 * so implementers see both sets. The connection property names are assigned from SAPConnectionUtil
 * rather than written as literals, so these keys match the ones that class defines. The other
 * groups hold wizard model ids, palette action ids, JCo jar and native library file names, and
 * discovery node type strings.
 */
package com.ibm.etools.webtools.eis.sap;

import com.ibm.etools.webtools.eis.IEISToolsConstants;
import com.ibm.wps.wpai.mediator.sap.util.SAPConnectionUtil;

/**
 * A number of constants used in the context of the SAP plug-in.
 */
public interface ISAPConstants extends IEISToolsConstants
{
  // wizard model ids:
  public static final String WIZARD_MODEL_ID__BAPI = "SAPBAPICreationModel"; //$NON-NLS-1$
  public static final String WIZARD_MODEL_ID__RFM = "SAPRFMCreationModel"; //$NON-NLS-1$
  
  public static final String EIS_TYPE = "SAP"; //$NON-NLS-1$
  
  /**
   * This is the same string as the name of this package.
   */
  public static final String MEDIATOR_NS = "com.ibm.etools.webtools.eis.sap"; //$NON-NLS-1$
  
  // connection parameter names:
  public static final String CONNPROPS__HOSTNAME       = SAPConnectionUtil.PROP_HOST_NAME;
  public static final String CONNPROPS__SYSTEMNUMBER   = SAPConnectionUtil.PROP_SYSTEM_NUMBER;
  public static final String CONNPROPS__CLIENTNUMBER   = SAPConnectionUtil.PROP_CLIENT_NUMBER;
  public static final String CONNPROPS__LANGUAGE       = SAPConnectionUtil.PROP_LANG;

  // palette action identifiers:
  public static final String PALETTE_ACTION__BAPI = "sap.bapi.create"; //$NON-NLS-1$
  /**
   * SAPActionContributor.getAction matches a palette id against these two constants with equals
   * and returns an InsertBAPIAction or an InsertRFMAction; any other id gives null.
   */
  public static final String PALETTE_ACTION__RFM = "sap.rfm.create"; //$NON-NLS-1$
  
  public static final String SAP_SDOTOOLSFACTORY_ID = "SAPSDOToolsFactory"; //$NON-NLS-1$
  public static final String SAP_FEATURE_ID         = "SAPSDOFeature";

  public static final String SAP_JARS_PATH = "SAP_JARS_PATH";

  // names of the JCo jar and native library files.
  public static final String JCO_LIB_JAR            = "sapjco.jar";    
  public static final String JCO_LIB_SAPRFC_WIN32   = "sapjcorfc.dll"; 
  public static final String JCO_LIB_RFC32_WIN32    = "librfc32.dll";  
  public static final String JCO_LIB_SAPRFC_LINUX   = "libsapjcorfc.so"; 
  public static final String JCO_LIB_RFC32_LINUX    = "librfccm.so";  
  /**
   * This is the base name with no prefix or extension, the form System.loadLibrary takes;
   * SAPPlugin.loadLibrary loads it only when Platform.getOS() reports Windows, and then sets a
   * flag so later calls skip the load.
   */
  public static final String JCO_LIB_RFC32_WIN32_NAME = "librfc32";

  // discovery object types:
  public static final String TYPE_INPUT_PARAMS           = "discovery.input";
  /**
   * SAPUtil.getSAPFunctionParams compares each child's type with TYPE_INPUT_PARAMS and returns the
   * children of the last child that matches, or null when none does.
   */
  public static final String TYPE_OUTPUT_PARAMS          = "discovery.output";
  public static final String TYPE_TABLE_PARAMS           = "discovery.table";
  public static final String TYPE_PARAMETER              = "discovery.field";
  public static final String TYPE_BAPI_BUSINESS_OBJECT   = "discovery.bapi.busObj";
  public static final String TYPE_BAPI_FUNCTION          = "discovery.bapi.function";
  public static final String TYPE_RFM_GROUP              = "discovery.rfm.group";
  public static final String TYPE_RFM_FUNCTION           = "discovery.rfm.function";

  // if the object_type meta data piece is not present:
  public static final String ERROR_KEY__OBJECT_TYPE = "objectTypeNotFound"; //$NON-NLS-1$
}
