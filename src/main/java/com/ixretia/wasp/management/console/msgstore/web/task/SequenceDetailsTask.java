/*
 * Renders the detail page for one persistent sequence, chosen by the request parameters "id" and
 * "direction". If a parameter is missing, no record matches, or the store throws
 * PersistentStoreException, the page gets an error bean instead. Otherwise the page shows the
 * first matching record as a list of captioned values. It then adds one PersistentMsgWebBean per
 * stored message, read from the source or destination store by direction, and finally a back
 * control. The finally block initializes the form on every path.
 */
package com.ixretia.wasp.management.console.msgstore.web.task;

import com.ixretia.wasp.management.console.msgstore.web.webbean.PersistentMsgWebBean;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBean;
import com.ixretia.web.webbean.WebBeanValue;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.ixretia.wasp.sequence.PersistentSequenceStore;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.Sequence;
import org.ixretia.wasp.sequence.management.PersistentSequenceStoreManagement;
import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement;

public class SequenceDetailsTask extends SecureDomainConsoleTask {
   public static String ID = "msgstore.SequenceDetailsTask";

   public void processPage() throws WebException {
      Group mainGroup = container.getMainGroup();
      try {
         // Both parameters are required. Each missing one adds an error bean and returns early,
         // and the finally block still initializes the form.
         String sequenceId = request.getParameter("id");
         if (sequenceId == null) {
            Exception error = new Exception("Bad request - no ID of sequence to display.");
            MsgStoreMainTask.putErrorBean(context, error, mainGroup);
            return;
         }
         // The direction is read as a Boolean object, where true means an output sequence and
         // false an input one. The same flag later chooses which message store to read.
         Boolean direction = (Boolean) request.getParameterAsObject("direction");
         if (direction == null) {
            Exception error = new Exception("Bad request - no direction of sequence to display.");
            MsgStoreMainTask.putErrorBean(context, error, mainGroup);
            return;
         }

         mainGroup.setName("sequenceDetails");
         // For example, id "abc" with direction true gives the caption "Sequence abc (output)".
         mainGroup.setCaption("Sequence " + sequenceId + " (" + (direction.booleanValue() ? "output" : "input") + ")");

         // The Boolean is mapped to the store's OUTPUT or INPUT direction, so the query matches on
         // id, direction and instance name together.
         Collection seqCol =
            MsgStoreMainTask.getSeqStoreMgmt().selectById(
               sequenceId,
               direction.booleanValue()
                  ? PersistentSequenceStoreManagement.SequenceDirection.OUTPUT
                  : PersistentSequenceStoreManagement.SequenceDirection.INPUT,
               MsgStoreMainTask.getWaspInstanceName());
         // An empty result reports the raw flag in the message. For example, id "abc" with
         // direction true gives "Sequence abc:true not found...".
         if (seqCol.isEmpty()) {
            Exception error =
               new Exception(
                  "Sequence " + sequenceId + ":" + direction + " not found. Maybe it has already expired.");
            MsgStoreMainTask.putErrorBean(context, error, mainGroup);
            return;
         }
         // Only the first record is shown, even if the query returned several.
         PersistentSequenceStore.SequenceData seqRec = (PersistentSequenceStore.SequenceData) seqCol.iterator().next();

         addSeqWebBeans(mainGroup, seqRec);

         // select and put messages

         PersistentMessageStoreManagement msgMgmt = MsgStoreMainTask.getMsgStoreMgmt(direction);
         // Each returned record becomes one PersistentMsgWebBean, appended after the sequence
         // fields in the collection's iteration order.
         Collection msgs = msgMgmt.select(sequenceId, MsgStoreMainTask.getWaspInstanceName(), null);

         for (Iterator msgIter = msgs.iterator(); msgIter.hasNext();) {
            PersistentMessageStoreManagement.PersistentMessageData msgRec =
               (PersistentMessageStoreManagement.PersistentMessageData) msgIter.next();

            PersistentMsgWebBean pmWb = new PersistentMsgWebBean(context, msgRec);
            mainGroup.addWebBean(pmWb);
         }

         Control back = new Control(context);
         back.setName("back");
         // The back control targets one level below the current session stack depth. For example,
         // from depth 3 it returns to depth 2.
         back.setTargetDepth(context.getSessionStack().getCurrentDepth() - 1);
         back.setLabel("GL_Back");
         mainGroup.addWebBean(back);
      } catch (PersistentStoreException storeEx) {
         // if storage is broken then error
         MsgStoreMainTask.putErrorBean(context, storeEx, mainGroup);
      } finally {
         // This runs on every exit, including the early returns and the store-error path. The form
         // is therefore initialized whether details or an error bean were added.
         form.initialize(context, null);
      }
   }

