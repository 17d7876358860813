package org.ixretia.uddi.statistics.serialization;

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
import org.ixretia.uddi.client.serialization.DeserializationMappingKey;
import org.ixretia.uddi.client.serialization.Deserializer;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.Structure;
import org.ixretia.uddi.statistics.struct.StructureArrayList;
import org.ixretia.uddi.statistics.struct.StructureStatisticsDetail;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implementation of Deserializer interface for types defined in
 * schema
 */
public class StructureStatisticsDetailDeserializer implements XMLDeserializer,
   Deserializer {

  /**
   * Shared instance returned by getInstance; the class keeps no per-call state, so one object
   * serves every call.
   */
  public static final StructureStatisticsDetailDeserializer deserializer = new StructureStatisticsDetailDeserializer();

  /**
   * Method getInstance.
   * @return deserializer   deserializer object (StructureStatisticsDetailDeserializer)
   */
  public static StructureStatisticsDetailDeserializer getInstance() {
    return deserializer;
  }

  /**
   * Method deserialize
   * @param dataTokenizer  Tokenizer from which will be data read
   * @param token  Token used for reading
   * @param mapping  mapping
   * @return Object return StructureStatisticsDetail object
   * @throws MessageProcessingException
   */
  public Object deserialize(final Tokenizer dataTokenizer, 
                            final Token token,
                            final Map mapping) 
                                    throws MessageProcessingException {

    StructureStatisticsDetail structureStatisticsDetail = null;
    int tok;
    Vector usedAttribute = new Vector();

    Attribute inputAttribute;
    Attribute savedAttribute;

    structureStatisticsDetail = new StructureStatisticsDetail();

    //store input attributes (except xsi)
    for (int i = 0; i < token.getAttributeCount(); i++) {
      inputAttribute = token.getAttribute(i);
      if (!"http://www.w3.org/2001/XMLSchema-instance".equals(inputAttribute.uri)) {
        savedAttribute = new Attribute();
        // A fresh Attribute is filled from the token's attribute so the saved list does not depend
        // on the token, which is read into again below.
        inputAttribute.writeTo(savedAttribute);
        usedAttribute.add(savedAttribute);
      }
    }

    try {

      // skip whitespace before the first child
      tok = SerializationHelper.nextNonWhitespace(dataTokenizer);

      //call deserialize method which use tokens
      tok = deserialize(dataTokenizer, token, mapping, structureStatisticsDetail, usedAttribute, true, tok);
      
      // After the children are consumed, tok must be END_TOKEN; any other value means an element was left
      // that is neither a structure nor a mapped extension.
      if (tok != Tokenizer.END_TOKEN) {
        throw new MessageProcessingException("Unexpected input element {" 
                                             + dataTokenizer.getNamespace() + "}" + dataTokenizer.getLocalName());
      }

      return structureStatisticsDetail;
    } catch (IOException e) {
      throw new MessageProcessingException(e);
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }

  }

  /**
   * Method deserialize
   * @param dataTokenizer   Tokenizer from which will be data read
   * @param token   Token used for reading
   * @param mapping   mapping
   * @param structureStatisticsDetail   StructureStatisticsDetail object into which will be deserialized
   * @param usedAttribute   vector to store attribute
   * @param tok   next token
   * @return int  return tok
   * @throws MessageProcessingException
   */
  public int deserialize(final Tokenizer dataTokenizer, 
                         final Token token, 
                         final Map mapping,
                         final StructureStatisticsDetail structureStatisticsDetail, 
                         final Vector usedAttribute, 
                         final int tok)
      throws MessageProcessingException {

    // The attribute check is turned off here, so the caller is responsible for any attributes it
    // passes in.
    return deserialize(dataTokenizer, token, mapping, structureStatisticsDetail, usedAttribute, false, tok);

  }

  /**
   * Method deserialize
   * @param dataTokenizer   Tokenizer from which will be data read
   * @param token   Token used for reading
   * @param mapping   mapping
   * @param structureStatisticsDetail   StructureStatisticsDetail object into which will be deserialized
   * @param usedAttribute   vector to store attribute
   * @param checkAttribute   true, if check attribute is on
   * @param tok   next token
   * @return int  return tok
   * @throws MessageProcessingException
   */
  private int deserialize(final Tokenizer dataTokenizer, 
                          final Token token, 
                          final Map mapping,
                          final StructureStatisticsDetail structureStatisticsDetail, 
                          final Vector usedAttribute, 
                          final boolean checkAttribute,
                          int tok)
      throws MessageProcessingException {

    try {

      //deserializer 
      Deserializer deserializer = null;

      /** Structure Array List for Structure */
      StructureArrayList structureArrayList = null;
        
      //check attribute
      Attribute inputAttribute;

      // With checkAttribute on, one leftover attribute is enough to fail. Two attributes a and b
      // give "Unexpected input attribute(s) a, b in" followed by the token text.
      if (checkAttribute && usedAttribute.size() != 0) {
        String badAttribute = "";
        for (Iterator iterator = usedAttribute.iterator(); iterator.hasNext();) {
          inputAttribute = (Attribute)iterator.next();
          if (badAttribute.length() != 0) {
            badAttribute = badAttribute + ", " + inputAttribute.toString();
          } else {
            badAttribute = badAttribute + inputAttribute.toString();
          }
        }
        throw new MessageProcessingException("Unexpected input attribute(s) " 
                                             + badAttribute + " in " + token.toString());
      }

      // Set as a side effect of the conditions below. When it is true, short-circuiting skips the
      // mapping lookup, so deserializer keeps its previous value and is not used.
      boolean isUddiDefinedElement = false;

      // read next token
      dataTokenizer.readToken(token);

      //check if there is structure to deserialize
      if (tok != Tokenizer.END_TOKEN && (isUddiDefinedElement = 
          "structure".equals(dataTokenizer.getLocalName()) 
          && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())) 
          || mapping.containsKey(
              new DeserializationMappingKey(
                new QName("http://ixretia.com/uddi/statistics/5.0", "structure"), 
                new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
          
        //
        // loop while there is a structure element or a mapped extension element
        // 
        while (tok != Tokenizer.END_TOKEN && (isUddiDefinedElement = 
            "structure".equals(dataTokenizer.getLocalName()) 
            && "http://ixretia.com/uddi/statistics/5.0".equals(dataTokenizer.getNamespace())) 
            || (deserializer = 
              (Deserializer) mapping.get(
                  new DeserializationMappingKey(
                    new QName("http://ixretia.com/uddi/statistics/5.0", "structure"), 
                    new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) != null) {
            
          //wrapped array initialization
          if (structureArrayList == null) {
            // The list is created on the first child, so a detail with no structure children never
            // has setStructureArrayList called.
            structureArrayList = new StructureArrayList();
          }
              
          StructureDeserializer structureDeserializer;  
          if (isUddiDefinedElement) {
            // call generated deserializer only for UDDI elements
            structureDeserializer = StructureDeserializer.getInstance();
            structureArrayList.add((Structure) structureDeserializer.deserialize(dataTokenizer, token, mapping));
          } else {
            //there is defined extension 
            structureArrayList.add((Structure) deserializer.deserialize(dataTokenizer, token, mapping));
          }
            
          // Whitespace is skipped and the next token is read so the loop condition checks the
          // element that follows the child just consumed.
          tok = SerializationHelper.nextNonWhitespace(dataTokenizer);
          // read next token to see if another extension element presents
          dataTokenizer.readToken(token);
        }

        //set array data
        structureStatisticsDetail.setStructureArrayList(structureArrayList);
      }

      // The final tok is returned so the caller can check how the content ended.
      return tok;

    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    } catch (Exception e) {
      throw new MessageProcessingException(e);
    }

  }

  /**
   * Method deserialize
   * @param dataTokenizer   Tokenizer from which will be data read
   * @param token   Token used for reading
   * @param targetClass   not used
   * @param context   not used
   * @param chain   not used
   * @return Object return StructureStatisticsDetail object
   * @throws MessageProcessingException
   */
  public Object deserialize(final Tokenizer dataTokenizer, 
                            final Token token, 
                            final Class targetClass,
                            final DeserializationContext context, 
                            final DeserializationChain chain)
                                throws MessageProcessingException {

    Map mapping = null;

    //get the mapping from the context data
    ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
    if (endpointContext != null) {
      // The endpoint mapping is read first. If a client context also exists, its mapping replaces
      // the endpoint one, unless the client entry is null.
      mapping = (Map) endpointContext.getContextData().get("deserializationMapping");
    }
    ServiceClientContext clientContext = Current.getServiceClientContext();
    if (clientContext != null && clientContext.getContextData().get("deserializationMapping") != null) {
      mapping = (Map) clientContext.getContextData().get("deserializationMapping"); 
    }

    if (mapping == null) {
      // With no mapping in either context, the static default extension mapping is used, so
      // mapping is never null below.
      mapping = ExtensionMapping.deserializationMapping;
    }


    try {
      // If the current element name is registered as a replacement for structureStatisticsDetail,
      // that deserializer handles the whole element and this class's parsing is skipped.
      if (mapping.containsKey(
            new DeserializationMappingKey(
              new QName("http://ixretia.com/uddi/statistics/5.0", "structureStatisticsDetail"), 
              new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))) {
        return ((Deserializer) mapping.get(
            new DeserializationMappingKey(
              new QName("http://ixretia.com/uddi/statistics/5.0", "structureStatisticsDetail"), 
              new QName(dataTokenizer.getNamespace(), dataTokenizer.getLocalName())))).deserialize(
                  dataTokenizer, 
                  token, 
                  mapping);
      }
    } catch (TokenizerException e) {
      throw new MessageProcessingException(e);
    }

    // The element is treated as the built-in structureStatisticsDetail; context, chain and
    // targetClass play no part.
    return deserialize(dataTokenizer, token, mapping);

  }

  /**
   * Method getMechanismType
   * @return String uddi client specific  mechanism type
   */
  public String getMechanismType() {
    // This value must match the serializer's mechanism type so both sides are picked for the same
    // mechanism.
    return "ixretia:xmlser/1.0";
  }

  /**
   * Method init
   * @param conf not used
   */
  public void init(final Configurable conf) {
    //do nothing
  }
}
