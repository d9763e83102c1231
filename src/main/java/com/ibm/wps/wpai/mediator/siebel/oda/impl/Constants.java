/*
 * Names of the Siebel repository entities (business objects, components, fields, pick maps,
 * multi-value links, links), kept as string constants for shared use.
 */
package com.ibm.wps.wpai.mediator.siebel.oda.impl;

/**
 * Holder of some constants
 */
public interface Constants
{
  String REP_BUS_OBJ = "Repository Business Object";
  String REP_BUS_OBJ_COMP = "Repository Business Object Component";
  String REP_BUS_COMP = "Repository Business Component";
  String REP_FIELD = "Repository Field";
  String REP_PICK_MAP = "Repository Pick Map";
  String REP_MVL = "Repository Multi Value Link";
  String REP_LINK = "Repository Link";
}
