/*
 * Defines a holder of MessageCode constants that cannot be instantiated. Each constant pairs an
 * error id with a key in one resource bundle and with the class loader of that bundle's class.
 * Java runs the static initializers top to bottom when the class is first initialized. The first
 * initializer resolves the bundle class through classForName and stores it in the shared cache
 * field, and every later initializer reuses that cached class instead of looking it up again. If
 * the bundle class cannot be found, the lookup fails with an error during static initialization,
 * so no constant of this class becomes usable.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * Declared final and given only a private constructor, so the class works purely as a namespace
 * for static fields. Reading any MessageCode field from outside triggers initialization of the
 * whole class, which builds every constant below in one pass.
 */
public final class FrameworkCommandMessages 
{
  /**
   * Private and empty, so no code outside this class can create an instance; every member is
   * reached statically.
   */
  private FrameworkCommandMessages() {}

  // cached class whose class loader is used to load the message bundle
  static Class frameworkCommandMessagesClass;

  /**
   * Built only from string literals joined with plus, so the compiler folds it into a single
   * compile-time constant string. Being private, it cannot be reached from any other class.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example, " + //$NON-NLS-1$
   "5724-E76 and 5724-E77, " + //$NON-NLS-1$
   "(C) Copyright Example Corp. 2001, 2003 " + //$NON-NLS-1$
   "- All Rights reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
   "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  /**
   * Serves two roles for every constant: it is passed to MessageCode as the bundle name, and it is
   * handed to classForName as a fully qualified class name. The bundle must therefore exist as a
   * loadable class under exactly this name. If only a non-class resource with this base name were
   * present, Class.forName would throw, and initialization of this holder would fail before any
   * constant is created.
   */
  private static final String RESOURCE = "com.ibm.wps.command.resources.FrameworkCommandMessages"; // NLS_not_required

