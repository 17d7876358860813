package com.ixretia.wasp.wsrm.provider.soapmessage;

import com.garnetor.debug.Category;
import com.garnetor.transport.mime.MultipartInputMessage;
import com.garnetor.transport.mime.MultipartOutputMessage;
import com.garnetor.wasp.Constants;
import com.ixretia.msgstore.InputMessage;
import com.ixretia.msgstore.OutputMessage;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.messaging.JAXMException;
import javax.xml.messaging.ProviderConnection;
import javax.xml.messaging.ProviderConnectionFactory;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeader;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.garnetor.util.RuntimeWrappedException;
import org.ixretia.wasp.messaging.WaspProviderConnection;
import org.ixretia.wasp.soap.WaspSOAPMessage;

/**
 * Utility class used for saving whole SOAPMessage objects, including the
 * attachments and providing infrastructure for loading SOAPMessages.
 *
 * SOAPAction, XML protocol and attachment type are stored as separate lines
 * before the message itself. XML Protocol is needed in order to call
 * MessageFactory.createMessage().
 *
 * MessageFactory objects are created once per protocol and cached.
 */
public class SoapMessageSerializer {
  /**
   * The MIME headers are stored with this prefix; when loading, only header names starting with
   * it are turned back into MIME headers, without it.
   */
  private static final String MIME_PREFIX = "MIME_HEADER_";
  private static Category log = Category.getCategory("com.ixretia.msgrepository.impl.WaspSOAPMessageSerializer");
  /**
   * These are shared by all instances and filled once in the static initializer below.
   */
  private static WaspProviderConnection providerConnection = null;
  private static Map messageFactoryMap = Collections.synchronizedMap(new HashMap());
  
  static {
   // If any exception is thrown here, class initialization fails, and the serializer cannot be
   // used at all.
   try {
     providerConnection = (WaspProviderConnection)ProviderConnectionFactory.newInstance().createConnection();
   } catch (JAXMException je) {
     log.error("", je);
     throw new RuntimeWrappedException("Unable to load a message; reason : " + je.getMessage());
   }

   try {
     // The soap11 and soap12 factories are created in advance, so getMessageFactory normally finds
     // them without creating them.
     messageFactoryMap.put("soap11",                   
       ((ProviderConnection)providerConnection).createMessageFactory("soap11"));
   } catch (JAXMException me) {
     log.error("", me);
     throw new RuntimeWrappedException("Unable to create a message factory for protocol " + 
       "soap11" + " reason : " + me.getMessage());
   }

   try {
     messageFactoryMap.put("soap11",                   
       ((ProviderConnection)providerConnection).createMessageFactory("soap11"));
   } catch (JAXMException me) {
     log.error("", me);
     throw new RuntimeWrappedException("Unable to create a message factory for protocol " + 
       "soap11" + " reason : " + me.getMessage());
   }

   try {
   	 messageFactoryMap.put("soap12",
      ((ProviderConnection)providerConnection).createMessageFactory("soap12"));
   } catch (JAXMException me) {
     log.error("", me);
     throw new RuntimeWrappedException("Unable to create a message factory for protocol " + 
       "soap12" + " reason : " + me.getMessage());
   }
  }

	/**
	 * Stores the message into a OutputStream. The message is
	 * transformed into a MIME multipart message and mimeHeaders are
	 * added as headers of the stored message.
	 */
  public void store(WaspSOAPMessage msg, OutputStream outputStream) throws IOException {
		// The output layout is three UTF-8 lines ending in CRLF (SOAPAction, protocol, attachment
		// type), followed by the MIME message. Missing values are written as the text "null", and
		// any line reading "null" loads back as null.
		String soapAction = msg.getSOAPAction();
		String xmlProtocol = msg.getXMLProtocol();
		String attachmentType = msg.getAttachmentType();

		if (soapAction == null)
			soapAction = "null";
		
		if (xmlProtocol == null)
			xmlProtocol = "null";
		
		if (attachmentType == null)
			attachmentType = "null";
		else
		  // messages with attachments are written as multipart/related
		  msg.setAttachmentType("multipart/related");
		

		outputStream.write(soapAction.getBytes(Constants.UTF_8));
		writeLineEnd(outputStream);
		outputStream.write(xmlProtocol.getBytes(Constants.UTF_8));
		writeLineEnd(outputStream);
		outputStream.write(attachmentType.getBytes(Constants.UTF_8));
		writeLineEnd(outputStream);

	  try {
      OutputMessage outputMsg = new OutputMessage(outputStream);
      // The MIME headers are set on the output message before the body is written.
      transformMimeHeaders(msg, outputMsg);
      msg.writeTo(new MultipartOutputMessage(outputMsg));
  	} catch (SOAPException se) {
  		// Only the text of the SOAPException is kept in the IOException.
  		throw new IOException(se.toString()); 
    }
	}

