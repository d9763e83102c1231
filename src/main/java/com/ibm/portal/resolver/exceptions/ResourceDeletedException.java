/*
 * Abstract grouping for deleted-resource failures; both constructors forward to
 * EntityDeletedException, one of them with a cause.
 */
package com.ibm.portal.resolver.exceptions;

public abstract class ResourceDeletedException extends EntityDeletedException {

	private static final String COPYRIGHT = "Copyright notice";

	public ResourceDeletedException() {
        super();
    }
    
    public ResourceDeletedException(Throwable cause) {
        super(cause);
    }
}
