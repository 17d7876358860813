/*
 * Builds the message store console page and holds static helpers that the other msgstore tasks
 * share. processPage reads every sequence record for the current instance name and shows them in a
 * SequenceListWebBean inside a captioned group. Each store getter resolves its class by name on
 * first use, caches it in a static field and looks up the registered instance through Context. A
 * missing instance becomes a WebException, and putErrorBean is the common way these tasks report
 * failures on the page.
 */
package com.ixretia.wasp.management.console.msgstore.web.task;

import com.ixretia.wasp.management.console.msgstore.web.webbean.SequenceListWebBean;
import com.ixretia.wasp.management.console.web.task.SecureDomainConsoleTask;
import com.ixretia.wasp.management.console.web.webbean.ErrorBean;
import com.ixretia.web.WebException;
import com.ixretia.web.webbean.Group;
import com.ixretia.web.webbean.WebBean;

import java.util.Collection;

import org.garnetor.wasp.Context;
import org.garnetor.wasp.InstanceNotFoundException;
import org.ixretia.wasp.Wasp;
import org.ixretia.wasp.sequence.PersistentStoreException;
import org.ixretia.wasp.sequence.management.PersistentSequenceStoreManagement;
import org.ixretia.wasp.sequence.messagestore.management.PersistentMessageStoreManagement;

public class MsgStoreMainTask extends SecureDomainConsoleTask {

   /**
    * ID of this class
    */
   public static String ID = "msgstore.MsgStoreMainTask";

   /**
    * Set by getSeqStoreMgmt on its first call and reused after that; it stays null until then. The
    * two fields below follow the same pattern for their own getters.
    */
   static Class sequenceStoreClass;

   static Class sourceStoreClass;

   static Class destinationStoreClass;

   public void processPage() throws WebException {
      Group mainGroup = container.getMainGroup();

      Group msgStoreGroup = new Group(context);
      msgStoreGroup.setCaption("UT_MessageStore");

      // A PersistentStoreException from the lookup surfaces here as a WebException, so the page is
      // not built when the store fails.
      Collection seqs = getSequenceInfos();
      SequenceListWebBean seqListWb = new SequenceListWebBean(context, seqs);
      msgStoreGroup.addWebBean(seqListWb);
      mainGroup.addWebBean(msgStoreGroup);

      form.initialize(context, null);
   }

   private Collection getSequenceInfos() throws WebException {
      try {
         PersistentSequenceStoreManagement store = getSeqStoreMgmt();
         Collection infos = store.selectAll(getWaspInstanceName());
         return infos;
      } catch (PersistentStoreException e) {
         throw new WebException("Failure in persistent_store component", e);
      }
   }

   /**
    * Class.forName runs only while the cached field is null; after the first successful resolution
    * the stored Class is reused. If no instance is registered, the lookup throws a WebException
    * that names the persistent_store component.
    */
   static final PersistentSequenceStoreManagement getSeqStoreMgmt() throws WebException {
      try {
         return (PersistentSequenceStoreManagement) Context.getInstance(
            sequenceStoreClass == null
               ? (sequenceStoreClass = classForName("org.ixretia.wasp.sequence.PersistentSequenceStore"))
               : sequenceStoreClass);
      } catch (InstanceNotFoundException e) {
         throw new WebException("persistent_store component is probably not installed", e);
      }
   }

   static final PersistentMessageStoreManagement getSourceMsgStoreMgmt() throws WebException {
      try {
         return (PersistentMessageStoreManagement) Context.getInstance(
            sourceStoreClass == null
               ? (sourceStoreClass = classForName("org.ixretia.wasp.sequence.messagestore.PersistentSourceStore"))
               : sourceStoreClass);
      } catch (InstanceNotFoundException e) {
         throw new WebException("persistent_store component is probably not installed", e);
      }
   }

   static final PersistentMessageStoreManagement getDestionationMsgStoreMgmt() throws WebException {
      try {
         return (PersistentMessageStoreManagement) Context.getInstance(
            destinationStoreClass == null
               ? (destinationStoreClass =
                  classForName("org.ixretia.wasp.sequence.messagestore.PersistentDestinationStore"))
               : destinationStoreClass);

      } catch (InstanceNotFoundException e) {
         throw new WebException("persistent_store component is probably not installed", e);
      }
   }

   /**
    * A true flag selects the source store, which backs output sequences; false selects the
    * destination store. SequenceDetailsTask passes its direction parameter here.
    */
   static final PersistentMessageStoreManagement getMsgStoreMgmt(boolean output) throws WebException {
      if (output) {
         return MsgStoreMainTask.getSourceMsgStoreMgmt();
      } else {
         return MsgStoreMainTask.getDestionationMsgStoreMgmt();
      }
   }

   static final String getWaspInstanceName() {
      return (String) Wasp.getInitialArguments().get("wasp.instance.name");
   }

   /**
    * The exception is wrapped in an ErrorBean, the context's ID generator is reset before the bean
    * is attached, and the bean is appended to addTo. The caller decides whether to stop rendering
    * afterwards.
    */
   public static void putErrorBean(com.ixretia.web.Context context, Exception e, WebBean addTo) {
      ErrorBean errorBean = new ErrorBean(context);
      errorBean.setException(e);
      context.resetIdGenerator();
      addTo.addWebBean(errorBean);
   }

   /**
    * A missing class is rethrown as NoClassDefFoundError, which is an Error. It therefore escapes
    * the getters' InstanceNotFoundException handlers and does not become a WebException.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }
}
