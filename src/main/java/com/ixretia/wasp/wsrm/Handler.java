/*
 * Runs WS-ReliableMessaging processing inside a JAX-RPC handler chain through one provider shared
 * by all handler instances. On input it lets through messages with no reliable messaging header
 * unless they carry a fault. Each message is marked as processed the first time, and only reliable
 * messaging protocol messages and faults go to the provider. On output it acts only while an
 * output sequence is active. In both directions the provider's reply replaces the context message,
 * and its context holder rebuilds the message properties and the current call context. Returning
 * false stops the chain, and handling relies on init having set the provider first.
 */
package com.ixretia.wasp.wsrm;

import com.garnetor.util.HierarchicalMap;
import com.ixretia.wasp.webservice.CallContextImpl;
import com.ixretia.wasp.webservice.CurrentImpl;
import com.ixretia.wasp.wsrm.provider.DestinationMessage;
import com.ixretia.wasp.wsrm.provider.FaultMessage;
import com.ixretia.wasp.wsrm.provider.Invocation;
import com.ixretia.wasp.wsrm.provider.Policy;
import com.ixretia.wasp.wsrm.provider.Provider;
import com.ixretia.wasp.wsrm.provider.ProviderImpl;
import com.ixretia.wasp.wsrm.provider.SequenceHeader;
import com.ixretia.wasp.wsrm.provider.SourceMessage;
import com.ixretia.wasp.wsrm.provider.WSRMMessage;
import com.ixretia.wasp.wsrm.provider.WSRMSerializationException;
import com.ixretia.wasp.wsrm.provider.WsrmContextHolder;

import java.util.Map;

import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.rpc.soap.SOAPFaultException;
import javax.xml.soap.Detail;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;

import org.garnetor.wasp.Context;
import org.garnetor.xmlrpc.Constants;
import org.ixretia.logging.Category;
import org.ixretia.wasp.addressing.AddressingHeaders;
import org.ixretia.wasp.addressing.AddressingHeadersHelper;
import org.ixretia.wasp.handler.WaspGenericHandler;
import org.ixretia.wasp.policy.EffectivePolicy;
import org.ixretia.wasp.rpc.handler.Bookmark;
import org.ixretia.wasp.rpc.handler.ContextHolder;
import org.ixretia.wasp.rpc.handler.soap.WaspSOAPMessageContext;
import org.ixretia.wasp.sequence.ISequence;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.soap.WaspInternalSOAPMessage;
import org.ixretia.wasp.soap.WaspSOAPMessage;
import org.ixretia.wasp.webservice.CallContext;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ICurrent;
import org.ixretia.wasp.webservice.Processing;

/**
 * The handler entry point to begin all WS-ReliableMessaging processing.
 */

public class Handler extends WaspGenericHandler {
  /**
   * Static, so every Handler uses the provider looked up by the first init call.
   */
  private static Provider provider = null;

  /**
   * Standard initialization method. <p>Creates WSRM provider.</p>
   *
   * @param config HandlerInfo
   */

  public synchronized void init(HandlerInfo config) {

    // Only the first init looks the provider up in the Context, and later calls keep the existing
    // instance.
    if (null == provider)
      provider =  (Provider) Context.getInstance(Provider.class.getName());

    super.init(config);
  }

