/*
 * Gathers the string constants shared by the Siebel tooling: wizard model and factory IDs,
 * connection property keys, jar names, palette action IDs, discovery type names, and the operator
 * and function lists offered when search conditions are built. Because it extends the general EIS
 * tools constants interface, any implementer sees both sets of constants.
 */
package com.ibm.etools.webtools.eis.siebel;

import com.ibm.etools.webtools.eis.IEISToolsConstants;
import com.ibm.wps.wpai.mediator.siebel.util.SiebelConnectionUtil;

public interface ISiebelConstants extends IEISToolsConstants{

  /**
   * Wizard model IDs: the record action passes the DO one and the record list action passes the DL
   * one to EISSDOWizardCommand.
   */
  public static final String WIZARD_MODEL_ID__DO ="SiebelDataObjectCreationModel"; //$NON-NLS-1$
  public static final String WIZARD_MODEL_ID__DL ="SiebelDataListCreationModel"; //$NON-NLS-1$
  
  public static final String EIS_TYPE = "Siebel"; //$NON-NLS-1$
  public static final String SIEBEL_SDOTOOLSFACTORY_ID = "SiebelSDOToolsFactory"; //$NON-NLS-1$
  
  /**
   * These connection property keys point at the mediator connection utility's own constants, so
   * they are the same keys the mediator uses.
   */
  public static final String CONNPROPS__LANGUAGE = com.ibm.wps.wpai.mediator.siebel.util.SiebelConnectionUtil.PROP_LANG;
  public static final String CONNPROPS__LIBPATH = com.ibm.wps.wpai.mediator.siebel.util.SiebelConnectionUtil.PROP_JAR_PATH;
  public static final String CONNPROPS__CONNECTSTRING = SiebelConnectionUtil.PROP_CONN_STRING;
  
  public static final String MEDIATOR_METADATA__DEFAULT_NAMESPACE ="com.ibm.wps.wpai.mediator.siebel"; //$NON-NLS-1$
  
  public static final String SIEBELSDOFEATURE_ID = "SiebelSDOFeature"; //$NON-NLS-1$
  
  /**
   * Comparison operators offered for search conditions, kept in this order; the last two are
   * keywords, and one of them contains a space.
   */
  public static final String[] SEARCH__COMPARISON_OPERATORS = { 
    "=",  //$NON-NLS-1$
    "<>",  //$NON-NLS-1$
    ">",  //$NON-NLS-1$
    "<",  //$NON-NLS-1$
    ">=",  //$NON-NLS-1$
    "<=",  //$NON-NLS-1$
    "LIKE"  //$NON-NLS-1$
    , "NOT LIKE" //$NON-NLS-1$
  };
  
  /**
   * Function names offered as search values; each entry is a complete string and is used exactly
   * as written.
   */
  public static final String[] SEARCH__PREDEFINED_FUNCTIONS = {
    "AccountId()" //$NON-NLS-1$
    , "ContactLoginId()" //$NON-NLS-1$
    , "Currency()" //$NON-NLS-1$
    , "DivisionId()" //$NON-NLS-1$
    , "DivisionName()" //$NON-NLS-1$
    , "JobTitle" //$NON-NLS-1$
    , "JulianDay()" //$NON-NLS-1$
    , "JulianMonth()" //$NON-NLS-1$
    , "JulianQtr()" //$NON-NLS-1$
    , "JulianWeek()" //$NON-NLS-1$
    , "JulianYear()" //$NON-NLS-1$
    , "Language()" //$NON-NLS-1$
    , "LocalCurrency()" //$NON-NLS-1$
    , "LoginId()" //$NON-NLS-1$
    , "LoginName()" //$NON-NLS-1$
    , "OrganizationId()" //$NON-NLS-1$
    , "OrganizationName()" //$NON-NLS-1$
    , "ParentBCName()" //$NON-NLS-1$
    , "PositionId()" //$NON-NLS-1$
    , "PositionName()" //$NON-NLS-1$
    , "Timestamp()" //$NON-NLS-1$
    , "Today()" //$NON-NLS-1$
  };
  
  /**
   * The jar names of the Siebel mediator and the Siebel adapter libraries.
   */
  public static final String JAR_NAME__MEDIATOR ="wpai.mediators.siebel.jar"; //$NON-NLS-1$
  public static final String JAR_NAME__ADAPTER ="wpai.siebel.jar"; //$NON-NLS-1$

  /**
   * SiebelActionContributor.getAction compares incoming IDs with these two values to decide which
   * insert action to create.
   */
  public static final String PALETTE_ACTION__RECORD = "siebel.record.create"; //$NON-NLS-1$
  public static final String PALETTE_ACTION__RECORDLIST = "siebel.recordlist.create"; //$NON-NLS-1$

  public static final String SIEBEL_JARS_PATH = "SIEBEL_JARS_PATH"; //$NON-NLS-1$
  
  /**
   * Type identifiers for the three levels of discovered metadata: business object, business
   * component and component field.
   */
  public static final String TYPE_BUSINESS_OBJECT = "busObj"; //$NON-NLS-1$
  public static final String TYPE_BUSINESS_COMPONENT = "discovery.object"; //$NON-NLS-1$
  public static final String TYPE_BUSINESS_COMPONENT_FIELD = "discovery.field"; //$NON-NLS-1$
}
