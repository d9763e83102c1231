package com.ibm.wps.state.dom;

public interface DocumentUtilsController extends DocumentUtils {
  String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Systems 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
}
