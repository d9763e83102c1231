/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.wps.portletmodel;

public class CommunicationTargetImpl {}
