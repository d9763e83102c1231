// Stand-in for the IDE's application server runtime (com.ibm.etools.websphere.runtime.core), a host
// framework: the delegate of an application server runtime, which may be only a stub.
package com.ibm.etools.websphere.runtime.core;

import com.ibm.wtp.server.core.model.IRuntimeDelegate;

public interface IWASRuntime extends IRuntimeDelegate {
	boolean isStub();
}
