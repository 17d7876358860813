/*
 * Turns an XML element into a Request by reading its children in the fixed order requestId,
 * requestorName, time, approvalKeys, message, all in the approval 5.0 namespace. The framework
 * entry point picks a deserialization mapping from the current endpoint or client context, falling
 * back to ExtensionMapping. It then either hands the whole element to a deserializer registered
 * for it or parses the element here. Parsing copies the element's attributes other than the XML
 * Schema instance ones and rejects the element if any were copied. It then walks the children with
 * one tokenizer and one reused Token and checks the four required fields at the end. Mapping
 * entries also let alternative child element names stand in for the standard ones.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.Request;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

public class RequestDeserializer implements org.garnetor.wasp.serialization.XMLDeserializer, org.ixretia.uddi.client.serialization.Deserializer {

  /**
   * Shared instance returned by getInstance; all parsing state lives in locals and parameters, not
   * in fields.
   */
  public static final RequestDeserializer deserializer = new RequestDeserializer();

  public static RequestDeserializer getInstance() {
    return deserializer;
  }


  /**
   * Builds a new Request from the element the tokenizer is positioned on, returning it only when
   * every child was consumed.
   */
  public Object deserialize(Tokenizer dataTokenizer, Token token, Map mapping) throws org.garnetor.xmlrpc.MessageProcessingException {
    Request request = new Request();
    Vector usedAttribute = new java.util.Vector();

    // save attributes
    for (int i=0; i<token.getAttributeCount(); i++) {
      Attribute attribute = token.getAttribute(i);

      // Attributes in the XML Schema instance namespace, such as xsi:type, are not copied and so
      // never trigger the unexpected-attribute error.
      if ("http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
        continue;
      }

      Attribute attributeCopy = new Attribute();
      attribute.writeTo(attributeCopy);
      usedAttribute.add(attributeCopy);

    }

    try {
      // Moves past whitespace to the first child or to the parent's end; the resulting token kind
      // is what each child block compares against END_TOKEN.
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // Passing true turns on the attribute check; the six-argument public overload passes false
      // instead.
      tok = deserialize(dataTokenizer, token, mapping, request, usedAttribute, true, tok);

      // The helper stops at END_TOKEN once every child has been consumed. Any other value means an
      // element matched none of the expected children.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return request;
    } catch (java.io.IOException e) {
      throw new MessageProcessingException(e);
    } catch (org.garnetor.xml.TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }

  }

  /**
   * Consumes the children in fixed order and returns the token that follows the last consumed
   * child. A child that is out of order is not consumed, so every later field stays unset. That
   * ends in a missing-element error or a return other than END_TOKEN.
   */
  private int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Request request, Vector usedAttribute, boolean checkAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {

    try {
      org.ixretia.uddi.client.serialization.Deserializer deserializer = null;

      // A field that is still null after all the blocks means its element was never read, which
      // drives the required-element checks below.
      java.lang.String requestId = null;
      java.lang.String requestorName = null;
      java.util.Date time = null;
      ApprovalKeys approvalKeys = null;
      java.lang.String message = null;


      // Any copied attribute fails here. For example, attributes a and b on the element give one
      // message listing both, joined by ", ", followed by the element token.
      if (checkAttribute && !usedAttribute.isEmpty()) {
        String attributes = "";
        Iterator iterator = usedAttribute.iterator();

        while (iterator.hasNext()) {
          Attribute attribute = (Attribute)iterator.next();

          if (attributes.length() != 0) {
            attributes = attributes + ", " + attribute.toString();
          }
          else {
            attributes = attributes + attribute.toString();
          }

        }

        throw new MessageProcessingException("Unexpected input attribute(s) " + attributes + " in " + token.toString());

      }


      boolean isStandard = false;
      // Loads the tokenizer's current event into the shared token before the first child test;
      // each consumed child repeats this after advancing, so token describes the element the next
      // block examines.
      dataTokenizer.readToken(token);

      if (tok != Tokenizer.END_TOKEN) {
        if (
          (  ((isStandard = ("requestId".equals(dataTokenizer.getLocalName())&& "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "requestId"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

          // Both branches parse the content with StringDeserializer, so a mapped name changes only
          // which element is accepted, not how it is read.
          if (isStandard) {
            requestId = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            request.setRequestId(requestId);
            // Advances to the next sibling, or to END_TOKEN when this child was the last one.
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          else {
            requestId = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            request.setRequestId(requestId);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }

        }

      }

      if (tok != Tokenizer.END_TOKEN) {
        if (
          (  ((isStandard = ("requestorName".equals(dataTokenizer.getLocalName())&& "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "requestorName"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

          if (isStandard) {
            requestorName = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            request.setRequestorName(requestorName);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          else {
            requestorName = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            request.setRequestorName(requestorName);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }

        }

      }

      // The time child is parsed by DateDeserializer, under the same standard-or-mapped name rule.
      if (tok != Tokenizer.END_TOKEN) {
        if (
          (  ((isStandard = ("time".equals(dataTokenizer.getLocalName())&& "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "time"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

          if (isStandard) {
            time = org.ixretia.uddi.client.serialization.DateDeserializer.deserialize(dataTokenizer, token);
            request.setTime(time);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          else {
            time = org.ixretia.uddi.client.serialization.DateDeserializer.deserialize(dataTokenizer, token);
            request.setTime(time);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }

        }

      }

      if (tok != Tokenizer.END_TOKEN) {
        if (
          (  ((isStandard = ("approvalKeys".equals(dataTokenizer.getLocalName())&& "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

          // The standard name uses ApprovalKeysDeserializer, while a mapped name is read by the
          // deserializer stored in the mapping under the same key as the containsKey test.
          if (isStandard) {
            approvalKeys = (ApprovalKeys)ApprovalKeysDeserializer.getInstance().deserialize(dataTokenizer, token, mapping);
            request.setApprovalKeys(approvalKeys);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          else {
            approvalKeys = (ApprovalKeys)((Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
            request.setApprovalKeys(approvalKeys);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }

        }

      }

      // message is read if present, but no check below requires it.
      if (tok != Tokenizer.END_TOKEN) {
        if (
          (  ((isStandard = ("message".equals(dataTokenizer.getLocalName())&& "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace())))) || mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "message"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))))) {

          if (isStandard) {
            message = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            request.setMessage(message);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }
          else {
            message = org.ixretia.uddi.client.serialization.StringDeserializer.deserialize(dataTokenizer, token);
            request.setMessage(message);
            tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
            dataTokenizer.readToken(token);
          }

        }

      }

      // The required checks run after all blocks, so a child out of order surfaces as a missing
      // field. For example, with children requestId, time, requestorName, approvalKeys, the
      // requestorName block sees time and skips it. The time block consumes time, and the
      // approvalKeys and message blocks both see requestorName and skip it. requestorName stays
      // null and this check fails.
      if (requestId == null) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}requestId).");
      }

      if (requestorName == null) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}requestorName).");
      }

      if (time == null) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}time).");
      }

      if (approvalKeys == null) {
        throw new org.garnetor.xmlrpc.MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}approvalKeys).");
      }


      // Returns the token after the last consumed child; the entry point requires it to be
      // END_TOKEN.
      return tok;
    } 
    catch(TokenizerException e) {
      throw new MessageProcessingException(e);          
    }
    catch(Exception e) {
      throw new MessageProcessingException(e);          
    }

  }

  /**
   * Fills a caller-supplied Request with the attribute check off, so usedAttribute is not
   * examined; the caller must already have advanced the tokenizer and pass the resulting tok.
   */
  public int deserialize(Tokenizer dataTokenizer, Token token, Map mapping, Request request, Vector usedAttribute, int tok) throws org.garnetor.xmlrpc.MessageProcessingException {
    return deserialize(dataTokenizer, token, mapping, request, usedAttribute, false, tok);
  }



  /**
   * Framework entry point. The mapping comes from the endpoint context, is replaced by the client
   * context's entry when that is non-null, and defaults to ExtensionMapping.deserializationMapping
   * when neither supplies one. If the mapping registers a deserializer for the request element
   * under the current element's QName, the whole element goes to it; otherwise it is parsed here.
   */
  public java.lang.Object deserialize(org.garnetor.xml.Tokenizer dataTokenizer, org.garnetor.xml.Token token, java.lang.Class targetClass, org.garnetor.wasp.serialization.DeserializationContext context, DeserializationChain chain) throws org.garnetor.xmlrpc.MessageProcessingException {

    java.util.Map mapping = null;

    ServiceEndpointContext serviceEndpointContext = Current.getServiceEndpointContext();

    if (serviceEndpointContext!=null) {
      mapping = (java.util.Map)serviceEndpointContext.getContextData().get("deserializationMapping");
    }

    org.ixretia.wasp.webservice.ServiceClientContext serviceClientContext = Current.getServiceClientContext();
    if (serviceClientContext!=null && serviceClientContext.getContextData().get("deserializationMapping")!=null) {
      mapping = (java.util.Map)serviceClientContext.getContextData().get("deserializationMapping");
    }

    if (mapping == null) {
      mapping = ExtensionMapping.deserializationMapping;
    }

    

    try {
      if (mapping.containsKey(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "request"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((org.ixretia.uddi.client.serialization.Deserializer)mapping.get(new org.ixretia.uddi.client.serialization.DeserializationMappingKey(new javax.xml.namespace.QName("http://ixretia.com/uddi/approval/5.0", "request"), new javax.xml.namespace.QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, token, mapping);
      }
      else {
        return deserialize(dataTokenizer, token, mapping);
      }
    } 
    catch(TokenizerException e) {
      throw new MessageProcessingException(e);          
    }

  }

  /**
   * Returns the same identifier as RequestInfoSerializer.
   */
  public String getMechanismType() {
    return "ixretia:xmlser/1.0";
  }

  /**
   * Takes no configuration; the call is ignored.
   */
  public void init(Configurable conf) {}
}
