/*
 * Stand-in for the application server's command framework (com.ibm.websphere.command), a host's
 * API that is not to be had: only the members the project calls. The host's command cache is not
 * rebuilt; a cacheable command is a plain command here.
 */
package com.ibm.websphere.command;

public abstract class CacheableCommandImpl implements TargetableCommand {
}
