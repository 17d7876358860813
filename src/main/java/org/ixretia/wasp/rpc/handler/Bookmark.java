package org.ixretia.wasp.rpc.handler;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.rmi.RemoteException;
import java.util.Map;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.ICurrent;
import org.ixretia.wasp.webservice.Processing;

import com.ixretia.wasp.webservice.CurrentImpl;

/**
 * A place in the handler chains a call went through, from which its processing can go on later,
 * on another thread: the rest of the input chain and the service (handleInput), or the output
 * chain and the transport (handleOutput); the short forms return the result instead of sending
 * it. Only the position is stored; init joins a read bookmark to its endpoint or client again.
 */
public abstract class Bookmark implements Externalizable {

    static final long serialVersionUID = 1L;

    protected HandlerRepository.DirectionPositionEntry position;

    public abstract void init(Processing processing);

    public abstract WaspContextHolder handleInput(WaspContextHolder invocationState);

    public abstract WaspContextHolder handleOutput(WaspContextHolder invocationState) throws RemoteException;

    public abstract WaspContextHolder handleShortInput(WaspContextHolder invocationState);

    public abstract WaspContextHolder handleShortOutput(WaspContextHolder invocationState);

    public abstract void applyToCurrentThread(ContextHolder invocationState);

    /**
     * Makes the call context (and the message properties) those of the current thread.
     */
    protected void applyToCurrentThread(CallContext callContext, Map messageProperties) {
        getCurrent().setCallContext(callContext);
    }

    public static CurrentImpl getCurrent() {
        return Context.isRegistered(ICurrent.class) ? (CurrentImpl) Context.getInstance(ICurrent.class) : new CurrentImpl();
    }

    public HandlerRepository.DirectionPositionEntry getPosition() {
        return position;
    }

    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(position);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        position = (HandlerRepository.DirectionPositionEntry) in.readObject();
    }
}
