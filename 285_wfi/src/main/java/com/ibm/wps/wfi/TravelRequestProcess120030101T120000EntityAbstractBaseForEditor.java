/*
 * Offers the same six typed variable accessors and partner-link lookup as
 * TravelRequestProcess120030101T120000EntityAbstractBase, plus two snippets and two transition
 * conditions. Both conditions read approvalStatus and return opposite answers on its
 * managerApproved flag, so for the same value exactly one of them is true. The snippets copy
 * approval and booking data between variables by reading a variable, changing it and writing it
 * back; the booking snippet copies trip fields only when the booking status is true. Unlike the
 * other base class, both snippets catch every Exception, print it and return normally.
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
 * Declares no instance fields; every value the snippets and conditions use is read through the
 * variable accessors below.
 */
public abstract class TravelRequestProcess120030101T120000EntityAbstractBaseForEditor extends
        ProcessBase implements Serializable {

    /**
     * Same fixed serialization version as the other base class; changing it makes instances
     * serialized under the old value unreadable.
     */
    static final long serialVersionUID = 1L;

    /**
     * Variable input
     */
    public TravelRequestInputMessage getInput(boolean forUpdate)
            throws StandardFaultException {
        // forUpdate goes straight to ProcessBase. A message that already has the typed class is
        // returned unchanged; any other is wrapped in a new TravelRequestInputMessage. The
        // remaining variable getters repeat this shape.
        WSIFMessage msg = getVariableAsWSIFMessage("input", forUpdate);
        if (msg instanceof TravelRequestInputMessage) {
            return (TravelRequestInputMessage) msg;
        }
        else {
            return new TravelRequestInputMessage(msg);
        }
    }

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
     * Requires a non-null WSIFMessageImpl: other WSIFMessage types fail the cast with
     * ClassCastException. Only the inner message from message() is stored under the variable name.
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
        // Both transition conditions call this no-argument getter, so they read approvalStatus
        // without the forUpdate flag.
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
        // role is passed through unchanged, under the same partner-link name literal as in the
        // other base class.
        return getPartnerLink("TravelRequestProcessInvoker", role);
    }

    /**
     * Maps four generated method names to fixed numbers and returns 0 for any other name. For
     * example, "evaluateTransitionConditionForLink_3_6" yields 106 and "executeSnippet_5" yields
     * 49. A null methodName throws NullPointerException from equals.
     */
    public static int wpc_getDebuggerInfo(String methodName) {

        // Debugger line information for the generated snippet and condition methods
        if (methodName.equals("executeSnippet_3"))
            return 28;
        if (methodName.equals("executeSnippet_5"))
            return 49;
        if (methodName.equals("evaluateTransitionConditionForLink_3_4"))
            return 94;
        if (methodName.equals("evaluateTransitionConditionForLink_3_6"))
            return 106;
        return 0;
    }

    /**
     * Copies only the worker from approvalStatus into the approver field of contacts and writes
     * contacts back; the editor is not read or set. Every Exception, checked or unchecked, is
     * printed and swallowed, so no ProcessException ever leaves this method even though one is
     * declared.
     */
    protected void executeSnippet_3() throws ProcessException {

        try {
            System.err.println("Snippet reached");
            ApprovalStatusMessage approvalstatus = getApprovalStatus();
            ContactsMessage contacts = getContacts();
            String worker = approvalstatus.getWorker();
            System.err.println("worker =" + worker);
            contacts.setApprover(worker);
            setContacts(contacts);

        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Stores the booking status into bookTravelStatus on every run and records the booking worker
     * as booker in contacts. It writes output back whether or not anything was copied into it.
     * Exceptions are printed and swallowed as in executeSnippet_3, so after a failure partway,
     * setter calls already made stay done and later ones are skipped.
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
            // Trip fields are copied only for a true status, six of them, without the car
            // reservation. Example: with st false, no setter on flight runs, yet setOutput below
            // still writes flight back with the values getOutput returned.
            if (st) {
                flight.setID(output.getID());
                flight.setReason(output.getReason());
                flight.setStartDate(output.getStartDate());
                flight.setDestination(output.getDestination());
                flight.setRequestor(output
                        .getRequestor());
                flight.setFlightReservation(output.getFlightReservation());
            }
            setOutput(flight);
            String worker = output.getWorker();
            System.err.println("worker =" + worker);
            contacts.setBooker(worker);
            setContacts(contacts);
            // Re-reads output after the write, so the printed message and reason come from the
            // variable rather than the local flight object.
            TravelRequestOutputMessage PR = getOutput();
            System.err.println("Output" + PR);
            System.err.println("REason" +PR.getReason());
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Returns true when approvalStatus reports manager approval and false otherwise; one of the
     * two branches always overwrites the initial true. There is no try block, so faults from
     * getApprovalStatus reach the caller.
     */
    public boolean evaluateTransitionConditionForLink_3_4()
            throws ProcessException {

        // Start reading from the process context
        boolean result = true;
        ApprovalStatusMessage approvalStatus = getApprovalStatus();
        if (approvalStatus.getManagerApproved()) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Negation of evaluateTransitionConditionForLink_3_4, computed from a separate read of
     * approvalStatus. Example: managerApproved true gives 3_4 true and 3_6 false; false gives the
     * reverse.
     */
    public boolean evaluateTransitionConditionForLink_3_6()
            throws ProcessException {

        // Start reading from the process context
        boolean result = true;
        ApprovalStatusMessage approvalStatus = getApprovalStatus();
        if (!approvalStatus.getManagerApproved()) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

}