  /**
   * Standard input message handling method. <p>Passes WS-ReliableMessaging
   * messages and faults to the provider, replaces the message in
   * <code>messageContext</code> with the provider's reply (or an empty
   * message when there is none) and returns false, breaking the handler
   * chain. Acknowledgements, application messages, messages without a
   * reliable messaging header and already processed messages are left
   * to the rest of the chain.</p>
   *
   * @param messageContext SOAPMessageContext
   * @return boolean
   */
  public boolean handleInput(MessageContext messageContext) {
    WaspSOAPMessageContext wmc = (WaspSOAPMessageContext)messageContext;
    WaspInternalSOAPMessage inputSoapMessage = (WaspInternalSOAPMessage)wmc.getMessage();

    // This call context data supplies the protocol, the addressing headers and the effective
    // policy read below.
    Map callContextData =
        Current.getCallContext().getContextData();

    ProviderImpl.MessageType mType;
    try {
      boolean headerPresent = messageContext.containsProperty(
          "MessageSourceImpl.headerPresent");

      Object protocolObject = callContextData.get("wasp.xml.protocol");

      boolean isSOAP11 =
          protocolObject != null &&
          protocolObject.equals("soap11");

      // Pass-through when no reliable messaging header is present and either the protocol is SOAP
      // 1.1 or the message has no fault. For example, a SOAP 1.2 fault without the header goes on
      // to classification, but a SOAP 1.1 fault without it does not.
      if ( ( isSOAP11 && !headerPresent) ||
           (!headerPresent && !inputSoapMessage.hasFault(null))) {
	return true;
      }
      // Types 0 and 1 pass through below, type 2 is handled as a fault, and any other type becomes
      // a destination message.
      mType = ProviderImpl.getMessageType(inputSoapMessage);
    } catch (SOAPException e) {
      // A failure to inspect the message empties the context and marks it empty before the
      // exception is rethrown as a JAXRPCException.
      log.debug("exception while processing message", e);
      wmc.setMessage(null);
      wmc.setProperty("SOAPMessage.empty", Boolean.TRUE);
      throw new JAXRPCException(e);
    }

    // reprocessing message checking
    Map attributes = inputSoapMessage.getAttributes();
    // Locking the attributes map makes check-and-mark one step, so a message object that reaches
    // this handler again, for example through handleFault, returns true without reprocessing.
    synchronized (attributes) {
      if (attributes.get("message.has.been.processed") != null) {
 		return true;
	      } else {
 		attributes.put("message.has.been.processed", "message.has.been.processed");
	    }
    }

    switch (mType.getType()) {
      case 0:
      case 1:
        // acknowledgements and application messages pass through
        return true;
      default:
    }

    // anonymous addresses checking
    AddressingHeaders headers = (AddressingHeaders)callContextData.get(
        "addressing.input");

    // Missing headers or a missing From address count as an anonymous source.
    boolean isSourceAnonymous = (headers == null) ||
                                (headers.from == null) ||
                                (headers.from.isAnonymous());

    boolean isDestinationAnonymous = (headers == null) || (AddressingHeadersHelper.getReplyAddress(headers) == null);

    // isFaultTo is true when there are no headers or no fault address.
    boolean isFaultTo = (headers == null) || (AddressingHeadersHelper.getFaultAddress(headers) == null);

    try {
      Policy policy = new Policy();
      EffectivePolicy ep = (EffectivePolicy) callContextData.get("policy.input");
      // With no input effective policy, the provider gets a Policy with default settings.
      if (ep != null) Policy.setupPolicy(policy, ep);

      // With processing type 1 the service client is the processing object, and otherwise the
      // service endpoint is.
      Processing processing = (Current.getProcessingType() ==
           1 ?
           (Processing)Current.getServiceClientContext().getServiceClient() :
           (Processing)Current.getServiceEndpointContext().getServiceEndpoint());

      Bookmark bookmark = wmc.createBookmark();
      bookmark.init(processing);
      Invocation invocation = Invocation.createInvocation(bookmark, processing,
          isSourceAnonymous, isDestinationAnonymous, isFaultTo);
      invocation.setMessageFactory(inputSoapMessage.getMessageFactory());
      invocation.setAsyncConversation(wmc.getProperties());

      // The context holder is built from the current call context and the message properties, and
      // travels with the message to the provider.
      ContextHolder contextHolder = WsrmContextHolder.createClone(
          Current.getCallContext(), wmc.getProperties());
      WSRMMessage replyMsg;
      if (mType.getType() == 2) {
        // The fault found during classification is wrapped with the context holder and passed to
        // provider.handleFault; invocation.init is not called on this path.
        FaultMessage faultMessage =
            ProviderImpl.messageFactory.createFaultMessage(mType.getFault(),
            contextHolder, invocation.getMessageFactory());
        replyMsg = (WSRMMessage)provider.handleFault(faultMessage, invocation);
      } else {
        DestinationMessage message = ProviderImpl.messageFactory.createDestinationMessage(
            inputSoapMessage, contextHolder, policy, invocation);
        SequenceHeader se = (SequenceHeader)message.getHeader(SequenceHeader.NAME);
        // A message without a Sequence header is treated as not the last in its sequence.
        message.setLast(se != null ? se.isLastMessage() : false);
        invocation.init();
        replyMsg = (WSRMMessage)provider.handleInput(message);

        // With processing type 1, a fault reply from handleInput is also passed to handleFault,
        // but that same reply still replaces the message below.
        if (replyMsg != null && Current.getProcessingType() == 1) {
          if (replyMsg instanceof FaultMessage) {
            provider.handleFault((FaultMessage)replyMsg, invocation);
          }
        }
      }
      if (replyMsg != null) {
        SOAPMessage syndicate = replyMsg.syndicate();
        wmc.setMessage(syndicate);
        // For a reply flagged as not WSRM, the reply is installed but the chain continues. The
        // properties and call context are not rebuilt, and the input message is not released.
        if (replyMsg.isNotWsrmMessage) {
          return true;
        }
        contextHolder = replyMsg.getContextHolder();
        // Later handlers see the reply's properties, and a new call context replaces the current
        // one. It combines the holder's call context data with the delegate map of the current
        // context data.
        wmc.initProperties(contextHolder.getMessageProperties());

        CurrentImpl current = (CurrentImpl)Context.getInstance(ICurrent.class);
        CallContextImpl cci = (CallContextImpl)(current.getCallContext());
        HierarchicalMap delegateMap =
            (HierarchicalMap)cci.getContextData();
        CallContext callContext = new CallContextImpl(contextHolder.getCallContextData(), delegateMap.getDelegateMap());
        current.setCallContext(callContext);
      } else {
        // No reply leaves an empty message, flagged through the SOAPMessage.empty property.
        wmc.setMessage(null);
        wmc.setProperty("SOAPMessage.empty", Boolean.TRUE);
      }

      if (inputSoapMessage != null) {
        // The input message is released only after the reply has been installed or the context
        // emptied.
        inputSoapMessage.release();
      }
      return false;

    } catch (WSRMSerializationException ese) {

      // A message that does not conform is answered with a client SOAP fault whose detail holds
      // the exception text.
      log.debug("Message doesn't conform to WS-ReliableMessaging specification", ese);

      try {

        SOAPMessage soapMsg = inputSoapMessage.getMessageFactory().createMessage();
        SOAPFault soapFault = soapMsg.getSOAPPart().getEnvelope().getBody().addFault();
        Detail detail = soapFault.getDetail();
        detail.addTextNode(ese.getMessage());

        SOAPFaultException ste = new SOAPFaultException(Constants.CLIENT_FAULT_CODE,
            "Message doesn't conform to WS-ReliableMessaging specification",
            null, detail);
        // This is thrown from inside a catch clause, so the sibling catch for Exception below does
        // not intercept it, and it leaves handleInput unchanged.
        throw ste;

      } catch (SOAPException ex) {
        log.warn("Can't serialize fault", ex);
      }

      // When the client fault cannot be built, non-conforming messages end in a JAXRPCException
      // wrapping the serialization error.
      throw new JAXRPCException(ese);
    } catch (Exception e) {
      // Any other failure empties the context and is rethrown as a JAXRPCException.
      log.debug("exception while receiving message", e);
      wmc.setMessage(null);
      wmc.setProperty("SOAPMessage.empty", Boolean.TRUE);
      throw new JAXRPCException(e);
    }
  }

