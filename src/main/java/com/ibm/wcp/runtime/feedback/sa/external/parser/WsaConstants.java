package com.ibm.wcp.runtime.feedback.sa.external.parser;

/**
 * Base of the field type constants of the log processor (FieldTypeId).
 */
public class WsaConstants
{
}
