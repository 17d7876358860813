/*
 * Turns a requestApprover XML element into a RequestApprover object. The framework entry point
 * picks a mapping of substitute element deserializers from the current client or endpoint context,
 * falling back to ExtensionMapping. It then either hands the element to a mapped deserializer or
 * parses it itself. Parsing first copies the element's non-XSI attributes. It then walks the
 * children in the fixed order approvalKeys, requestorName, message, authInfo, advancing one shared
 * tokenizer and reloading one reused Token for each element. A non-XSI attribute, an out-of-order,
 * repeated or unknown child, or a missing approvalKeys each end in MessageProcessingException.
 */
package org.ixretia.uddi.approval.v3.serialization;

import com.garnetor.wasp.serialization.SerializationHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.DeserializationChain;
import org.garnetor.wasp.serialization.DeserializationContext;
import org.garnetor.wasp.serialization.XMLDeserializer;
import org.garnetor.xml.Attribute;
import org.garnetor.xml.Token;
import org.garnetor.xml.Tokenizer;
import org.garnetor.xml.TokenizerException;
import org.garnetor.xmlrpc.MessageProcessingException;
import org.ixretia.uddi.approval.v3.struct.ApprovalKeys;
import org.ixretia.uddi.approval.v3.struct.ExtensionMapping;
import org.ixretia.uddi.approval.v3.struct.RequestApprover;
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.client.serialization.StringDeserializer;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Holds no instance fields; all per-element state lives in locals and arguments, so the one shared
 * instance below serves every call.
 */
public class RequestApproverDeserializer implements XMLDeserializer, Deserializer {

   /**
    * The shared instance returned by getInstance; nested types are reached the same way, as
    * ApprovalKeysDeserializer.getInstance() is below.
    */
   public static final RequestApproverDeserializer deserializer = new RequestApproverDeserializer();
   public static RequestApproverDeserializer getInstance() {
      return deserializer;
   }

