package org.ixretia.wasp.rpc.handler.soap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPMessage;

import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.webservice.Current;

import com.ixretia.wasp.webservice.ClientBookmarkImpl;
import com.ixretia.wasp.webservice.ServerBookmarkImpl;

/**
 * The message context the handler chains run on: the SOAP message, the properties of the call
 * and the place in the chain the running handler stands at.
 */
public class WaspSOAPMessageContext implements SOAPMessageContext {

    private SOAPMessage message;

    private Map properties = new HashMap();

    private String[] roles = new String[0];

    private HandlerRepository.DirectionPositionEntry position;

    public SOAPMessage getMessage() {
        return message;
    }

    public void setMessage(SOAPMessage message) {
        this.message = message;
    }

    public String[] getRoles() {
        return roles;
    }

    public void setRoles(String[] roles) {
        this.roles = roles;
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void removeProperty(String name) {
        properties.remove(name);
    }

    public boolean containsProperty(String name) {
        return properties.containsKey(name);
    }

    public Iterator getPropertyNames() {
        return properties.keySet().iterator();
    }

    /**
     * Replaces the properties by a copy of the given ones.
     */
    public void initProperties(Map properties) {
        this.properties = properties == null ? new HashMap() : new HashMap(properties);
    }

    public Map getProperties() {
        return properties;
    }

    public HandlerRepository.DirectionPositionEntry getPosition() {
        return position;
    }

    public void setPosition(HandlerRepository.DirectionPositionEntry position) {
        this.position = position;
    }

    /**
     * Returns a bookmark of the place the running handler stands at.
     */
    public Bookmark createBookmark() {
        if (Current.getProcessingType() == 1) {
            return new ClientBookmarkImpl(position);
        }
        return new ServerBookmarkImpl(position);
    }
}
