/*
 * Registers one TestHandler class on the default server and client handler chains of a test
 * server. The handler records each input, output and fault it handles in the shared static list
 * seen, tagged client or server. The static mode makes it pass the message on, throw, or hold the
 * request. In hold mode it saves a bookmark and a context holder in static fields, which the
 * second test later replays to get the response. Because this state is static, each test resets
 * seen and mode first.
 */
package com.ixretia.wasp.rpc.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPMessage;

import org.garnetor.wasp.Context;
import org.ixretia.wasp.admin.PingService;
import org.ixretia.wasp.handler.HandlerRepository;
import org.ixretia.wasp.handler.WaspGenericHandler;
import org.ixretia.wasp.handler.WaspHandlerInfo;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.rpc.handler.WaspContextHolder;
import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.Registry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixretia.wasp.test.WebAppServer;
import com.ixretia.wasp.test.WebAppServer.Answer;

/**
 * 002.4: the handler chains run around the SOAP calls on both sides (input, output, fault, a
 * handler stopping the chain); 002.3: a request taken by a handler is dispatched to its endpoint
 * later through a ServerBookmarkImpl.
 */
public class HandlerChainInvokerTest {

    @TempDir
    Path dir;

    /**
     * Declares an operation that PingService lacks, so calling it through a proxy of this
     * interface makes the server answer with a fault.
     */
    public interface Unknown {
        void noSuchOperation() throws java.rmi.RemoteException;
    }

    /** What the handlers saw, and what they do. */
    static final List seen = new ArrayList();
    /**
     * An empty mode lets calls through, fail makes handleInput throw, and hold makes it keep the
     * request.
     */
    static String mode = "";
    /**
     * Set only in hold mode, and read afterwards by heldRequestIsDispatchedLater.
     */
    static Bookmark bookmark;
    static WaspContextHolder held;

    public static class TestHandler extends WaspGenericHandler {
        public boolean handleInput(MessageContext context) {
            // Each entry gives side, direction and the first body element, for example "server in
            // isAlive".
            seen.add((Current.getProcessingType() == 1 ? "client" : "server") + " in " + body(context));
            if (mode.equals("fail")) {
                // Throwing on server input makes the server answer 500 with this message, and
                // server handleFault is recorded.
                throw new JAXRPCException("refused");
            }
            if (mode.equals("hold")) {
                WaspSOAPMessageContext wmc = (WaspSOAPMessageContext) context;
                // The bookmark is bound to the current endpoint, and the holder captures the call
                // context, properties and message. Clearing the message and returning false stops
                // the chain, and the server answers 202 with an empty body.
                bookmark = wmc.createBookmark();
                bookmark.init(Current.getServiceEndpointContext().getServiceEndpoint());
                held = WaspContextHolder.create(Current.getCallContext(), wmc.getProperties(), wmc.getMessage());
                wmc.setMessage(null);
                return false;
            }
            return true;
        }

        public boolean handleOutput(MessageContext context) {
            seen.add((Current.getProcessingType() == 1 ? "client" : "server") + " out " + body(context));
            return true;
        }

        public boolean handleFault(MessageContext context) {
            seen.add((Current.getProcessingType() == 1 ? "client" : "server") + " fault");
            return true;
        }
    }

    /**
     * Returns the local name of the first body child, or the text of any exception raised while
     * reading it, so a trace entry is always a string.
     */
    static String body(MessageContext context) {
        try {
            return ((SOAPMessageContext) context).getMessage().getSOAPBody().getFirstChild().getLocalName();
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Adds the handler to the named chain in the repository of the current Context, so the tests
     * call it after the server starts. The direction combines input, output and fault, so all
     * three methods take part.
     */
    private static void register(String chain) {
        HandlerRepository repository = (HandlerRepository) Context.getInstance("wasp.core.jaxrpc_handler_repository");
        WaspHandlerInfo info = new WaspHandlerInfo(TestHandler.class, new QName[0]);
        info.setDirection(HandlerRepository.INPUT | HandlerRepository.OUTPUT | HandlerRepository.FAULT);
        repository.getHandlerChain(chain).registerHandler(info);
    }

    @Test
    public void chainsRunAroundCalls() throws Exception {
        seen.clear();
        mode = "";
        try (WebAppServer server = new WebAppServer(dir)) {
            register("DefaultServerHandlers");
            register("DefaultClientHandlers");
            PingService ping = (PingService) Registry.lookup(server.url("/PingService"), PingService.class);
            assertTrue(ping.isAlive());
            // A plain call runs client output, then server input, then server output, then client
            // input.
            assertEquals("[client out isAlive, server in isAlive, server out isAliveResponse, client in isAliveResponse]",
                         seen.toString());

            // a fault answer goes to the client handlers' handleFault, and the caller gets its exception
            seen.clear();
            Unknown unknown = (Unknown) Registry.lookup(server.url("/PingService"), Unknown.class);
            // The proxy call fails with a runtime exception that carries the server's "No
            // operation" message.
            RuntimeException fault = assertThrows(RuntimeException.class, () -> unknown.noSuchOperation());
            assertTrue(fault.getMessage().contains("No operation noSuchOperation"), fault.getMessage());
            assertEquals("[client out noSuchOperation, server in noSuchOperation, server fault, client fault]", seen.toString());

            seen.clear();
            mode = "fail";
            // A raw POST bypasses the client chain, so only server entries are recorded.
            Answer answer = server.request("POST", "/PingService", "text/xml", WebAppServer.soapCall("isAlive", ""));
            assertEquals(500, answer.status);
            assertTrue(answer.body.contains("refused"), answer.body);
            assertEquals("[server in isAlive, server fault]", seen.toString());
        }
    }

    @Test
    public void heldRequestIsDispatchedLater() throws Exception {
        seen.clear();
        mode = "hold";
        try (WebAppServer server = new WebAppServer(dir)) {
            register("DefaultServerHandlers");
            // In hold mode the request is not dispatched: the answer is 202 with an empty body,
            // and only server input is recorded.
            Answer answer = server.request("POST", "/PingService", "text/xml", WebAppServer.soapCall("getVersion", ""));
            assertEquals(202, answer.status);
            assertEquals("", answer.body);
            assertEquals("[server in getVersion]", seen.toString());

            // Replaying the holder through the bookmark dispatches the saved getVersion call. Its
            // response passes server output and holds the return value 5.0.
            WaspContextHolder result = bookmark.handleInput(held);
            assertNotNull(result);
            SOAPMessage response = result.getSoapMessage();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            response.writeTo(out);
            assertTrue(out.toString("UTF-8").contains("<return>5.0</return>"), out.toString("UTF-8"));
            assertEquals("[server in getVersion, server out getVersionResponse]", seen.toString());
        } finally {
            // mode is reset after the test whether or not it passes.
            mode = "";
        }
    }
}
