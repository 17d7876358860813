package org.ixretia.uddi.statistics.serialization;

import java.io.IOException;
import java.util.Map;

import javax.xml.namespace.QName;

import org.garnetor.config.Configurable;
import org.garnetor.wasp.serialization.SerializationChain;
import org.garnetor.wasp.serialization.SerializationContext;
import org.garnetor.wasp.serialization.XMLSerializer;
import org.garnetor.xml.TokenWriter;
import org.garnetor.xmlrpc.MessageCreatingException;
import org.ixretia.uddi.client.serialization.SerializationMappingKey;
import org.ixretia.uddi.client.serialization.SerializationMappingValue;
import org.ixretia.uddi.client.serialization.Serializer;
import org.ixretia.uddi.statistics.struct.ExtensionMapping;
import org.ixretia.uddi.statistics.struct.Structure;
import org.ixretia.uddi.statistics.struct.StructureArrayList;
import org.ixretia.uddi.statistics.struct.StructureArrayListIterator;
import org.ixretia.uddi.statistics.struct.StructureStatisticsDetail;
import org.ixretia.uddi.statistics.util.Helper;
import org.ixretia.wasp.webservice.Current;
import org.ixretia.wasp.webservice.ServiceClientContext;
import org.ixretia.wasp.webservice.ServiceEndpointContext;

/**
 * Implementation of Serializer interface for types defined in
 * schema
 */
