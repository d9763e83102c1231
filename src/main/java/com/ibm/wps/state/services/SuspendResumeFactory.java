package com.ibm.wps.state.services;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.services.exceptions.CannotGetSinkException;
import com.ibm.wps.state.services.exceptions.CannotGetSourceException;

import java.io.IOException;

/** This allows the creation of appropriate suspend and resume mediators.
 */
public interface SuspendResumeFactory {

	/** Nothing is going to be suspended and resumed. */
	public static final int NONE = 0;

	/** Some of the state is going to be suspended and resumed. */
	public static final int PARTIAL = 1;

	/** All of the state is going to be suspended and resumed. */
	public static final int ALL = 2;

	/** Creates a resume mediator.
	 * @throws IOException
	 *         (should normally not happen).
	 */
	public ResumeMediator getResumeMediator()
		throws IOException;

	/** Creates a suspend mediator.
	 * @throws IOException
	 *         (should normally not happen)
	 */
	public SuspendMediator getSuspendMediator()
		throws IOException;

	/** Obtains a resume source for the given client data.
	 * @throws CannotGetSourceException
	 *         In case the source can not be retrieved.
	 */
	public ResumeMediator.Source getSource(ObjectID aClientData)
		throws CannotGetSourceException;

	/** Obtains a suspend sink for data relative to the given client data.
	 * @throws CannotGetSinkException
	 *         In case the sink can not be obtained.
	 */
	public SuspendMediator.Sink getSink(ObjectID aClientData)
		throws CannotGetSinkException;

	/** Sets restorer type on resume mediator.
	 * @param aResumeType
	 *        Restorer type
	 */
	public void setResumeType(int aResumeType, String aSkinParam);
}
