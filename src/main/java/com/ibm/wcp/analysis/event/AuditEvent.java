package com.ibm.wcp.analysis.event;

/**
 * An audit event, queued by the LogManager for the audit log listener like the other events.
 */
public class AuditEvent extends Event {
}