public class StructureStatisticsDetailSerializer implements XMLSerializer,
  Serializer {

  /**
   * Shared instance returned by getInstance; serialization keeps no per-object state, so it can be
   * reused.
   */
  public static final StructureStatisticsDetailSerializer serializer = new StructureStatisticsDetailSerializer();

  /**
   * Method getInstance
   * @return serializer object (StructureStatisticsDetailSerializer) 
   */
  public static StructureStatisticsDetailSerializer getInstance() {
    return serializer;
  }

  /**
   * Method serialize
   * @param data  object to serialize
   * @param dataWriter  TokenWriter for object serialization
   * @param context  SerializationContext (not used)
   * @param next  SerializationChain (not used)
   * @throws MessageCreatingException
   */
  public void serialize(final TokenWriter dataWriter, 
                        final Object data,
                        final SerializationContext context, 
                        final SerializationChain next)
      throws MessageCreatingException {

    Map mapping = null;

    //get the mapping from the context
    ServiceEndpointContext endpointContext = Current.getServiceEndpointContext();
    if (endpointContext != null) {
      // Mapping lookup follows the same order as in deserialization: the client context overrides
      // the endpoint context.
      mapping = (Map) endpointContext.getContextData().get("serializationMapping");
    }
    ServiceClientContext clientContext = Current.getServiceClientContext();
    if (clientContext != null) {
      Map clientMapping = (Map) clientContext.getContextData().get("serializationMapping");
      if (clientMapping != null) {
        mapping = clientMapping;
      }
    }
    if (mapping == null) {
      // The static default mapping applies when neither context supplies one, so mapping is never
      // null below.
      mapping = ExtensionMapping.serializationMapping;
    }

    SerializationMappingValue mappingValue = null;

    
    //check the mapping
    if ((mappingValue = (SerializationMappingValue) mapping.get(
          new SerializationMappingKey(
            data.getClass().getName(), 
            new QName("http://ixretia.com/uddi/statistics/5.0", "structureStatisticsDetail")))) != null) {
    
      //serialize through the mapped serializer
      Serializer serializer = mappingValue.getSerializer();
      // A mapped serializer writes under the namespace and name from the mapping, not the
      // statistics defaults.
      String namespace = mappingValue.getElement().getNamespaceURI();
      String name = mappingValue.getElement().getLocalPart();
      serializer.serialize(dataWriter, data, namespace, name, mapping);

    } else {

      //and serialize UDDI defined element
      serialize(dataWriter, data, 
                "http://ixretia.com/uddi/statistics/5.0",
                "structureStatisticsDetail", 
                mapping);
    }

  }

  /**
  * Method serialize
  * @param data  object to serialize
  * @param dataWriter  TokenWriter for object serialization
  * @param namespace  namespace 
  * @param element  element to write
  * @param mapping  mapping
  * @throws MessageCreatingException
  */
  public void serialize(final TokenWriter dataWriter, 
                        final Object data, 
                        final String namespace, 
                        final String element, 
                        final Map mapping)
      throws MessageCreatingException {

    //cast
    StructureStatisticsDetail uddiObject = (StructureStatisticsDetail) data;

    try {

      //element name
      dataWriter.enter(namespace, element);

      //bind the default prefix to the namespace
      dataWriter.setPrefixForNamespace("", namespace);
     
      //serialize attributes
      serializeAttribute(dataWriter, uddiObject, namespace, element, mapping);

      //serialize body
      serializeBody(dataWriter, uddiObject, namespace, element, mapping);

      //end element
      dataWriter.leave();

    } catch (IOException e) {
      throw new MessageCreatingException(e);
    }

  }

  /**
  * Method serializeAttribute
  * @param dataWriter  TokenWriter for object serialization
  * @param uddiObject  StructureStatisticsDetail object to serialize
  * @param namespace  namespace 
  * @param element  element to write
  * @param mapping  mapping
  * @throws MessageCreatingException
  */
  public void serializeAttribute(final TokenWriter dataWriter, 
                                 final StructureStatisticsDetail uddiObject,
                                 final String namespace, 
                                 final String element, 
                                 final Map mapping)
      throws MessageCreatingException {

    // no attributes to serialize
  }
  
  /**
  * Method serializeBody
  * @param dataWriter  TokenWriter for object serialization
  * @param uddiObject   StructureStatisticsDetail object to serialize
  * @param namespace  namespace 
  * @param element  element to write
  * @param mapping  mapping
  * @throws MessageCreatingException
  */
  public void serializeBody(final TokenWriter dataWriter, 
                            final StructureStatisticsDetail uddiObject, 
                            final String namespace,
                            final String element, 
                            final Map mapping)
                                throws MessageCreatingException, IOException {

    //serialize element values
    StructureArrayList structureArrayList;
    StructureArrayListIterator structureArrayListIterator;
    // A null or empty list writes no children, so the result is an empty element.
    if (!Helper.isNull(structureArrayList = uddiObject.getStructureArrayList()) 
      && structureArrayList.size() > 0) {
      Serializer serializer = null;
      SerializationMappingValue mappingValue = null;
      String childNamespace = null;
      String childName = null;
      Structure o = null;
      for (structureArrayListIterator = structureArrayList.structureArrayListIterator();structureArrayListIterator.hasNext();) {
        o = structureArrayListIterator.next();

        //check the mapping
        if ((mappingValue = (SerializationMappingValue) mapping.get(
              new SerializationMappingKey(
                o.getClass().getName(), 
                new QName("http://ixretia.com/uddi/statistics/5.0", "structure")))) != null) {
        
          //serialize through the mapped serializer
          serializer = mappingValue.getSerializer();
          childNamespace = mappingValue.getElement().getNamespaceURI();
          childName = mappingValue.getElement().getLocalPart();
          serializer.serialize(dataWriter, o, childNamespace, childName, mapping);

        } else {
          //serialization of UDDI defined element
          StructureSerializer structureSerializer = StructureSerializer.getInstance();
          // Unmapped children are always written as structure in the statistics namespace,
          // whatever namespace the parent element was given.
          structureSerializer.serialize(dataWriter, o, "http://ixretia.com/uddi/statistics/5.0", "structure", mapping);
        }
      }
    }
  }

  /**
   * Method grabReferences
   * @param data   not used
   * @param context   not used
   * @param next   not used
   * @throws MessageCreatingException
   */
  public void grabReferences(final Object data, 
                             final SerializationContext context, 
                             final SerializationChain next)
      throws MessageCreatingException {

    // nothing to handle references
  }

  /**
   * Method getMechanismType
   * @return String uddi client specific  mechanism type
   */
  public String getMechanismType() {
    // This value must match the deserializer's mechanism type so both sides are selected for the
    // same mechanism.
    return "ixretia:xmlser/1.0";
  }

  /**
   * Method init
   * @param configurable   not used
   */
  public void init(final Configurable configurable) {
    // do nothing
  }

}