  /**
   * Standard output message handling method. <p>When an output sequence
   * is active, passes the message to the provider, replaces the message in
   * <code>messageContext</code> with the provider's reply (or an empty
   * message when there is none) and returns false. Without an active
   * sequence returns true, continuing the handler chain.</p>
   *
   * @param messageContext SOAPMessageContext
   * @return boolean
   */
  public boolean handleOutput(MessageContext messageContext) {
    WaspSOAPMessage soapMessage
        = (WaspSOAPMessage)((SOAPMessageContext)messageContext).getMessage();

    // Without an active output sequence, the message passes through untouched.
    ISequence sequence = (ISequence)Sequence.getActiveOutputSequence();
    if(sequence == null){
      return true;
    }

    Map callContextData =
        Current.getCallContext().getContextData();

    AddressingHeaders headers = (AddressingHeaders)callContextData.get(
        "addressing.output");
    boolean isSourceAnonymous = (headers == null) ||
                                (headers.from == null) ||
                                (headers.from.isAnonymous());

    boolean isDestinationAnonymous = (headers == null) || (AddressingHeadersHelper.getReplyAddress(headers) == null);
    boolean isFaultTo = (headers == null) || (AddressingHeadersHelper.getFaultAddress(headers) == null);

    // The outgoing message ID comes from the output addressing headers and is null when there are
    // none.
    String messageID = headers == null ? null : headers.messageID;

    WaspSOAPMessageContext wmc = (WaspSOAPMessageContext)messageContext;

    Processing processing = (Current.getProcessingType() ==
      1 ?
      (Processing)Current.getServiceClientContext().getServiceClient() :
      (Processing)Current.getServiceEndpointContext().getServiceEndpoint());

    // Unlike the input path, the bookmark is not initialised with the processing object, and
    // invocation.init runs before setAsyncConversation.
    Bookmark bookmark = wmc.createBookmark();
    Invocation invocation = Invocation.createInvocation(bookmark, processing,
        isSourceAnonymous, isDestinationAnonymous, isFaultTo);

    invocation.setMessageFactory(soapMessage.getMessageFactory());
    invocation.init();
    invocation.setAsyncConversation(wmc.getProperties());
    try {
      Policy policy = new Policy();
      EffectivePolicy ep = (EffectivePolicy) callContextData.get("policy.output");
      if (ep != null) Policy.setupPolicy(policy, ep);
      ContextHolder contextHolder = WsrmContextHolder.createClone(
          Current.getCallContext(), wmc.getProperties());
      SourceMessage message = ProviderImpl.messageFactory.createSourceMessage(
          wmc.getMessage(), contextHolder, policy, invocation, sequence,
          messageID);
      // An entry under "oneway.method", whatever its value, marks the message as one-way.
      message.setOneWay(callContextData.get("oneway.method") != null);
      WSRMMessage replyMsg = (WSRMMessage)provider.handleOutput(message, sequence);
      // The reply replaces the message as on the input path, but no isNotWsrmMessage check is made
      // here.
      if (replyMsg != null) {
        SOAPMessage syndicate = replyMsg.syndicate();
        wmc.setMessage(syndicate);
        contextHolder = replyMsg.getContextHolder();
        wmc.initProperties(contextHolder.getMessageProperties());
        CurrentImpl current = (CurrentImpl)Context.getInstance(ICurrent.class);
        CallContextImpl cci = (CallContextImpl)(current.getCallContext());
        HierarchicalMap delegateMap =
            (HierarchicalMap)cci.getContextData();
        CallContext callContext = new CallContextImpl(contextHolder.getCallContextData(), delegateMap.getDelegateMap());
        current.setCallContext(callContext);
      } else {
        wmc.setMessage(null);
        wmc.setProperty("SOAPMessage.empty", Boolean.TRUE);
      }
     return false;
    } catch (Exception e) {
      // Failures empty the context and are rethrown as a JAXRPCException, as in handleInput.
      log.debug("exception while receiving message", e);
      wmc.setMessage(null);
      wmc.setProperty("SOAPMessage.empty", Boolean.TRUE);
      throw new JAXRPCException(e);
    }
  }

  /**
   * Standard fault message handling method. <p>Calls handleInput
   * or handleOutput depending on <code>processingType</code> in current
   * execution context.</p>
   *
   * @param messageContext SOAPMessageContext
   * @return boolean
   */
  public boolean handleFault(MessageContext messageContext) {

    // Processing type 1 routes faults through the input path, where the processed marker stops a
    // second pass over the same message.
    if (Current.getProcessingType() == 1) {
      return handleInput(messageContext);
    } else {
      return handleOutput(messageContext);
    }
  }

  /**
   * The logger is shared by all instances and is used only for debug and warning output.
   */
  private static Category log = Category.getCategory(Handler.class.getName());
}
