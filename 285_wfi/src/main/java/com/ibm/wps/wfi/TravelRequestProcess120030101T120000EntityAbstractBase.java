/*
 * Gives a process typed access to its six message variables and its one partner link, and holds
 * two snippet methods that move data between those variables. For each variable, a pair of getters
 * fetches the raw WSIFMessage from ProcessBase by a fixed variable name and wraps it in that
 * variable's message class. A setter unwraps a typed message and stores it under the same name.
 * The snippets work only through these accessors: each reads the variables it needs, changes the
 * returned messages, and writes them back with the matching setters. Progress lines and failures
 * are printed to standard error, and failures are then rethrown.
 */
package com.ibm.wps.wfi;

import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.RuntimeFaultException;
import com.ibm.bpe.api.StandardFaultException;
import com.ibm.bpe.framework.ProcessBase;
import com.ibm.websphere.srm.bpel.wsaddressing.EndpointReferenceType;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage;
import com.ibm.wsif.jca.util.WSIFMessageImpl;

import java.io.Serializable;

import org.apache.wsif.WSIFMessage;

/**
 * Abstract, so a concrete subclass completes it; because it is Serializable, any instance field a
 * subclass adds must itself be serializable or transient.
 */
public abstract class TravelRequestProcess120030101T120000EntityAbstractBase extends
        ProcessBase implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized under the old value
     * unreadable by Java serialization.
     */
    static final long serialVersionUID = 1L;

    /**
     * Variable input
     */
    public TravelRequestInputMessage getInput(boolean forUpdate)
            throws StandardFaultException {
        // forUpdate is passed straight through to ProcessBase. If the stored message already has
        // the typed class it is returned as is; otherwise a new TravelRequestInputMessage is built
        // around the raw message. Every other variable getter in this class follows the same shape
        // with its own name and type.
        WSIFMessage msg = getVariableAsWSIFMessage("input", forUpdate);
        if (msg instanceof TravelRequestInputMessage) {
            return (TravelRequestInputMessage) msg;
        }
        else {
            return new TravelRequestInputMessage(msg);
        }
    }

    /**
     * Same lookup and wrapping, through the single-argument ProcessBase overload that takes no
     * forUpdate flag.
     */
    public TravelRequestInputMessage getInput() throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("input");
        if (msg instanceof TravelRequestInputMessage) {
            return (TravelRequestInputMessage) msg;
        }
        else {
            return new TravelRequestInputMessage(msg);
        }
    }

    /**
     * The argument must be a non-null WSIFMessageImpl: another WSIFMessage type fails the cast
     * with ClassCastException, and null fails on message(). What is stored is the inner message
     * returned by message(), not the typed wrapper itself.
     */
    public void setInput(TravelRequestInputMessage msg)
            throws StandardFaultException {
        setVariable("input", ((WSIFMessageImpl) msg).message());
    }

    /**
     * Variable output
     */
    public TravelRequestOutputMessage getOutput(boolean forUpdate)
            throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("output", forUpdate);
        if (msg instanceof TravelRequestOutputMessage) {
            return (TravelRequestOutputMessage) msg;
        }
        else {
            return new TravelRequestOutputMessage(msg);
        }
    }

    public TravelRequestOutputMessage getOutput() throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("output");
        if (msg instanceof TravelRequestOutputMessage) {
            return (TravelRequestOutputMessage) msg;
        }
        else {
            return new TravelRequestOutputMessage(msg);
        }
    }

    public void setOutput(TravelRequestOutputMessage msg)
            throws StandardFaultException {
        setVariable("output", ((WSIFMessageImpl) msg).message());
    }

    /**
     * Variable approvalStatus
     */
    public ApprovalStatusMessage getApprovalStatus(boolean forUpdate)
            throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("approvalStatus", forUpdate);
        if (msg instanceof ApprovalStatusMessage) {
            return (ApprovalStatusMessage) msg;
        }
        else {
            return new ApprovalStatusMessage(msg);
        }
    }

    public ApprovalStatusMessage getApprovalStatus()
            throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("approvalStatus");
        if (msg instanceof ApprovalStatusMessage) {
            return (ApprovalStatusMessage) msg;
        }
        else {
            return new ApprovalStatusMessage(msg);
        }
    }

    public void setApprovalStatus(ApprovalStatusMessage msg)
            throws StandardFaultException {
        // The literal "approvalStatus" must stay identical to the one in both getters, since
        // getters and setter address the same variable only through this string.
        setVariable("approvalStatus", ((WSIFMessageImpl) msg).message());
    }

    /**
     * Variable bookTravelStatus
     */
    public BookTravelStatusMessage getBookTravelStatus(boolean forUpdate)
            throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("bookTravelStatus",
                                                   forUpdate);
        if (msg instanceof BookTravelStatusMessage) {
            return (BookTravelStatusMessage) msg;
        }
        else {
            return new BookTravelStatusMessage(msg);
        }
    }

    public BookTravelStatusMessage getBookTravelStatus()
            throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("bookTravelStatus");
        if (msg instanceof BookTravelStatusMessage) {
            return (BookTravelStatusMessage) msg;
        }
        else {
            return new BookTravelStatusMessage(msg);
        }
    }

    public void setBookTravelStatus(BookTravelStatusMessage msg)
            throws StandardFaultException {
        setVariable("bookTravelStatus", ((WSIFMessageImpl) msg).message());
    }

    /**
     * Variable bookTravelOutput
     */
    public BookTravelOutputMessage getBookTravelOutput(boolean forUpdate)
            throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("bookTravelOutput",
                                                   forUpdate);
        if (msg instanceof BookTravelOutputMessage) {
            return (BookTravelOutputMessage) msg;
        }
        else {
            return new BookTravelOutputMessage(msg);
        }
    }

    public BookTravelOutputMessage getBookTravelOutput()
            throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("bookTravelOutput");
        if (msg instanceof BookTravelOutputMessage) {
            return (BookTravelOutputMessage) msg;
        }
        else {
            return new BookTravelOutputMessage(msg);
        }
    }

    public void setBookTravelOutput(BookTravelOutputMessage msg)
            throws StandardFaultException {
        setVariable("bookTravelOutput", ((WSIFMessageImpl) msg).message());
    }

    /**
     * Variable contacts
     */
    public ContactsMessage getContacts(boolean forUpdate)
            throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("contacts", forUpdate);
        if (msg instanceof ContactsMessage) {
            return (ContactsMessage) msg;
        }
        else {
            return new ContactsMessage(msg);
        }
    }

    public ContactsMessage getContacts() throws StandardFaultException {
        WSIFMessage msg = getVariableAsWSIFMessage("contacts");
        if (msg instanceof ContactsMessage) {
            return (ContactsMessage) msg;
        }
        else {
            return new ContactsMessage(msg);
        }
    }

    public void setContacts(ContactsMessage msg) throws StandardFaultException {
        setVariable("contacts", ((WSIFMessageImpl) msg).message());
    }

    /**
     * Partner link TravelRequestProcessInvoker
     */
    public EndpointReferenceType getPartnerLinkTravelRequestProcessInvoker(
            int role) throws StandardFaultException, RuntimeFaultException {
        // Looks the partner link up by its fixed name and passes role through unchanged; both
        // declared faults can only come from getPartnerLink.
        return getPartnerLink("TravelRequestProcessInvoker", role);
    }

    /**
     * Maps a snippet method name to a fixed number and returns 0 for any name it does not know;
     * for example "executeSnippet_5" yields 52 and "executeSnippet_4" yields 0. methodName must
     * not be null, because equals is called on it.
     */
    public static int wpc_getDebuggerInfo(String methodName) {

        // Debugger line information for the generated snippet methods
        if (methodName.equals("executeSnippet_3"))
            return 28;
        if (methodName.equals("executeSnippet_5"))
            return 52;

        return 0;
    }

    /**
     * Copies the worker and editor held in approvalStatus into the approver and approve-editor
     * fields of contacts. Both values are set on the contacts message before the single
     * setContacts call writes it back.
     */
    protected void executeSnippet_3() throws ProcessException {

        // Any exception inside is printed to standard error and then rethrown to the engine.
        try {
            System.err.println("Snippet reached");
            ApprovalStatusMessage approvalstatus = getApprovalStatus();
            ContactsMessage contacts = getContacts();
            String worker = approvalstatus.getWorker();
            System.err.println("worker =" + worker);
            String editor = approvalstatus.getEditor();
            System.err.println("editor =" + editor);
            contacts.setApprover(worker);
            contacts.setApproveEditor(editor);
            setContacts(contacts);

        } catch (ProcessException e) {
            e.printStackTrace(System.err);
            throw e;
        } catch (RuntimeException e) {
            e.printStackTrace(System.err);
            throw e;
        }
    }

    /**
     * Transfers a booking result into three variables. The boolean status goes into
     * bookTravelStatus as flightBooked. Seven trip and reservation fields of bookTravelOutput are
     * copied one by one into output. The booking worker and editor become booker and book editor
     * in contacts. Each changed variable is written back with its setter right after it is filled.
     * The exception handling matches executeSnippet_3: print, then rethrow.
     */
    protected void executeSnippet_5() throws ProcessException {

        try {
            System.err.println("Snippet reached");
            BookTravelOutputMessage output = getBookTravelOutput();
            BookTravelStatusMessage status = getBookTravelStatus();
            TravelRequestOutputMessage flight = getOutput();
            ContactsMessage contacts = getContacts();
            boolean st = output.getStatus();
            System.err.println("status =" + st);
            status.setFlightBooked(st);
            setBookTravelStatus(status);
            // The copy is unconditional: the fields are overwritten the same way whether the
            // status read above is true or false.
            flight.setID(output.getID());
            flight.setReason(output.getReason());
            flight.setStartDate(output.getStartDate());
            flight.setDestination(output.getDestination());
            flight.setRequestor(output
                    .getRequestor());
            flight.setFlightReservation(output.getFlightReservation());
            flight.setCarReservation(output.getCarReservation());
            setOutput(flight);
            String worker = output.getWorker();
            System.err.println("worker =" + worker);
            String editor = output.getEditor();
            System.err.println("editor =" + editor);
            // Only booker and book editor are set here, so the approver fields written earlier by
            // executeSnippet_3 are kept in the contacts message.
            contacts.setBooker(worker);
            contacts.setBookEditor(editor);
            setContacts(contacts);
            // Reads output again after setOutput, so the printed message and reason are what the
            // variable returns after the write, not the local flight object.
            TravelRequestOutputMessage PR = getOutput();
            System.err.println("Output" + PR);
            System.err.println("REason" +PR.getReason());
        } catch (ProcessException e) {
            e.printStackTrace(System.err);
            throw e;
        } catch (RuntimeException e) {
            e.printStackTrace(System.err);
            throw e;
        }
    }
}