   /**
    * Appends one caption/value row per sequence field to parentBean in a fixed order. Numeric and
    * boolean fields are converted with String.valueOf, so a length of 5 shows as "5".
    */
   private void addSeqWebBeans(WebBean parentBean, PersistentSequenceStore.SequenceData seq) {
      WebBeanValue id = new WebBeanValue(context);
      id.setCaption("ID");
      id.setValue(seq.getIdPK());
      parentBean.addWebBean(id);

      WebBeanValue output = new WebBeanValue(context);
      output.setCaption("Output");
      output.setValue(String.valueOf(seq.isOutputPK()));
      parentBean.addWebBean(output);

      WebBeanValue status = new WebBeanValue(context);
      status.setCaption("State");
      // fromValue maps the stored state value back to a Sequence.State constant, and that
      // constant's string form is shown lower-cased.
      status.setValue(Sequence.State.fromValue(seq.getState()).toString().toLowerCase());
      parentBean.addWebBean(status);

      WebBeanValue expired = new WebBeanValue(context);
      expired.setCaption("Expired");
      expired.setValue(String.valueOf(seq.isExpired()));
      parentBean.addWebBean(expired);

      WebBeanValue expires = new WebBeanValue(context);
      expires.setCaption("Expires");
      // The Date constructor treats getExpires as milliseconds since the epoch, and toString
      // renders it in the JVM's default time zone.
      expires.setValue(new Date(seq.getExpires()).toString());
      parentBean.addWebBean(expires);

      WebBeanValue explicitConfirmation = new WebBeanValue(context);
      explicitConfirmation.setCaption("Explicit confirmation");
      explicitConfirmation.setValue(String.valueOf(seq.isExplicitConfirmation()));
      parentBean.addWebBean(explicitConfirmation);

      WebBeanValue endpointPath = new WebBeanValue(context);
      endpointPath.setCaption("Endpoint path");
      endpointPath.setValue(seq.getEndpointPath());
      parentBean.addWebBean(endpointPath);

      WebBeanValue length = new WebBeanValue(context);
      length.setCaption("Length");
      length.setValue(String.valueOf(seq.getLength()));
      parentBean.addWebBean(length);

      WebBeanValue curLength = new WebBeanValue(context);
      curLength.setCaption("Current length");
      curLength.setValue(String.valueOf(seq.getCurrentLength()));
      parentBean.addWebBean(curLength);

      WebBeanValue lastMsg = new WebBeanValue(context);
      lastMsg.setCaption("Last message");
      lastMsg.setValue(String.valueOf(seq.isLastMessage()));
      parentBean.addWebBean(lastMsg);

      WebBeanValue processingId = new WebBeanValue(context);
      processingId.setCaption("Processing ID");
      processingId.setValue(String.valueOf(seq.getProcessingId()));
      parentBean.addWebBean(processingId);

      WebBeanValue providerName = new WebBeanValue(context);
      providerName.setCaption("Provider name");
      providerName.setValue(seq.getProviderName());
      parentBean.addWebBean(providerName);

      WebBeanValue providerMtdt = new WebBeanValue(context);
      providerMtdt.setCaption("Provider metadata");
      Object provMtd = seq.getProviderMetadata();
      // Null metadata leaves this row's value unset, but the row is still added to parentBean.
      if (provMtd != null) {
         providerMtdt.setValue(seq.getProviderMetadata().toString());
      }
      parentBean.addWebBean(providerMtdt);
   }
}
