/*
 * Builds a paged, sortable list of interceptors that can be added to a handler chain, one row per
 * entry of the array given to setInterceptorInfos. initializeBean first drops all children. When
 * the array is non-null, it builds a SortedGroupList whose row pattern holds four beans: a name
 * value, a direction selector, a position input and an Add control. It then initializes the
 * children from that array, so each InterceptorInfo becomes one row. With a null array the bean
 * ends up with no children.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.webbean.datatype.TypeDescriptorConvert;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeInterceptorDirection;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.Input;
import com.ixretia.web.webbean.SelectOne;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;
import com.ixretia.web.webbean.datatype.TypeInteger;

import org.ixretia.wasp.admin.InterceptorInfo;

/**
 * Bean implements form with list of interceptors to add to selected handler chain,
 * see {@link com.ixretia.wasp.management.console.web.task.handlers.HandlerChainPanelTask}
 */
public class AddInterceptorsListBean extends WebBeanImpl {

    /** Handler to add interceptor */
    public final static String ADD_INTERCEPTOR = "ADD_INTERCEPTOR";

    /** Parameter carrying the current interceptor info object */
    public final static String INTERCEPTOR_INFO_OBJECT = "INTERCEPTOR_INFO_OBJECT";

    public AddInterceptorsListBean(Context context) {
        super(context);
    }

    /** Interceptors to add to selected chain, see {@link org.ixretia.wasp.admin.InterceptorInfo} */
    private InterceptorInfo[] interceptorInfos = null;

    /**
     * Get interceptors
     * @return Returns the interceptorInfos.
     */
    public InterceptorInfo[] getInterceptorInfos() {
        return interceptorInfos;
    }
    /**
     * Set interceptors
     * @param interceptorInfos The interceptorInfos to set.
     */
    public void setInterceptorInfos(InterceptorInfo[] interceptorInfos) {
        // Must be set before initializeBean runs, since that method reads this field once to
        // decide whether to build the list at all.
        this.interceptorInfos = interceptorInfos;
    }

    
    protected void initializeBean(Context context, Object obj) throws InitializationException {

        // Dropping the previous children first keeps repeated initialization from stacking a
        // second list on top of the first.
        super.childList.clear();

        if (interceptorInfos != null) {
            SortedGroupList list = new SortedGroupList(context);

            list.setName("interceptorsList");
            ((GroupList) list).setPageSize(20);
            ((GroupList) list).setMultipage(true);
            // Sorts by "name", the same property the name column reads, so the initial order
            // matches the first visible column.
            list.setDefaultSortingField("name");

            addWebBean(list);

            //interceptor name
            WebBeanValue webBean = new WebBeanValue(context);
            webBean.setCaption("context/{targetNamespace}Name");
            webBean.setName("fullName");
            webBean.setPropertyName("name");
            webBean.setDataType(new TypeDescriptorConvert());

            ((GroupList) list).addPaternWebBean(webBean);

            //interceptor direction
            String[] values = new String[] { "in", "out", "in/out" };
            SelectOne selOne = new SelectOne(context);
            selOne.setCaption("Direction");
            // Labels and values share one array, so the text shown and the value submitted are the
            // same strings: "in", "out" or "in/out".
            selOne.setLabels(values);
            selOne.setValues(values);
            selOne.setPropertyName("direction");
            selOne.setDataType(new TypeInterceptorDirection());

            ((GroupList) list).addPaternWebBean(selOne);

            //interceptor add position

            Input input = new Input(context);
            input.setCaption("Position");
            input.setName("position");
            input.setPropertyName("position");
            // Typed as an integer, so the position field is handled as a number rather than free
            // text.
            input.setDataType(new TypeInteger());

            ((GroupList) list).addPaternWebBean(input);

            //Add button
            Control add = new Control(context);
            add.setName("add");
            add.setLabel("GL_Add");
            add.setActionName(ADD_INTERCEPTOR);
            // Attaches the row under INTERCEPTOR_INFO_OBJECT with "." as the property path, so the
            // ADD_INTERCEPTOR handler gets the InterceptorInfo of the row whose button was
            // pressed.
            add.addPropertyParameter(INTERCEPTOR_INFO_OBJECT, ".");

            ((GroupList) list).addPaternWebBean(add);

            // Intialize group list
            initializeChildrens(context, interceptorInfos);
        }
    }
}