   /**
    * Parses with an already chosen mapping. recycleToken must hold the start tag of the element,
    * and dataTokenizer must be positioned on it. The filled object is returned only once the
    * matching end tag is reached.
    */
   public Object deserialize(Tokenizer dataTokenizer,
                             Token recycleToken,
                             java.util.Map mapping) throws MessageProcessingException {
      RequestApprover requestApprover = new RequestApprover();
      Vector usedAttribute = new Vector();

      // Attribute deserialization
      for (int i = 0; i < recycleToken.getAttributeCount(); i++) {
         Attribute attribute = recycleToken.getAttribute(i);
         // ignore XSI attributes
         if (!"http://www.w3.org/2001/XMLSchema-instance".equals(attribute.uri)) {
            // Each kept attribute is copied into a fresh Attribute because recycleToken is later
            // passed to readToken and refilled for every child, so the list must not point into
            // it.
            Attribute aCopy = new Attribute();
            attribute.writeTo(aCopy);
            usedAttribute.add(aCopy);
         }
      }

      try {
      // move the dataTokenizer to the first child
      int tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
      // deserialize the content
      tok = deserialize(dataTokenizer, recycleToken, mapping, requestApprover, usedAttribute, true, tok);
      // check the end of starting element (END_TOKEN)
      if (tok != Tokenizer.END_TOKEN) {
         // Reached when a child was left unplaced. For example, with children approvalKeys,
         // authInfo, message, authInfo fills the last slot, so message is left over and reported
         // here; a second message element ends the same way.
         throw new MessageProcessingException("Unexpected input element {" + dataTokenizer.getNamespace() + "}" +
            dataTokenizer.getLocalName());
      }
      return requestApprover;
      } catch (IOException e) {
         // IOException, TokenizerException and any other Exception all leave as
         // MessageProcessingException, so callers handle one exception type.
         throw new MessageProcessingException(e);
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Consumes the children in schema order and returns the token type it stops on, which is END_TOKEN when
    * the enclosing end tag is reached. A child that does not match the next expected slot is not
    * consumed, and the caller then sees a type other than END_TOKEN. Each slot matches either the plain
    * element in the approval namespace or any element that the mapping pairs with that slot.
    */
   private int deserialize(Tokenizer dataTokenizer,
                           Token recycleToken,
                           java.util.Map mapping,
                           RequestApprover requestApprover,
                           Vector usedAttribute,
                           boolean checkAttribute,
                           int tok) throws MessageProcessingException {


      try {
      Deserializer localDeserializer = null;

      // These locals record what each slot read; only approvalKeysField is checked afterwards, to
      // enforce that approvalKeys is required.
      ApprovalKeys approvalKeysField = null;
      java.lang.String requestorNameField = null;
      java.lang.String messageField = null;
      java.lang.String authInfoField = null;

      // With checkAttribute set, any collected attribute is an error, since only XSI attributes
      // are allowed; the six-argument public overload passes false and skips this check.
      if (checkAttribute) {
         if (usedAttribute.size()!=0) {
            // Joins the attributes with commas for the message; for example, two attributes a and
            // b give "a, b".
            String attr = "";
            Iterator iter = usedAttribute.iterator();
            while (iter.hasNext()) {
               Attribute a = (Attribute) iter.next();
               if (attr.length() != 0)
                  attr += ", " + a.toString();
               else
                  attr += a.toString();
            }
            throw new MessageProcessingException("Unexpected input attribute(s) " + attr + " in " + recycleToken.toString());
         }
      }
      boolean isNotExtension = false;
      // Loads the token found by nextNonWhitespace into recycleToken, so the name checks and the
      // child deserializers below see that element.
      dataTokenizer.readToken(recycleToken);

      // END_TOKEN marks the end of the enclosing element
      if (tok != Tokenizer.END_TOKEN) {
         // Counts as the plain element only when both the local name and the namespace match; the
         // same local name in another namespace is accepted only through the mapping.
         isNotExtension =
            "approvalKeys".equals(dataTokenizer.getLocalName()) &&
            "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace());
         // The key pairs the expected slot name with the actual element name, so a substitute
         // element is accepted only for the slot it is registered against.
         if (isNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
            if (isNotExtension) {
               // The nested deserializer consumes the whole approvalKeys element;
               // nextNonWhitespace then moves to the next sibling or the closing tag, and
               // readToken loads it for the next slot check.
               approvalKeysField =  (ApprovalKeys) ApprovalKeysDeserializer.getInstance().deserialize(dataTokenizer, recycleToken,mapping);
               requestApprover.setApprovalKeys(approvalKeysField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(recycleToken);
            } else {
               // A registered substitute is parsed by its own Deserializer; a result that is not
               // an ApprovalKeys fails the cast and is wrapped as MessageProcessingException.
               approvalKeysField = (ApprovalKeys) ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "approvalKeys"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, recycleToken, mapping);
               requestApprover.setApprovalKeys(approvalKeysField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(recycleToken);
            }
         }
      }
      // When a slot's element is absent, the token is left unconsumed and falls through to the
      // next slot, which makes requestorName, message and authInfo optional.
      if (tok != Tokenizer.END_TOKEN) {
         isNotExtension =
            "requestorName".equals(dataTokenizer.getLocalName()) &&
            "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace());
         if (isNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestorName"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
            if (isNotExtension) {
               requestorNameField = StringDeserializer.deserialize(dataTokenizer, recycleToken);
               requestApprover.setRequestorName(requestorNameField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(recycleToken);
            } else {
               // A mapped substitute for a string slot is read by the same StringDeserializer as
               // the plain element, so the mapping only widens which element names are accepted.
               requestorNameField = StringDeserializer.deserialize(dataTokenizer, recycleToken);
               requestApprover.setRequestorName(requestorNameField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(recycleToken);
            }
         }
      }
      if (tok != Tokenizer.END_TOKEN) {
         isNotExtension =
            "message".equals(dataTokenizer.getLocalName()) &&
            "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace());
         if (isNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "message"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
            if (isNotExtension) {
               messageField = StringDeserializer.deserialize(dataTokenizer, recycleToken);
               requestApprover.setMessage(messageField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(recycleToken);
            } else {
               messageField = StringDeserializer.deserialize(dataTokenizer, recycleToken);
               requestApprover.setMessage(messageField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(recycleToken);
            }
         }
      }
      if (tok != Tokenizer.END_TOKEN) {
         isNotExtension =
            "authInfo".equals(dataTokenizer.getLocalName()) &&
            "http://ixretia.com/uddi/approval/5.0".equals(dataTokenizer.getNamespace());
         if (isNotExtension || mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "authInfo"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName()))) ) {
            if (isNotExtension) {
               authInfoField = StringDeserializer.deserialize(dataTokenizer, recycleToken);
               requestApprover.setAuthInfo(authInfoField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(recycleToken);
            } else {
               authInfoField = StringDeserializer.deserialize(dataTokenizer, recycleToken);
               requestApprover.setAuthInfo(authInfoField);
               tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
               dataTokenizer.readToken(recycleToken);
            }
         }
      }


      // Also reached for an empty requestApprover, where tok is END_TOKEN from the start and every
      // slot is skipped.
      if (approvalKeysField == null) {
         throw new MessageProcessingException("Missing required input element ({http://ixretia.com/uddi/approval/5.0}approvalKeys).");
      }
      // Either END_TOKEN or the type of the first child no slot took; the public callers compare
      // it against END_TOKEN.
      return tok;
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      } catch (Exception e) {
         throw new MessageProcessingException(e);
      }
   }

   /**
    * Parses content without the attribute check, so usedAttribute is ignored here. The caller must
    * check the returned token against END_TOKEN itself.
    */
   public int deserialize(Tokenizer dataTokenizer,
                          Token recycleToken,
                          java.util.Map mapping,
                          RequestApprover requestApprover,
                          Vector usedAttribute,
                          int tok) throws MessageProcessingException {

      return deserialize(dataTokenizer, recycleToken, mapping, requestApprover, usedAttribute, false, tok);
   }

   // This is XMLDeserializer
   public Object deserialize(Tokenizer dataTokenizer,
                             Token recycleToken,
                             Class typeName,
                             DeserializationContext context,
                             DeserializationChain chain)
                             throws MessageProcessingException {

      // A client context mapping replaces the endpoint's when present. A context without a
      // "deserializationMapping" entry counts as absent, and the ExtensionMapping default applies
      // when neither supplies one.
      Map mapping = null;
      ServiceEndpointContext sec = Current.getServiceEndpointContext();
      if (sec != null) {
         mapping = (java.util.Map) sec.getContextData().get("deserializationMapping");
      }
      ServiceClientContext cec = Current.getServiceClientContext();
      if (cec != null) {
         Map clientMapping = (java.util.Map) cec.getContextData().get("deserializationMapping");
         if (clientMapping != null) {
            mapping = clientMapping;
         }
      }
      if (mapping == null) {
         mapping = ExtensionMapping.deserializationMapping;
      }
      try {
      // If a deserializer is registered for the element actually read in place of requestApprover,
      // its result is returned as is. Otherwise this class parses the element itself.
      if (mapping.containsKey(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestApprover"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
         return ((Deserializer)mapping.get(new DeserializationMappingKey(new QName("http://ixretia.com/uddi/approval/5.0", "requestApprover"), new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(dataTokenizer, recycleToken, mapping);
      } else {
        return  deserialize( dataTokenizer, recycleToken, mapping );
      }
      } catch (TokenizerException e) {
         throw new MessageProcessingException(e);
      }
   }
   /**
    * Returns the same identifier as the serializers, so readers and writers of this mechanism pair
    * up.
    */
   public String getMechanismType() {
      return "ixretia:xmlser/1.0";
   }
   public void init(Configurable conf) {
   }


}
