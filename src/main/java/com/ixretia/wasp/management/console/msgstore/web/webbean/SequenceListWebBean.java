/*
 * Builds a multipage, sortable table of message sequences from a collection given at construction.
 * initializeBean adds a SortedGroupList and gives it one pattern bean per column: a link to the
 * sequence details task, the expiry time, the state and the direction. It then passes the
 * collection to the superclass as the source. Two private data types turn raw row values into
 * display text, a long timestamp into a date and an integer state into a lowercase name. Both
 * types are one-way and reject conversion from web text.
 */
package com.ixretia.wasp.management.console.msgstore.web.webbean;

import com.ixretia.wasp.management.console.msgstore.web.task.SequenceDetailsTask;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.DataType;
import com.ixretia.web.webbean.datatype.TypeBoolean;
import com.ixretia.web.webbean.datatype.TypeJavaDate;

import java.util.Collection;
import java.util.Date;

import org.ixretia.wasp.sequence.Sequence;

public class SequenceListWebBean extends WebBeanImpl {

    /**
     * Never null after construction, because the constructor throws on null.
     */
    private Collection sequences = null;

    public SequenceListWebBean(Context context, Collection sequences) {
        super(context);
        if (sequences == null)
            throw new NullPointerException("sequences parameter must not be null");

        this.sequences = sequences;
    }

    /**
     * The source argument is not used; the stored sequences collection is passed to the superclass
     * instead.
     */
    protected void initializeBean(Context context, Object source) throws InitializationException {

        SortedGroupList seqList = new SortedGroupList(context);

        seqList.setName("seqList");
        // Shows 15 rows per page, so for example 40 sequences span three pages.
        seqList.setPageSize(15);
        seqList.setMultipage(true);
        addWebBean(seqList);

        Control sequenceName = new Control(context);
        sequenceName.setName("sequenceId");
        sequenceName.setCaption("Sequence ID");
        // Pairs the request parameters id and direction with the row properties idPK and outputPK,
        // so the target task can tell which sequence, in which direction, was chosen.
        sequenceName.addPropertyParameter("id", "idPK");
        sequenceName.addPropertyParameter("direction", "outputPK");
        sequenceName.setPropertyLabel("idPK");
        sequenceName.setTargetTaskId(SequenceDetailsTask.ID);
        seqList.addPaternWebBean(sequenceName);

        WebBeanValue expires = new WebBeanValue(context);
        expires.setName("expires");
        expires.setCaption("Expires");
        // Each row's expires property is expected to be a Long, which DateFromLongDataType
        // formats.
        expires.setPropertyName("expires");
        expires.setDataType(new DateFromLongDataType());
        seqList.addPaternWebBean(expires);

        WebBeanValue status = new WebBeanValue(context);
        status.setName("state");
        status.setCaption("State");
        status.setPropertyName("state");
        status.setDataType(new StateDataType());
        seqList.addPaternWebBean(status);

        WebBeanValue direction = new WebBeanValue(context);
        direction.setName("direction");
        direction.setCaption("Direction");
        // Reads the same outputPK property that the link sends as direction, shown through
        // TypeBoolean with the labels output and input.
        direction.setPropertyName("outputPK");
        direction.setDataType(new TypeBoolean("output", "input"));
        seqList.addPaternWebBean(direction);

        super.initializeBean(context, sequences);
    }

    /**
     * Display-only type: it formats a Long timestamp through a shared TypeJavaDate, and
     * webToObject always throws UnsupportedOperationException.
     */
    private static class DateFromLongDataType implements DataType {

        /**
         * Static, so every instance formats through this one TypeJavaDate.
         */
        private static DataType dateType = new TypeJavaDate();

        public Object webToObject(String sValue) {
            throw new UnsupportedOperationException();
        }

        public String objectToWeb(Object obj) {
            // The value must be a Long, because a null fails on unboxing and any other type fails
            // the cast; for example, 0L becomes the epoch instant, formatted by TypeJavaDate.
            return dateType.objectToWeb(new Date((Long) obj));
        }


        public int getMaxLength() {
            return 0;
        }

        public String getCheckerName() {
            return null;
        }

        /**
         * Each instance holds its own settable null placeholders, which default to an empty string
         * and a null object.
         */
        private String nullWebValue = "";

        public String getNullWebValue() {
            return nullWebValue;
        }

        public void setNullWebValue(String nullWebValue) {
            this.nullWebValue = nullWebValue;
        }

        private Object nullObjectValue = null;

        public Object getNullObjectValue() {
            return nullObjectValue;
        }

        public void setNullObjectValue(Object nullObjectValue) {
            this.nullObjectValue = nullObjectValue;
        }
    }

    /**
     * Display-only type for the integer state code; parsing from web text is not supported.
     */
    private static class StateDataType implements DataType {

        public Object webToObject(String sValue) {
            throw new UnsupportedOperationException();
        }

        public String objectToWeb(Object obj) {
            // The value must be an Integer. The code is mapped through Sequence.State.fromValue,
            // and that state's toString text is lowercased using the default locale.
            int stateInt = ((Integer) obj).intValue();
            return Sequence.State.fromValue(stateInt).toString().toLowerCase();
        }


        public int getMaxLength() {
            return 0;
        }

        public String getCheckerName() {
            return null;
        }

        /**
         * The same per-instance null placeholders as in DateFromLongDataType, with the same
         * defaults.
         */
        private String nullWebValue = "";

        public String getNullWebValue() {
            return nullWebValue;
        }

        public void setNullWebValue(String nullWebValue) {
            this.nullWebValue = nullWebValue;
        }

        private Object nullObjectValue = null;

        public Object getNullObjectValue() {
            return nullObjectValue;
        }

        public void setNullObjectValue(Object nullObjectValue) {
            this.nullObjectValue = nullObjectValue;
        }
    }

}
