// Stand-in for the process server's human task manager (com.ibm.task.api): the calls the portal's
// task services and task pages make. The process server is not to be had; nothing here runs one.
package com.ibm.task.api;

import java.util.TimeZone;

public interface TaskManagerDelegate {

    Task getTask(TKIID tkiid) throws IdWrongFormatException, IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, UnexpectedFailureException, CommunicationException;

    Task getTask(String tkiid) throws IdWrongFormatException, IdWrongTypeException, NotAuthorizedException,
            ObjectDoesNotExistException, UnexpectedFailureException, CommunicationException;

    int[] getAvailableActions(TKIID tkiid) throws IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException, UnexpectedFailureException, CommunicationException;

    QueryResultSet query(String select, String where, String orderBy, Integer threshold, TimeZone timeZone)
            throws ParameterNullException, UnexpectedFailureException, WorkItemManagerException, CommunicationException;

    ClientObjectWrapper claim(String tkiid) throws ApplicationVetoException, CannotCreateWorkItemException,
            IdWrongFormatException, IdWrongTypeException, NotAuthorizedException, ObjectDoesNotExistException,
            WrongKindException, WrongStateException, UnexpectedFailureException, CommunicationException;

    void cancelClaim(String tkiid) throws ApplicationVetoException, IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException, WrongKindException, WrongStateException,
            UnexpectedFailureException, CommunicationException;

    CustomClientSettings getUISettings(String tkiid) throws IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException, WrongKindException, UnexpectedFailureException,
            CommunicationException;

    ClientObjectWrapper getInputMessage(TKIID tkiid) throws IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException, UnexpectedFailureException, CommunicationException;

    ClientObjectWrapper getInputMessage(String tkiid) throws IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException, UnexpectedFailureException, CommunicationException;

    ClientObjectWrapper createMessage(TKIID tkiid, String messageTypeName) throws IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException, ObjectDoesNotExistException, UnexpectedFailureException,
            CommunicationException;

    ClientObjectWrapper createMessage(String tkiid, String messageTypeName) throws IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException, ObjectDoesNotExistException, UnexpectedFailureException,
            CommunicationException;

    void setOutputMessage(TKIID tkiid, ClientObjectWrapper output) throws IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException, ObjectDoesNotExistException, WrongStateException,
            UnexpectedFailureException, CommunicationException;

    void setOutputMessage(String tkiid, ClientObjectWrapper output) throws IdWrongFormatException,
            IdWrongTypeException, NotAuthorizedException, ObjectDoesNotExistException, WrongStateException,
            UnexpectedFailureException, CommunicationException;

    void complete(TKIID tkiid) throws ApplicationVetoException, IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException, WrongKindException, WrongStateException,
            UnexpectedFailureException, CommunicationException;

    void complete(String tkiid) throws ApplicationVetoException, IdWrongFormatException, IdWrongTypeException,
            NotAuthorizedException, ObjectDoesNotExistException, WrongKindException, WrongStateException,
            UnexpectedFailureException, CommunicationException;
}