	/**
	 * Loads the content of a message from an InputStream, that must be in MIME
	 * multipart format.
	 */
	public WaspSOAPMessage load(InputStream inputStream) throws IOException {
		// The three lines are read in the order store wrote them.
		String soapAction = readLine(inputStream);
		String xmlProtocol = readLine(inputStream);
		String attachmentType = readLine(inputStream);

		if ("null".equals(soapAction))
			soapAction = null;
		if ("null".equals(xmlProtocol))
			xmlProtocol = null;
		if ("null".equals(attachmentType))
			attachmentType = null;

		WaspSOAPMessage msg = null;
		MessageFactory mfactory = null;

		try {
			mfactory = getMessageFactory(xmlProtocol);
		} catch (JAXMException me) {
      log.error("", me);
			throw new IOException("Unable to create a message factory for protocol " + 
        xmlProtocol + " reason : " + me.getMessage());
		}

		try {
      InputMessage inputMsg = new InputMessage(inputStream);
      MimeHeaders mimeHeaders = 
        untransformMimeHeaders(inputMsg);
      
      msg = (WaspSOAPMessage) mfactory.createMessage(mimeHeaders, 
          new MultipartInputMessage(inputMsg));      
		} catch (SOAPException se) {
			log.error("", se);
			throw new IOException("Unable to create a message; protocol " + 
        xmlProtocol + " reason : " + se.getMessage());
    }
		
		// The stored SOAPAction and attachment type are set after creation and replace whatever
		// the factory set.
		msg.setSOAPAction(soapAction);
		msg.setAttachmentType(attachmentType);
		return msg;
	}

	private void writeLineEnd(OutputStream out) throws IOException {
		// readLine drops the '\r' and stops at the '\n'.
		out.write('\r');
		out.write('\n');
	}

  
  /**
   * Gets message factory for given XML Protocol (either SOAP11 or SOAP12)
   *
   * @param xmlProtocol XML protocol required.
   */
  public static MessageFactory getMessageFactory(String xmlProtocol) throws JAXMException {
    // Double checked pattern of message factory to avoid creating factory twice
    MessageFactory mf = (MessageFactory)messageFactoryMap.get(xmlProtocol);
    // A factory is created once per protocol name. A null result is not cached, so the next call
    // tries to create it again.
    if (mf == null) {
      synchronized (messageFactoryMap) {
        mf = (MessageFactory)messageFactoryMap.get(xmlProtocol);
        if (mf == null) {
          mf = ((ProviderConnection)providerConnection).createMessageFactory(xmlProtocol);
          if (mf != null) {
            messageFactoryMap.put(xmlProtocol, mf);
          }
        } 
      } 
    }
    return mf;
  }

  /**
   * Gets the provider connection used to create message factories.
   */
  public static WaspProviderConnection getProviderConnection() {
    return providerConnection;
  }

  /**
   * This method reads the bytes from the input stream up to the end of the
   * line.
   */
  private String readLine(InputStream inputStream) throws IOException {
		int ch = -1;
		int status = -1;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();

    // The loop stops only at '\n', and '\r' bytes are never added. If the stream ends before '\n',
    // EOFException is thrown.
    while (status != 1) {
			ch = inputStream.read();
			if (ch == -1)
				throw new EOFException("Unexpected end of stream");
			if (ch == '\r')
				status = 0;
			else if (ch == '\n')
				status = 1;
			else 
	      buf.write(ch);
		}
    return buf.toString(Constants.UTF_8);
	}

	private void transformMimeHeaders(Object msg, OutputMessage outputMsg) {
		WaspSOAPMessage waspMsg = (WaspSOAPMessage) msg;
	  MimeHeaders mimeHeaders = waspMsg.getMimeHeaders();
    Iterator it = mimeHeaders.getAllHeaders();
    MimeHeader header;
    while (it.hasNext()) {
      header = (MimeHeader)it.next();
      outputMsg.setStringHeader(MIME_PREFIX + header.getName(), header.getValue());
    }
	}

	private MimeHeaders untransformMimeHeaders(InputMessage inputMsg) throws IOException {
		Iterator it = inputMsg.getHeaderNames().iterator();
    
		MimeHeaders result = new MimeHeaders();
		String headerName;
    while (it.hasNext()) {
      headerName = (String)it.next();
      
			// Headers without the prefix are skipped.
			if (headerName.startsWith(MIME_PREFIX)) {
        String value = inputMsg.getStringHeader(headerName);
				result.addHeader(headerName.substring(MIME_PREFIX.length()), value);
			}
		}
		return result;
	}
  
}