  /**
   * Worked trace for the first initializer: the cache field has no initializer of its own, so it
   * still holds its default null. The ternary takes its left branch, calls classForName(RESOURCE),
   * stores the result in the cache field, and the assignment expression yields that same Class,
   * whose getClassLoader result becomes the fourth constructor argument. The bundle class is
   * resolved here, before any other constant exists.
   */
  public static final MessageCode PP_BACKEND_EXCEPTION_1 = new MessageCode("FWCM0801E",RESOURCE,"PP_BACKEND_EXCEPTION_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * By the time this initializer runs, the first one has already filled the cache. The null test
   * fails, the right branch returns the cached Class, and no second lookup happens. Every later
   * initializer follows this same path, so on a successful initialization Class.forName runs once
   * for the whole class.
   */
  public static final MessageCode PP_MISSING_PARAMETER_1 = new MessageCode("FWCM0802E",RESOURCE,"PP_MISSING_PARAMETER_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The check-then-assign on the cache field is not synchronized. It runs inside static class
   * initialization, which the JVM performs once per class loader while holding its own
   * initialization lock, so other threads cannot see the field half set during this pass.
   */
  public static final MessageCode PP_NO_ACTION_IDS_FOUND_2 = new MessageCode("FWCM0803E",RESOURCE,"PP_NO_ACTION_IDS_FOUND_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The key literal repeats the field name by hand and is independent of it. Renaming the Java
   * field does not change which bundle entry is read, but editing the quoted key does. A key with
   * no matching bundle entry would only show up when MessageCode or its callers look it up.
   */
  public static final MessageCode PP_ACTION_NOT_FOUND_2 = new MessageCode("FWCM0804E",RESOURCE,"PP_ACTION_NOT_FOUND_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Each constant builds its own MessageCode through the same four-argument constructor call. The
   * constructor runs once per field during class initialization, in declaration order.
   */
  public static final MessageCode PP_NO_PORTLET_PARMS_2 = new MessageCode("FWCM0805E",RESOURCE,"PP_NO_PORTLET_PARMS_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode PP_NO_PORTLET_PROPERTIES_2 = new MessageCode("FWCM0806E",RESOURCE,"PP_NO_PORTLET_PROPERTIES_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode PP_NO_NAMED_PORTLET_PROPERTIES_3 = new MessageCode("FWCM0807E",RESOURCE,"PP_NO_NAMED_PORTLET_PROPERTIES_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Declaration order does not follow id order here: this field carries 0809, the next one 0811,
   * and the one after it 0810. Order among these fields has no effect on the result, because each
   * initializer performs the same cache test and receives the same class loader.
   */
  public static final MessageCode PP_INVALID_ACCESS_2 = new MessageCode("FWCM0809E",RESOURCE,"PP_INVALID_ACCESS_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode PP_MISSING_ACTION_PERMISSIONS_3 = new MessageCode("FWCM0811E",RESOURCE,"PP_MISSING_ACTION_PERMISSIONS_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Moving this line above or below its neighbours is harmless. Only the first initializer in
   * textual order does the bundle lookup, and every position after it reads the cache.
   */
  public static final MessageCode PP_MISSING_PORTLET_PERMISSIONS_3 = new MessageCode("FWCM0810E",RESOURCE,"PP_MISSING_PORTLET_PERMISSIONS_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode PP_MISSING_WIRES_PERMISSIONS_3 = new MessageCode("FWCM0812E",RESOURCE,"PP_MISSING_WIRES_PERMISSIONS_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The last constant of the 08xx block. A new constant can be added anywhere below the cache
   * field declaration by copying the same ternary expression unchanged, so that it shares the
   * cached class.
   */
  public static final MessageCode PP_NO_WIRE_ID_FOUND_2 = new MessageCode("FWCM0813E",RESOURCE,"PP_NO_WIRE_ID_FOUND_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  /**
   * Opens a block of ids with a different numeric range. Id strings are plain literals handed to
   * MessageCode, and nothing in this class enforces their format, their order or their uniqueness.
   */
  public static final MessageCode TREXCEPTION_2 = new MessageCode("FWCM0001E",RESOURCE,"TREXCEPTION_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode TRANSACTION_ROLLEDBACK_2 = new MessageCode("FMCM0002E",RESOURCE,"TRANSACTION_ROLLEDBACK_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  /**
   * The four EVTD constants use consecutive ids 0100 to 0103 in declaration order. The
   * getClassLoader call runs again for each of them, but on the same cached Class, so all four
   * receive the same loader.
   */
  public static final MessageCode EVTD01_1 = new MessageCode("FWCM0100E",RESOURCE,"EVTD01_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode EVTD02_1 = new MessageCode("FWCM0101E",RESOURCE,"EVTD02_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode EVTD03_1 = new MessageCode("FWCM0102E",RESOURCE,"EVTD03_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode EVTD04_1 = new MessageCode("FWCM0103E",RESOURCE,"EVTD04_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The numbers inside these field names do not follow the ids. CHGCL5_1 maps to 0404 and
   * CHGCL10_1 to 0405, and the seven CHGCL fields take consecutive ids 0401 to 0407. Searches for
   * a given id should match the quoted id string rather than the number in the field name.
   */
  public static final MessageCode CHGCL1_1 = new MessageCode("FWCM0401E",RESOURCE,"CHGCL1_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CHGCL2_1 = new MessageCode("FWCM0402E",RESOURCE,"CHGCL2_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CHGCL3_1 = new MessageCode("FWCM0403E",RESOURCE,"CHGCL3_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CHGCL5_1 = new MessageCode("FWCM0404E",RESOURCE,"CHGCL5_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CHGCL10_1 = new MessageCode("FWCM0405E",RESOURCE,"CHGCL10_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode CHGCL11_1 = new MessageCode("FWCM0406E",RESOURCE,"CHGCL11_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode CHGCL12_1 = new MessageCode("FWCM0407E",RESOURCE,"CHGCL12_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
	
  /**
   * DELCL3_1 and CRECL3_1 continue the 04xx run from the CHGCL block with 0408 and 0409.
   */
  public static final MessageCode DELCL3_1 = new MessageCode("FWCM0408E",RESOURCE,"DELCL3_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CRECL3_1 = new MessageCode("FWCM0409E",RESOURCE,"CRECL3_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Starts a 05xx run from 0510 to 0518 that mixes prefixes: CHGMK3_1 takes 0513 between CREMK3_1
   * and CREMK5_1. The run continues much later in the class with QMCINSP_1 and QMCNCOB_2.
   */
  public static final MessageCode CREMK1_1 = new MessageCode("FWCM0510E",RESOURCE,"CREMK1_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CREMK2_1 = new MessageCode("FWCM0511E",RESOURCE,"CREMK2_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CREMK3_1 = new MessageCode("FWCM0512E",RESOURCE,"CREMK3_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CHGMK3_1 = new MessageCode("FWCM0513E",RESOURCE,"CHGMK3_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CREMK5_1 = new MessageCode("FWCM0514E",RESOURCE,"CREMK5_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CREMK6_1 = new MessageCode("FWCM0515E",RESOURCE,"CREMK6_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The three ABSMK constants finish the first part of the 05xx run with 0516 to 0518, in
   * declaration order.
   */
  public static final MessageCode ABSMK1_1 = new MessageCode("FWCM0516E",RESOURCE,"ABSMK1_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ABSMK2_1 = new MessageCode("FWCM0517E",RESOURCE,"ABSMK2_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ABSMK3_1 = new MessageCode("FWCM0518E",RESOURCE,"ABSMK3_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Opens the 02xx block, which begins at 0203. Like every other block, it relies on the cache
   * already filled by the class's first initializer.
   */
  public static final MessageCode BACKEND_1 = new MessageCode("FWCM0203E",RESOURCE,"BACKEND_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode TNOTFOUND_2 = new MessageCode("FWCM0204E",RESOURCE,"TNOTFOUND_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode SNOTFOUND_2 = new MessageCode("FWCM0205E",RESOURCE,"SNOTFOUND_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode MPARAM_TITLE_1 = new MessageCode("FWCM0206E",RESOURCE,"MPARAM_TITLE_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode MPARAM_DESC_1 = new MessageCode("FWCM0207E",RESOURCE,"MPARAM_DESC_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  /**
   * BACKEND_THEME_3 takes 0209, directly after MPARAM_DESC_1 at 0207, and the next field continues
   * at 0210. Id numbers are only literals here, so gaps and jumps affect nothing in this class.
   */
  public static final MessageCode BACKEND_THEME_3 = new MessageCode("FWCM0209E",RESOURCE,"BACKEND_THEME_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode TSNOTFOUND_1 = new MessageCode("FWCM0210E",RESOURCE,"TSNOTFOUND_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode SDNOTGET_1 = new MessageCode("FWCM0211E",RESOURCE,"SDNOTGET_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode TDNOTGET_1 = new MessageCode("FWCM0212E",RESOURCE,"TDNOTGET_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode DSTNOTGET_1 = new MessageCode("FWCM0213E",RESOURCE,"DSTNOTGET_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode PDSNOTSET_1 = new MessageCode("FWCM0214E",RESOURCE,"PDSNOTSET_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode DSTNOTSET_1 = new MessageCode("FWCM0215E",RESOURCE,"DSTNOTSET_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The trailing spaces after the marker comment are outside the expression and have no effect on
   * the constant.
   */
  public static final MessageCode QTSDNOTRET_1 = new MessageCode("FWCM0216E",RESOURCE,"QTSDNOTRET_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required  

  /**
   * Opens the largest block, the 03xx ids, starting at 0301. Initialization cost grows linearly
   * with the number of fields, one MessageCode construction and one getClassLoader call per
   * constant, while the bundle class is resolved only once.
   */
  public static final MessageCode ABSCPRP_2 = new MessageCode("FWCM0301E",RESOURCE,"ABSCPRP_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode NOUSER_1 = new MessageCode("FWCM0302E",RESOURCE,"NOUSER_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  /**
   * Each field, including this one, is public static final. Once class initialization completes,
   * callers always get the same MessageCode instance through the field, and the reference cannot
   * be reassigned.
   */
  public static final MessageCode INVUSER_3 = new MessageCode("FWCM0303E",RESOURCE,"INVUSER_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode NOTMOD_1 = new MessageCode("FWCM0304E",RESOURCE,"NOTMOD_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode NOCMAP_1 = new MessageCode("FWCM0305E",RESOURCE,"NOCMAP_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CMENTRY_2 = new MessageCode("FWCM0306E",RESOURCE,"CMENTRY_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode NOLCE_1 = new MessageCode("FWCM0307E",RESOURCE,"NOLCE_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPADD_2 = new MessageCode("FWCM0308E",RESOURCE,"CPADD_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * These are still part of the single static initialization pass. If any MessageCode constructor
   * here threw an unchecked exception, initialization of the whole class would fail, and the JVM
   * would refuse later uses of the class in the same loader.
   */
  public static final MessageCode CPFULL_1 = new MessageCode("FWCM0309E",RESOURCE,"CPFULL_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPINVVAL_3 = new MessageCode("FWCM0310E",RESOURCE,"CPINVVAL_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPSTRINGS_1 = new MessageCode("FWCM0311E",RESOURCE,"CPSTRINGS_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPNOADD_2 = new MessageCode("FWCM0312E",RESOURCE,"CPNOADD_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ISUSER_2 = new MessageCode("FWCM0313E",RESOURCE,"ISUSER_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ISPERM_3 = new MessageCode("FWCM0314E",RESOURCE,"ISPERM_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ISPERMC_3 = new MessageCode("FWCM0315E",RESOURCE,"ISPERMC_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ISPERMP_3 = new MessageCode("FWCM0316E",RESOURCE,"ISPERMP_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ISEUSER_2 = new MessageCode("FWCM0317E",RESOURCE,"ISEUSER_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPNOMX_2 = new MessageCode("FWCM0318E",RESOURCE,"CPNOMX_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPNOAGGR_2 = new MessageCode("FWCM0319E",RESOURCE,"CPNOAGGR_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CXNOCTL_2 = new MessageCode("FWCM0320E",RESOURCE,"CXNOCTL_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * CPNOAGGR_1 and CPNOAGGR_2 share a stem but are separate fields with different keys and ids
   * (0321 and 0319). They are distinguished only by the quoted key and id strings.
   */
  public static final MessageCode CPNOAGGR_1 = new MessageCode("FWCM0321E",RESOURCE,"CPNOAGGR_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CXNOPRY_2 = new MessageCode("FWCM0322E",RESOURCE,"CXNOPRY_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CXNOAC_1 = new MessageCode("FWCM0333E",RESOURCE,"CXNOAC_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CXSHAPP_2 = new MessageCode("FWCM0324E",RESOURCE,"CXSHAPP_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Field, key and id are all given explicitly. This constant pairs the key APUMIS_4 with id 0325,
   * and nothing derives one from the other.
   */
  public static final MessageCode APUMIS_4 = new MessageCode("FWCM0325E",RESOURCE,"APUMIS_4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode CCMNOURL_1 = new MessageCode("FWCM0326E",RESOURCE,"CCMNOURL_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CCMMPOR_3 = new MessageCode("FWCM0327E",RESOURCE,"CCMMPOR_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CCMNOPD_3 = new MessageCode("FWCM0328E",RESOURCE,"CCMNOPD_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The CPSN constants take the consecutive ids 0329 to 0332 in declaration order.
   */
  public static final MessageCode CPSNORT_2 = new MessageCode("FWCM0329E",RESOURCE,"CPSNORT_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPSNOCTL_3 = new MessageCode("FWCM0330E",RESOURCE,"CPSNOCTL_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPSNPI_1 = new MessageCode("FWCM0331E",RESOURCE,"CPSNPI_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CPSNPA_1 = new MessageCode("FWCM0332E",RESOURCE,"CPSNPA_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode DCANA_2 = new MessageCode("FWCM0333E",RESOURCE,"DCANA_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode DCPNSY_2 = new MessageCode("FWCM0334E",RESOURCE,"DCPNSY_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode DPUIACC_4 = new MessageCode("FWCM0335E",RESOURCE,"DPUIACC_4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode INRNACC_3 = new MessageCode("FWCM0336E",RESOURCE,"INRNACC_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode INRNSPC_1 = new MessageCode("FWCM0337E",RESOURCE,"INRNSPC_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode INRNCPD_2 = new MessageCode("FWCM0338E",RESOURCE,"INRNCPD_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode NOCOMP_3 = new MessageCode("FWCM0339E",RESOURCE,"NOCOMP_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * MCCNOMR_4 at 0340 is followed by the RCC family at 0341 to 0344. Several family prefixes share
   * the 03xx range in turn.
   */
  public static final MessageCode MCCNOMR_4 = new MessageCode("FWCM0340E",RESOURCE,"MCCNOMR_4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode RCCNORM_1 = new MessageCode("FWCM0341E",RESOURCE,"RCCNORM_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode RCCINVM_2 = new MessageCode("FWCM0342E",RESOURCE,"RCCINVM_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode RCCNODL_2 = new MessageCode("FWCM0343E",RESOURCE,"RCCNODL_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode RCCNOMD_3 = new MessageCode("FWCM0344E",RESOURCE,"RCCNOMD_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode NCCNACC_2 = new MessageCode("FWCM0345E",RESOURCE,"NCCNACC_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The SWC and SWP constants run from 0347 to 0353 without a break in declaration order.
   */
  public static final MessageCode SWCNOSH_3 = new MessageCode("FWCM0347E",RESOURCE,"SWCNOSH_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode SWCNACC_4 = new MessageCode("FWCM0348E",RESOURCE,"SWCNACC_4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode SWCNACK_5 = new MessageCode("FWCM0349E",RESOURCE,"SWCNACK_5",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode SWCNOMV_2 = new MessageCode("FWCM0350E",RESOURCE,"SWCNOMV_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode SWCSWPF_4 = new MessageCode("FWCM0351E",RESOURCE,"SWCSWPF_4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode SWPINPAR_3 = new MessageCode("FWCM0352E",RESOURCE,"SWPINPAR_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode SWPNONN_3 = new MessageCode("FWCM0353E",RESOURCE,"SWPNONN_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The TCC and TXX constants take 0354 to 0359, one id per field in declaration order.
   */
  public static final MessageCode TCCNOTX_1 = new MessageCode("FWCM0354E",RESOURCE,"TCCNOTX_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode TCCNOMR_2 = new MessageCode("FWCM0355E",RESOURCE,"TCCNOMR_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode TCCNPMX_2 = new MessageCode("FWCM0356E",RESOURCE,"TCCNPMX_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode TXXNOLN_3 = new MessageCode("FWCM0357E",RESOURCE,"TXXNOLN_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode TXXNREM_1 = new MessageCode("FWCM0358E",RESOURCE,"TXXNREM_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode TXXNADD_1 = new MessageCode("FWCM0359E",RESOURCE,"TXXNADD_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Unlike most fields, this key has no trailing underscore and number. MessageCode receives
   * whatever literal is written, so a key does not need any particular suffix.
   */
  public static final MessageCode NO_SHARED_FLAG_ON_PARENT = new MessageCode("FWCM0360E",RESOURCE,"NO_SHARED_FLAG_ON_PARENT",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The ADMC constants continue the 03xx run with 0361 to 0365. Their field names end in _1
   * through _5 and their ids increase by one per field.
   */
  public static final MessageCode ADMCCMV_1 = new MessageCode("FWCM0361E",RESOURCE,"ADMCCMV_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ADMCNOI_2 = new MessageCode("FWCM0362E",RESOURCE,"ADMCNOI_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ADMCROI_3 = new MessageCode("FWCM0363E",RESOURCE,"ADMCROI_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ADMCUPK_4 = new MessageCode("FWCM0364E",RESOURCE,"ADMCUPK_4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode ADMCUCP_5 = new MessageCode("FWCM0365E",RESOURCE,"ADMCUCP_5",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The QACC and RPCP constants take 0366 to 0370 in order. They follow the same initializer
   * pattern and receive the cached loader.
   */
  public static final MessageCode QACCNID_1 = new MessageCode("FWCM0366E",RESOURCE,"QACCNID_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode QACCNCL_2 = new MessageCode("FWCM0367E",RESOURCE,"QACCNCL_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode RPCPIID_1 = new MessageCode("FWCM0368E",RESOURCE,"RPCPIID_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode RPCCPID_2 = new MessageCode("FWCM0369E",RESOURCE,"RPCCPID_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode RPCNOCC_3 = new MessageCode("FWCM0370E",RESOURCE,"RPCNOCC_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * A run of keys without numeric suffixes (ILGDIRECD through PARNMULTC) with ids 0371 to 0376.
   * Each key is still passed exactly as written.
   */
  public static final MessageCode ILGDIRECD = new MessageCode("FWCM0371E",RESOURCE,"ILGDIRECD",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode COMPNFIND = new MessageCode("FWCM0372E",RESOURCE,"COMPNFIND",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode COMPNROOT = new MessageCode("FWCM0373E",RESOURCE,"COMPNROOT",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode USNEDCOMP = new MessageCode("FWCM0374E",RESOURCE,"USNEDCOMP",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode COMPKNMOV = new MessageCode("FWCM0375E",RESOURCE,"COMPKNMOV",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode PARNMULTC = new MessageCode("FWCM0376E",RESOURCE,"PARNMULTC",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * These two return to the 05xx range (0519 and 0520) far from the earlier CREMK and ABSMK
   * fields. Declaration placement and id numbering are independent in this class.
   */
  public static final MessageCode QMCINSP_1 = new MessageCode("FWCM0519E",RESOURCE,"QMCINSP_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode QMCNCOB_2 = new MessageCode("FWCM0520E",RESOURCE,"QMCNCOB_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  /**
   * QDLCNRL_1 and QDLCNDL_2 are the only 07xx ids, 0700 and 0701.
   */
  public static final MessageCode QDLCNRL_1 = new MessageCode("FWCM0700E",RESOURCE,"QDLCNRL_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode QDLCNDL_2 = new MessageCode("FWCM0701E",RESOURCE,"QDLCNDL_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  /**
   * The NOT_ALLOWED fields use a digit without an underscore in both the field name and the key.
   * Their ids start at 0603 and move up with each field.
   */
  public static final MessageCode NOT_ALLOWED1 = new MessageCode("FWCM0603E",RESOURCE,"NOT_ALLOWED1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode NOT_ALLOWED2 = new MessageCode("FWCM0604E",RESOURCE,"NOT_ALLOWED2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode NOT_ALLOWED3 = new MessageCode("FWCM0605E",RESOURCE,"NOT_ALLOWED3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode NOT_ALLOWED4 = new MessageCode("FWCM0606E",RESOURCE,"NOT_ALLOWED4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode NOT_ALLOWED5 = new MessageCode("FWCM0607E",RESOURCE,"NOT_ALLOWED5",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode NOT_ALLOWED6 = new MessageCode("FWCM0608E",RESOURCE,"NOT_ALLOWED6",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode NOT_ALLOWED7 = new MessageCode("FWCM0609E",RESOURCE,"NOT_ALLOWED7",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode NOT_ALLOWED8 = new MessageCode("FWCM0609E",RESOURCE,"NOT_ALLOWED8",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * DB_PROBLEM1 and DB_PROBLEM2 continue with 0610 and 0611. The keys again mirror the field names
   * exactly.
   */
  public static final MessageCode DB_PROBLEM1 = new MessageCode("FWCM0610E",RESOURCE,"DB_PROBLEM1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode DB_PROBLEM2 = new MessageCode("FWCM0611E",RESOURCE,"DB_PROBLEM2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * From here to INVALID_INPUT_KEY_1 the ids run 0612 upward, with descriptive keys in place of
   * short abbreviations.
   */
  public static final MessageCode MISSING_PARAMETER = new MessageCode("FWCM0612E",RESOURCE,"MISSING_PARAMETER",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  
  public static final MessageCode INVALID_LABEL = new MessageCode("FWCM0613E",RESOURCE,"INVALID_LABEL",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CANNOT_REMOVE_LAST_LABEL = new MessageCode("FMCM0614E",RESOURCE,"CANNOT_REMOVE_LAST_LABEL",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode CANNOT_DELETE_ROOT = new MessageCode("FMCM0615E",RESOURCE,"CANNOT_DELETE_ROOT",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode LABEL_LIST_EMPTY = new MessageCode("FMCM0616E",RESOURCE,"LABEL_LIST_EMPTY",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * INVALID_SETTING_TO_REMOVE_1 and INVALID_INPUT_KEY_1 take 0617 and 0618.
   */
  public static final MessageCode INVALID_SETTING_TO_REMOVE_1 = new MessageCode("FWCM0617E",RESOURCE,"INVALID_SETTING_TO_REMOVE_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode INVALID_INPUT_KEY_1 = new MessageCode("FWCM0618E",RESOURCE,"INVALID_INPUT_KEY_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  // The codes the puma, preferences and composition commands raise; key and id as in the bundle.
  public static final MessageCode NO_PERMISSION_4 = new MessageCode("EJPEC0378E",RESOURCE,"NO_PERMISSION_4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * This block uses EJPEC ids rather than FWCM ids but the same bundle name and cached loader, so
   * one bundle class serves both id families. Here too, declaration order differs from id order:
   * 0378, 0377, 0379, 0381, 0382.
   */
  public static final MessageCode CYCLIC_2 = new MessageCode("EJPEC0377E",RESOURCE,"CYCLIC_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Keys in this block repeat the field names letter for letter. As elsewhere, renaming a field
   * leaves its key string unchanged.
   */
  public static final MessageCode MISSING_INPUT_PARAMETER_2 = new MessageCode("EJPEC0379E",RESOURCE,"MISSING_INPUT_PARAMETER_2",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode INVALID_INPUT_PARAMETER_TYPE_3 = new MessageCode("EJPEC0381E",RESOURCE,"INVALID_INPUT_PARAMETER_TYPE_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  public static final MessageCode OBJECT_NOT_FOUND_3 = new MessageCode("EJPEC0382E",RESOURCE,"OBJECT_NOT_FOUND_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  // The codes the virtual portal and page action association commands raise; key and id as in the bundle.
  public static final MessageCode INVALID_INPUT_PARAMETER_3 = new MessageCode("EJPEC0380E",RESOURCE,"INVALID_INPUT_PARAMETER_3",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The 08xx EJPEC ids are declared out of numeric order, 0816 before 0815. Nothing depends on
   * this order.
   */
  public static final MessageCode PBWIRE_DEL_LISTENER_EXCEPTION_1 = new MessageCode("EJPEC0816E",RESOURCE,"PBWIRE_DEL_LISTENER_EXCEPTION_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Like every other constant, this one relies on the cache field set by the class's first
   * initializer, so where it sits among the fields does not change its loader.
   */
  public static final MessageCode PP_MISSING_PAA_PERMISSIONS_4 = new MessageCode("EJPEC0815E",RESOURCE,"PP_MISSING_PAA_PERMISSIONS_4",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * The five VP and unique-name constants use consecutive ids 0902 to 0906. The fields are written
   * on adjacent lines, which has no effect on how they are initialized.
   */
  public static final MessageCode VP_OID_RETRIEVAL_FAILED_0 = new MessageCode("EJPEC0902E",RESOURCE,"VP_OID_RETRIEVAL_FAILED_0",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  /**
   * Same initializer pattern as the line above. The cache is set, so this constant receives the
   * same loader as every other field.
   */
  public static final MessageCode VP_REDIRECTION_COMPUTATION_FAILED_0 = new MessageCode("EJPEC0903E",RESOURCE,"VP_REDIRECTION_COMPUTATION_FAILED_0",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  /**
   * Key and field name again match exactly. The id 0904 continues the run begun at 0902.
   */
  public static final MessageCode VP_REDIRECTION_STATE_EXCEPTION_1 = new MessageCode("EJPEC0904E",RESOURCE,"VP_REDIRECTION_STATE_EXCEPTION_1",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  /**
   * Construction happens during the same static initialization pass, in textual order, just before
   * the last constant.
   */
  public static final MessageCode ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0 = new MessageCode("EJPEC0905E",RESOURCE,"ADMIN_UNIQUE_NAME_SERVICE_UNAVAILABLE_0",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required
  /**
   * The last constant in textual order. Once its initializer completes, class initialization
   * finishes and every public field is ready for callers.
   */
  public static final MessageCode NO_UNIQUE_NAME_SET_0 = new MessageCode("EJPEC0906E",RESOURCE,"NO_UNIQUE_NAME_SET_0",(frameworkCommandMessagesClass == null? (frameworkCommandMessagesClass = classForName(RESOURCE)):frameworkCommandMessagesClass).getClassLoader()); // NLS_not_required

  /**
   * Package-private static helper that turns a class name into a Class object. In this class it is
   * called from the field initializers through the cache ternary. Because the one-argument
   * Class.forName also initializes the named class, the bundle class's own static setup runs here
   * before the first MessageCode is built.
   */
  static Class classForName(String name) {
   // The try is needed because Class.forName declares the checked ClassNotFoundException, which a
   // static field initializer cannot let propagate.
   try {
    // The one-argument Class.forName resolves the name through the defining loader of the calling
    // class, which is this class's own loader, and loads the message bundle class.
    return Class.forName(name);
   } catch (ClassNotFoundException cnf) {
    // Rewraps the failure as NoClassDefFoundError, an unchecked Error that can leave a static
    // initializer, and keeps only the original message text. Since it is an Error, the JVM
    // rethrows it from class initialization without wrapping it in ExceptionInInitializerError,
    // and the class is then treated as unusable in this loader.
    throw new NoClassDefFoundError(cnf.getMessage());
   }
  }
}
