/*
 * Builds a sortable, paged table of interceptors in which each row shows position, full name and
 * direction and carries a Remove control. setInterceptorInfos supplies the array. initializeBean
 * clears earlier children, lays out one row with pattern beans, and then passes the array to
 * initializeChildrens. With no array set, the bean ends up with no children.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.webbean.datatype.TypeDescriptorConvert;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeInterceptorDirection;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.Control;
import com.ixretia.web.webbean.GroupList;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.InterceptorInfo;

/**
 * A <code>RemoveInterceptorsListBean</code> contains a  definition for list of removed interceptors.
 */
public class RemoveInterceptorsListBean extends WebBeanImpl {

    /**
     * Action name given to each row's Remove control.
     */
    public static final String REMOVE_INTERCEPTOR = "REMOVE_INTERCEPTOR";
    /**
     * Key under which the Remove control adds its property parameter; its string value is not the
     * same as the constant's name, so code should refer to the constant.
     */
    public static final String INTERCEPTOR_INFO_OBJECT = "INTERCEPTOR_NAME";

    private InterceptorInfo[] interceptorInfos = null;

    public RemoveInterceptorsListBean(Context context) {
        super(context);
    }

    public InterceptorInfo[] getInterceptorInfos() {
        return interceptorInfos;
    }

    public void setInterceptorInfos(InterceptorInfo[] interceptorInfos) {
        this.interceptorInfos = interceptorInfos;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        super.childList.clear();

        if (interceptorInfos != null) {

            // lists inicialization
            SortedGroupList interceptorsList = new SortedGroupList(context);
            interceptorsList.setName("interceptorsList");
            ((GroupList) interceptorsList).setPageSize(20);
            ((GroupList) interceptorsList).setMultipage(true);
            // The default sort uses "name", the same property the full-name column reads.
            interceptorsList.setDefaultSortingField("name");
            addWebBean(interceptorsList);

            WebBeanValue position = new WebBeanValue(context);
            position.setCaption("Position");
            position.setName("position");
            position.setPropertyName("position");
            interceptorsList.addPaternWebBean(position);

            WebBeanValue fullName = new WebBeanValue(context);
            fullName.setCaption("context/{targetNamespace}Name");
            fullName.setName("fullName");
            fullName.setPropertyName("name");
            // This column reads the "name" property but is given its own data type, unlike the
            // position column.
            fullName.setDataType(new TypeDescriptorConvert());
            interceptorsList.addPaternWebBean(fullName);

            WebBeanValue direction = new WebBeanValue(context);
            direction.setCaption("Direction");
            direction.setName("direction");
            direction.setPropertyName("direction");
            direction.setDataType(new TypeInterceptorDirection());
            interceptorsList.addPaternWebBean(direction);

            Control remove = new Control(context);
            remove.setName("Remove");
            remove.setLabel("GL_Remove");
            remove.setActionName(REMOVE_INTERCEPTOR);
            remove.addPropertyParameter(INTERCEPTOR_INFO_OBJECT, ".");
            interceptorsList.addPaternWebBean(remove);

            // The array is passed here in place of obj, and the superclass initializeBean is not
            // called on this path; an empty array still yields the list, with no rows.
            initializeChildrens(context, interceptorInfos);
        }
    }
}
