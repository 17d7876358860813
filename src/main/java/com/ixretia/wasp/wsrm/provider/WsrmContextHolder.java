package com.ixretia.wasp.wsrm.provider;

import java.util.Map;

import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.webservice.CallContext;

/**
 * ContextHolder subclass created through cloning or referencing factory
 * methods.
 */
public class WsrmContextHolder extends ContextHolder {

    /**
     * Kept fixed so that serialized holders written earlier can still be read back.
     */
    static final long serialVersionUID = 2411773770212589992L;

    // default constructor
    public WsrmContextHolder() {
        // A public no-argument constructor, so the class can be created without any call data.
        super();
    }

    // private constructor - private to cause use factory methods
    private WsrmContextHolder(CallContext callContext, Map messageProperties, boolean syndicate) {
        // The flag goes to the superclass. It is true in createClone and false in create.
        super(callContext, messageProperties, syndicate);
    }

    // private constructor - private to cause use factory methods
    private WsrmContextHolder(ContextHolder holder, boolean syndicate) {
        super(holder, syndicate);
    }

    /**
     * Create new ContextHolder with data from given context and message
     * properties map. All passed data are cloned not just referenced.
     *
     * @param context call context
     * @param map map with message properties
     *
     * @return new instance of WsrmContextHolder
     */
    public static WsrmContextHolder createClone(CallContext context, Map map) {
        // The holder gets copies, so later changes to the context or the map do not show through
        // it.
        return new WsrmContextHolder(context ,map , true);
    }

    /**
     * Create new ContextHolder with data from given context holder.
     * All passed data are cloned not just referenced.
     *
     * @param holder context holder
     *
     * @return new instance of context holder
     */
    public static WsrmContextHolder createClone(ContextHolder holder) {
        return new WsrmContextHolder(holder, true);
    }

    /**
     * Create new ContextHolder with data from given context and message
     * properties map. All passed data are simple referenced.
     *
     * @param context call context
     * @param map map with message properties
     *
     * @return new instance of WsrmContextHolder
     */
    public static WsrmContextHolder create(CallContext context, Map map) {
        // The holder shares the given objects, so later changes to the context or the map are
        // visible through it.
        return new WsrmContextHolder(context , map, false);
    }

     /**
     * Create new ContextHolder with data from given context holder.
     * All passed data are simple referenced not clone.
     *
     * @param holder context holder
     *
     * @return new instance of context holder
     */
    public static WsrmContextHolder create(ContextHolder holder) {
        return new WsrmContextHolder(holder, false);
    }
}
