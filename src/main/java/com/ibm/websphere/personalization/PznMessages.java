/*
 * Holds the component's message codes as public static final MessageCode constants, which callers
 * refer to by field name because the class cannot be instantiated or extended. Every constant is
 * built the same way: its own identifier twice, then the RESOURCE bundle name, then this class's
 * class loader. All constants are created in textual order when the class is first initialized.
 * Comment lines of slashes and a number split the constants into sections. Most sections hold one
 * code ending in E, and some also hold codes ending in I.
 */
package com.ibm.websphere.personalization;

import com.ibm.wps.util.MessageCode;

/**
 * Message codes of the vp component.
 */
public final class PznMessages {
  
  /**
   * Built only by concatenating string literals, so it is a compile-time constant expression held
   * as a single string. Nothing in this class reads it, and being private, no other class can
   * reach it.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

  /**
   * Passed as the third constructor argument to every MessageCode below, so all codes point at the
   * same resource base name. Because it is a constant variable initialized from a literal, its
   * value is already set when the later static initializers run, whatever the declaration order.
   * Changing this string moves every code in the class to a different resource at once.
   */
  private static final String RESOURCE = "com.ibm.websphere.personalization.resources.PznMessages";

  /**
   * The private constructor, together with the final class modifier, means the class can't be
   * instantiated or subclassed from outside. The lone semicolon is an empty statement, so the body
   * does nothing.
   */
  private PznMessages() {;}

  
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0001E = new MessageCode("EJPVP0001E", RESOURCE, "EJPVP0001E", PznMessages.class.getClassLoader());
  /**
   * Sits in the first section with EJPVP0001E, and its number is that error's number plus 5000
   * (0001 + 5000 = 5001). Like every field here, it is built during class initialization. An
   * exception thrown by any MessageCode constructor would therefore surface as an
   * ExceptionInInitializerError on first use of the class, and any later access would then fail
   * with NoClassDefFoundError.
   */
  public static final MessageCode EJPVP5001I = new MessageCode("EJPVP5001I", RESOURCE, "EJPVP5001I", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0002E = new MessageCode("EJPVP0002E", RESOURCE, "EJPVP0002E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP5002I = new MessageCode("EJPVP5002I", RESOURCE, "EJPVP5002I", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0003E = new MessageCode("EJPVP0003E", RESOURCE, "EJPVP0003E", PznMessages.class.getClassLoader());
  /**
   * Last of the paired codes in the leading sections: 0003 + 5000 = 5003. The next sections, up to
   * EJPVP0016E, hold only E codes. Their section markers all read 0 rather than a code number, so
   * the markers alone can't be used to find a code.
   */
  public static final MessageCode EJPVP5003I = new MessageCode("EJPVP5003I", RESOURCE, "EJPVP5003I", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0004E = new MessageCode("EJPVP0004E", RESOURCE, "EJPVP0004E", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0010E = new MessageCode("EJPVP0010E", RESOURCE, "EJPVP0010E", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0011E = new MessageCode("EJPVP0011E", RESOURCE, "EJPVP0011E", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0012E = new MessageCode("EJPVP0012E", RESOURCE, "EJPVP0012E", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0013E = new MessageCode("EJPVP0013E", RESOURCE, "EJPVP0013E", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0014E = new MessageCode("EJPVP0014E", RESOURCE, "EJPVP0014E", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0015E = new MessageCode("EJPVP0015E", RESOURCE, "EJPVP0015E", PznMessages.class.getClassLoader());
  //////////////  0 ////////////////
  public static final MessageCode EJPVP0016E = new MessageCode("EJPVP0016E", RESOURCE, "EJPVP0016E", PznMessages.class.getClassLoader());
  //////////////  1201 ////////////////
  public static final MessageCode EJPVP1201E = new MessageCode("EJPVP1201E", RESOURCE, "EJPVP1201E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP6201I = new MessageCode("EJPVP6201I", RESOURCE, "EJPVP6201I", PznMessages.class.getClassLoader());
  /**
   * This code is also placed in the 1201 section, although 6202 equals 1202 + 5000. Section
   * placement and the numeric offset therefore don't always agree, and a maintainer should check
   * both when looking for a related code.
   */
  public static final MessageCode EJPVP6202I = new MessageCode("EJPVP6202I", RESOURCE, "EJPVP6202I", PznMessages.class.getClassLoader());
  //////////////  1202 ////////////////
  public static final MessageCode EJPVP1202E = new MessageCode("EJPVP1202E", RESOURCE, "EJPVP1202E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP6203I = new MessageCode("EJPVP6203I", RESOURCE, "EJPVP6203I", PznMessages.class.getClassLoader());
  //////////////  1203 ////////////////
  public static final MessageCode EJPVP1203E = new MessageCode("EJPVP1203E", RESOURCE, "EJPVP1203E", PznMessages.class.getClassLoader());
  //////////////  1204 ////////////////
  public static final MessageCode EJPVP1204E = new MessageCode("EJPVP1204E", RESOURCE, "EJPVP1204E", PznMessages.class.getClassLoader());
  //////////////  1301 ////////////////
  public static final MessageCode EJPVP1301E = new MessageCode("EJPVP1301E", RESOURCE, "EJPVP1301E", PznMessages.class.getClassLoader());
  //////////////  1302 ////////////////
  public static final MessageCode EJPVP1302E = new MessageCode("EJPVP1302E", RESOURCE, "EJPVP1302E", PznMessages.class.getClassLoader());
  //////////////  1303 ////////////////
  public static final MessageCode EJPVP1303E = new MessageCode("EJPVP1303E", RESOURCE, "EJPVP1303E", PznMessages.class.getClassLoader());
  //////////////  1304 ////////////////
  public static final MessageCode EJPVP1304E = new MessageCode("EJPVP1304E", RESOURCE, "EJPVP1304E", PznMessages.class.getClassLoader());
  //////////////  1305 ////////////////
  public static final MessageCode EJPVP1305E = new MessageCode("EJPVP1305E", RESOURCE, "EJPVP1305E", PznMessages.class.getClassLoader());
  //////////////  1306 ////////////////
  public static final MessageCode EJPVP1306E = new MessageCode("EJPVP1306E", RESOURCE, "EJPVP1306E", PznMessages.class.getClassLoader());
  //////////////  1307 ////////////////
  public static final MessageCode EJPVP1307E = new MessageCode("EJPVP1307E", RESOURCE, "EJPVP1307E", PznMessages.class.getClassLoader());
  //////////////  1308 ////////////////
  public static final MessageCode EJPVP1308E = new MessageCode("EJPVP1308E", RESOURCE, "EJPVP1308E", PznMessages.class.getClassLoader());
  //////////////  1309 ////////////////
  public static final MessageCode EJPVP1309E = new MessageCode("EJPVP1309E", RESOURCE, "EJPVP1309E", PznMessages.class.getClassLoader());
  //////////////  1310 ////////////////
  public static final MessageCode EJPVP1310E = new MessageCode("EJPVP1310E", RESOURCE, "EJPVP1310E", PznMessages.class.getClassLoader());
  //////////////  1311 ////////////////
  public static final MessageCode EJPVP1311E = new MessageCode("EJPVP1311E", RESOURCE, "EJPVP1311E", PznMessages.class.getClassLoader());
  //////////////  1312 ////////////////
  public static final MessageCode EJPVP1312E = new MessageCode("EJPVP1312E", RESOURCE, "EJPVP1312E", PznMessages.class.getClassLoader());
  //////////////  1313 ////////////////
  public static final MessageCode EJPVP1313E = new MessageCode("EJPVP1313E", RESOURCE, "EJPVP1313E", PznMessages.class.getClassLoader());
  //////////////  1314 ////////////////
  public static final MessageCode EJPVP1314E = new MessageCode("EJPVP1314E", RESOURCE, "EJPVP1314E", PznMessages.class.getClassLoader());
  //////////////  1315 ////////////////
  public static final MessageCode EJPVP1315E = new MessageCode("EJPVP1315E", RESOURCE, "EJPVP1315E", PznMessages.class.getClassLoader());
  //////////////  1316 ////////////////
  public static final MessageCode EJPVP1316E = new MessageCode("EJPVP1316E", RESOURCE, "EJPVP1316E", PznMessages.class.getClassLoader());
  //////////////  1317 ////////////////
  public static final MessageCode EJPVP1317E = new MessageCode("EJPVP1317E", RESOURCE, "EJPVP1317E", PznMessages.class.getClassLoader());
  //////////////  1318 ////////////////
  public static final MessageCode EJPVP1318E = new MessageCode("EJPVP1318E", RESOURCE, "EJPVP1318E", PznMessages.class.getClassLoader());
  //////////////  1319 ////////////////
  public static final MessageCode EJPVP1319E = new MessageCode("EJPVP1319E", RESOURCE, "EJPVP1319E", PznMessages.class.getClassLoader());
  //////////////  1320 ////////////////
  public static final MessageCode EJPVP1320E = new MessageCode("EJPVP1320E", RESOURCE, "EJPVP1320E", PznMessages.class.getClassLoader());
  //////////////  1321 ////////////////
  public static final MessageCode EJPVP1321E = new MessageCode("EJPVP1321E", RESOURCE, "EJPVP1321E", PznMessages.class.getClassLoader());
  //////////////  1322 ////////////////
  public static final MessageCode EJPVP1322E = new MessageCode("EJPVP1322E", RESOURCE, "EJPVP1322E", PznMessages.class.getClassLoader());
  //////////////  1323 ////////////////
  public static final MessageCode EJPVP1323E = new MessageCode("EJPVP1323E", RESOURCE, "EJPVP1323E", PznMessages.class.getClassLoader());
  //////////////  1324 ////////////////
  public static final MessageCode EJPVP1324E = new MessageCode("EJPVP1324E", RESOURCE, "EJPVP1324E", PznMessages.class.getClassLoader());
  //////////////  1325 ////////////////
  public static final MessageCode EJPVP1325E = new MessageCode("EJPVP1325E", RESOURCE, "EJPVP1325E", PznMessages.class.getClassLoader());
  //////////////  1326 ////////////////
  public static final MessageCode EJPVP1326E = new MessageCode("EJPVP1326E", RESOURCE, "EJPVP1326E", PznMessages.class.getClassLoader());
  //////////////  1327 ////////////////
  public static final MessageCode EJPVP1327E = new MessageCode("EJPVP1327E", RESOURCE, "EJPVP1327E", PznMessages.class.getClassLoader());
  //////////////  1328 ////////////////
  public static final MessageCode EJPVP1328E = new MessageCode("EJPVP1328E", RESOURCE, "EJPVP1328E", PznMessages.class.getClassLoader());
  //////////////  1329 ////////////////
  public static final MessageCode EJPVP1329E = new MessageCode("EJPVP1329E", RESOURCE, "EJPVP1329E", PznMessages.class.getClassLoader());
  //////////////  1330 ////////////////
  public static final MessageCode EJPVP1330E = new MessageCode("EJPVP1330E", RESOURCE, "EJPVP1330E", PznMessages.class.getClassLoader());
  //////////////  1331 ////////////////
  public static final MessageCode EJPVP1331E = new MessageCode("EJPVP1331E", RESOURCE, "EJPVP1331E", PznMessages.class.getClassLoader());
  //////////////  1332 ////////////////
  public static final MessageCode EJPVP1332E = new MessageCode("EJPVP1332E", RESOURCE, "EJPVP1332E", PznMessages.class.getClassLoader());
  //////////////  1333 ////////////////
  public static final MessageCode EJPVP1333E = new MessageCode("EJPVP1333E", RESOURCE, "EJPVP1333E", PznMessages.class.getClassLoader());
  //////////////  1334 ////////////////
  public static final MessageCode EJPVP1334E = new MessageCode("EJPVP1334E", RESOURCE, "EJPVP1334E", PznMessages.class.getClassLoader());
  //////////////  1335 ////////////////
  public static final MessageCode EJPVP1335E = new MessageCode("EJPVP1335E", RESOURCE, "EJPVP1335E", PznMessages.class.getClassLoader());
  //////////////  1336 ////////////////
  public static final MessageCode EJPVP1336E = new MessageCode("EJPVP1336E", RESOURCE, "EJPVP1336E", PznMessages.class.getClassLoader());
  //////////////  1337 ////////////////
  public static final MessageCode EJPVP1337E = new MessageCode("EJPVP1337E", RESOURCE, "EJPVP1337E", PznMessages.class.getClassLoader());
  //////////////  1338 ////////////////
  public static final MessageCode EJPVP1338E = new MessageCode("EJPVP1338E", RESOURCE, "EJPVP1338E", PznMessages.class.getClassLoader());
  //////////////  1339 ////////////////
  public static final MessageCode EJPVP1339E = new MessageCode("EJPVP1339E", RESOURCE, "EJPVP1339E", PznMessages.class.getClassLoader());
  //////////////  1340 ////////////////
  public static final MessageCode EJPVP1340E = new MessageCode("EJPVP1340E", RESOURCE, "EJPVP1340E", PznMessages.class.getClassLoader());
  //////////////  1341 ////////////////
  public static final MessageCode EJPVP1341E = new MessageCode("EJPVP1341E", RESOURCE, "EJPVP1341E", PznMessages.class.getClassLoader());
  //////////////  1342 ////////////////
  public static final MessageCode EJPVP1342E = new MessageCode("EJPVP1342E", RESOURCE, "EJPVP1342E", PznMessages.class.getClassLoader());
  //////////////  1343 ////////////////
  public static final MessageCode EJPVP1343E = new MessageCode("EJPVP1343E", RESOURCE, "EJPVP1343E", PznMessages.class.getClassLoader());
  //////////////  1344 ////////////////
  public static final MessageCode EJPVP1344E = new MessageCode("EJPVP1344E", RESOURCE, "EJPVP1344E", PznMessages.class.getClassLoader());
  //////////////  1345 ////////////////
  public static final MessageCode EJPVP1345E = new MessageCode("EJPVP1345E", RESOURCE, "EJPVP1345E", PznMessages.class.getClassLoader());
  //////////////  1346 ////////////////
  public static final MessageCode EJPVP1346E = new MessageCode("EJPVP1346E", RESOURCE, "EJPVP1346E", PznMessages.class.getClassLoader());
  //////////////  1347 ////////////////
  public static final MessageCode EJPVP1347E = new MessageCode("EJPVP1347E", RESOURCE, "EJPVP1347E", PznMessages.class.getClassLoader());
  //////////////  1348 ////////////////
  public static final MessageCode EJPVP1348E = new MessageCode("EJPVP1348E", RESOURCE, "EJPVP1348E", PznMessages.class.getClassLoader());
  //////////////  1349 ////////////////
  public static final MessageCode EJPVP1349E = new MessageCode("EJPVP1349E", RESOURCE, "EJPVP1349E", PznMessages.class.getClassLoader());
  //////////////  1350 ////////////////
  public static final MessageCode EJPVP1350E = new MessageCode("EJPVP1350E", RESOURCE, "EJPVP1350E", PznMessages.class.getClassLoader());
  //////////////  1351 ////////////////
  public static final MessageCode EJPVP1351E = new MessageCode("EJPVP1351E", RESOURCE, "EJPVP1351E", PznMessages.class.getClassLoader());
  //////////////  1352 ////////////////
  public static final MessageCode EJPVP1352E = new MessageCode("EJPVP1352E", RESOURCE, "EJPVP1352E", PznMessages.class.getClassLoader());
  //////////////  1353 ////////////////
  public static final MessageCode EJPVP1353E = new MessageCode("EJPVP1353E", RESOURCE, "EJPVP1353E", PznMessages.class.getClassLoader());
  //////////////  1354 ////////////////
  public static final MessageCode EJPVP1354E = new MessageCode("EJPVP1354E", RESOURCE, "EJPVP1354E", PznMessages.class.getClassLoader());
  //////////////  1355 ////////////////
  public static final MessageCode EJPVP1355E = new MessageCode("EJPVP1355E", RESOURCE, "EJPVP1355E", PznMessages.class.getClassLoader());
  //////////////  1356 ////////////////
  public static final MessageCode EJPVP1356E = new MessageCode("EJPVP1356E", RESOURCE, "EJPVP1356E", PznMessages.class.getClassLoader());
  //////////////  1357 ////////////////
  public static final MessageCode EJPVP1357E = new MessageCode("EJPVP1357E", RESOURCE, "EJPVP1357E", PznMessages.class.getClassLoader());
  //////////////  1358 ////////////////
  public static final MessageCode EJPVP1358E = new MessageCode("EJPVP1358E", RESOURCE, "EJPVP1358E", PznMessages.class.getClassLoader());
  //////////////  1359 ////////////////
  public static final MessageCode EJPVP1359E = new MessageCode("EJPVP1359E", RESOURCE, "EJPVP1359E", PznMessages.class.getClassLoader());
  //////////////  1360 ////////////////
  public static final MessageCode EJPVP1360E = new MessageCode("EJPVP1360E", RESOURCE, "EJPVP1360E", PznMessages.class.getClassLoader());
  //////////////  1361 ////////////////
  public static final MessageCode EJPVP1361E = new MessageCode("EJPVP1361E", RESOURCE, "EJPVP1361E", PznMessages.class.getClassLoader());
  //////////////  1362 ////////////////
  public static final MessageCode EJPVP1362E = new MessageCode("EJPVP1362E", RESOURCE, "EJPVP1362E", PznMessages.class.getClassLoader());
  //////////////  1363 ////////////////
  public static final MessageCode EJPVP1363E = new MessageCode("EJPVP1363E", RESOURCE, "EJPVP1363E", PznMessages.class.getClassLoader());
  //////////////  1364 ////////////////
  public static final MessageCode EJPVP1364E = new MessageCode("EJPVP1364E", RESOURCE, "EJPVP1364E", PznMessages.class.getClassLoader());
  //////////////  1365 ////////////////
  public static final MessageCode EJPVP1365E = new MessageCode("EJPVP1365E", RESOURCE, "EJPVP1365E", PznMessages.class.getClassLoader());
  //////////////  1366 ////////////////
  public static final MessageCode EJPVP1366E = new MessageCode("EJPVP1366E", RESOURCE, "EJPVP1366E", PznMessages.class.getClassLoader());
  //////////////  1367 ////////////////
  public static final MessageCode EJPVP1367E = new MessageCode("EJPVP1367E", RESOURCE, "EJPVP1367E", PznMessages.class.getClassLoader());
  //////////////  1368 ////////////////
  public static final MessageCode EJPVP1368E = new MessageCode("EJPVP1368E", RESOURCE, "EJPVP1368E", PznMessages.class.getClassLoader());
  //////////////  1369 ////////////////
  public static final MessageCode EJPVP1369E = new MessageCode("EJPVP1369E", RESOURCE, "EJPVP1369E", PznMessages.class.getClassLoader());
  //////////////  1370 ////////////////
  public static final MessageCode EJPVP1370E = new MessageCode("EJPVP1370E", RESOURCE, "EJPVP1370E", PznMessages.class.getClassLoader());
  //////////////  1371 ////////////////
  public static final MessageCode EJPVP1371E = new MessageCode("EJPVP1371E", RESOURCE, "EJPVP1371E", PznMessages.class.getClassLoader());
  //////////////  1372 ////////////////
  public static final MessageCode EJPVP1372E = new MessageCode("EJPVP1372E", RESOURCE, "EJPVP1372E", PznMessages.class.getClassLoader());
  //////////////  1400 ////////////////
  public static final MessageCode EJPVP1400E = new MessageCode("EJPVP1400E", RESOURCE, "EJPVP1400E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP1401E = new MessageCode("EJPVP1401E", RESOURCE, "EJPVP1401E", PznMessages.class.getClassLoader());
  /**
   * Second of the five codes grouped under the 1400 marker. Like its neighbours, it repeats the
   * same RESOURCE and class-loader arguments, so it shares every other code's lookup setup.
   */
  public static final MessageCode EJPVP1402E = new MessageCode("EJPVP1402E", RESOURCE, "EJPVP1402E", PznMessages.class.getClassLoader());
  /**
   * Third of the run under the 1400 marker. The field is public static final, but that fixes only
   * the reference. Whether the MessageCode object itself can change depends on that class.
   */
  public static final MessageCode EJPVP1403E = new MessageCode("EJPVP1403E", RESOURCE, "EJPVP1403E", PznMessages.class.getClassLoader());
  /**
   * Last code under the 1400 marker. The sections that follow go back to lower numbers (101, 0202,
   * 0301 and on), so the file is not sorted by code number from here on.
   */
  public static final MessageCode EJPVP1404E = new MessageCode("EJPVP1404E", RESOURCE, "EJPVP1404E", PznMessages.class.getClassLoader());
  //////////////  101 ////////////////
  public static final MessageCode EJPVP0101E = new MessageCode("EJPVP0101E", RESOURCE, "EJPVP0101E", PznMessages.class.getClassLoader());
  /**
   * Paired in the 101 section with EJPVP0101E: 0101 + 5000 = 5101. From here on, markers use four
   * digits with leading zeros, such as 0202 and 0301, while this one is written as 101.
   */
  public static final MessageCode EJPVP5101I = new MessageCode("EJPVP5101I", RESOURCE, "EJPVP5101I", PznMessages.class.getClassLoader());
  //////////////  0202 ////////////////
  public static final MessageCode EJPVP0202E = new MessageCode("EJPVP0202E", RESOURCE, "EJPVP0202E", PznMessages.class.getClassLoader());
  //////////////  0301 ////////////////
  public static final MessageCode EJPVP0301E = new MessageCode("EJPVP0301E", RESOURCE, "EJPVP0301E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP5301I = new MessageCode("EJPVP5301I", RESOURCE, "EJPVP5301I", PznMessages.class.getClassLoader());
  //////////////  0303 ////////////////
  public static final MessageCode EJPVP0303E = new MessageCode("EJPVP0303E", RESOURCE, "EJPVP0303E", PznMessages.class.getClassLoader());
  //////////////  0401 ////////////////
  public static final MessageCode EJPVP0401E = new MessageCode("EJPVP0401E", RESOURCE, "EJPVP0401E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP5401I = new MessageCode("EJPVP5401I", RESOURCE, "EJPVP5401I", PznMessages.class.getClassLoader());
  //////////////  0402 ////////////////
  public static final MessageCode EJPVP0402E = new MessageCode("EJPVP0402E", RESOURCE, "EJPVP0402E", PznMessages.class.getClassLoader());
  //////////////  0501 ////////////////
  public static final MessageCode EJPVP0501E = new MessageCode("EJPVP0501E", RESOURCE, "EJPVP0501E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP5501I = new MessageCode("EJPVP5501I", RESOURCE, "EJPVP5501I", PznMessages.class.getClassLoader());
  //////////////  0502 ////////////////
  public static final MessageCode EJPVP0502E = new MessageCode("EJPVP0502E", RESOURCE, "EJPVP0502E", PznMessages.class.getClassLoader());
  //////////////  0503 ////////////////
  public static final MessageCode EJPVP0503E = new MessageCode("EJPVP0503E", RESOURCE, "EJPVP0503E", PznMessages.class.getClassLoader());
  //////////////  0601 ////////////////
  public static final MessageCode EJPVP0601E = new MessageCode("EJPVP0601E", RESOURCE, "EJPVP0601E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP5601I = new MessageCode("EJPVP5601I", RESOURCE, "EJPVP5601I", PznMessages.class.getClassLoader());
  //////////////  0602 ////////////////
  public static final MessageCode EJPVP0602E = new MessageCode("EJPVP0602E", RESOURCE, "EJPVP0602E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP5602I = new MessageCode("EJPVP5602I", RESOURCE, "EJPVP5602I", PznMessages.class.getClassLoader());
  //////////////  0603 ////////////////
  public static final MessageCode EJPVP0603E = new MessageCode("EJPVP0603E", RESOURCE, "EJPVP0603E", PznMessages.class.getClassLoader());
  //////////////  0604 ////////////////
  public static final MessageCode EJPVP0604E = new MessageCode("EJPVP0604E", RESOURCE, "EJPVP0604E", PznMessages.class.getClassLoader());
  //////////////  0605 ////////////////
  public static final MessageCode EJPVP0605E = new MessageCode("EJPVP0605E", RESOURCE, "EJPVP0605E", PznMessages.class.getClassLoader());
  //////////////  0606 ////////////////
  public static final MessageCode EJPVP0606E = new MessageCode("EJPVP0606E", RESOURCE, "EJPVP0606E", PznMessages.class.getClassLoader());
  //////////////  0701 ////////////////
  public static final MessageCode EJPVP0701E = new MessageCode("EJPVP0701E", RESOURCE, "EJPVP0701E", PznMessages.class.getClassLoader());
  /**
   * Although numbered 0703, this E code sits in the section marked 0701, between EJPVP0701E and
   * EJPVP5701I. The 0702 code comes after it in its own section, so the field order here does not
   * follow the numbers.
   */
  public static final MessageCode EJPVP0703E = new MessageCode("EJPVP0703E", RESOURCE, "EJPVP0703E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP5701I = new MessageCode("EJPVP5701I", RESOURCE, "EJPVP5701I", PznMessages.class.getClassLoader());
  //////////////  0702 ////////////////
  public static final MessageCode EJPVP0702E = new MessageCode("EJPVP0702E", RESOURCE, "EJPVP0702E", PznMessages.class.getClassLoader());
  //////////////  0801 ////////////////
  public static final MessageCode EJPVP0801E = new MessageCode("EJPVP0801E", RESOURCE, "EJPVP0801E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP5801I = new MessageCode("EJPVP5801I", RESOURCE, "EJPVP5801I", PznMessages.class.getClassLoader());
  //////////////  0802 ////////////////
  public static final MessageCode EJPVP0802E = new MessageCode("EJPVP0802E", RESOURCE, "EJPVP0802E", PznMessages.class.getClassLoader());
  //////////////  1001 ////////////////
  public static final MessageCode EJPVP1001E = new MessageCode("EJPVP1001E", RESOURCE, "EJPVP1001E", PznMessages.class.getClassLoader());
  public static final MessageCode EJPVP6001I = new MessageCode("EJPVP6001I", RESOURCE, "EJPVP6001I", PznMessages.class.getClassLoader());
  //////////////  1002 ////////////////
  public static final MessageCode EJPVP1002E = new MessageCode("EJPVP1002E", RESOURCE, "EJPVP1002E", PznMessages.class.getClassLoader());
  //////////////  1003 ////////////////
  public static final MessageCode EJPVP1003E = new MessageCode("EJPVP1003E", RESOURCE, "EJPVP1003E", PznMessages.class.getClassLoader());
  //////////////  1004 ////////////////
  public static final MessageCode EJPVP1004E = new MessageCode("EJPVP1004E", RESOURCE, "EJPVP1004E", PznMessages.class.getClassLoader());
  //////////////  1005 ////////////////
  public static final MessageCode EJPVP1005E = new MessageCode("EJPVP1005E", RESOURCE, "EJPVP1005E", PznMessages.class.getClassLoader());
  
  //////////////  1104 ////////////////
  public static final MessageCode EJPVP1104E = new MessageCode("EJPVP1104E", RESOURCE, "EJPVP1104E", PznMessages.class.getClassLoader());
  
  //////////////  9999 ////////////////
  public static final MessageCode EJPVP9999E = new MessageCode("EJPVP9999E", RESOURCE, "EJPVP9999E", PznMessages.class.getClassLoader());
}
