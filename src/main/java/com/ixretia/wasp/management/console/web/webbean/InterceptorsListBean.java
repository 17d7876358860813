/*
 * Shows interceptor information as a sorted, paged list with position, name and direction columns.
 * A caller supplies an array with setInterceptorInfos. initializeBean builds a SortedGroupList,
 * registers one pattern value bean per column, and passes the array to initializeChildrens.
 */
package com.ixretia.wasp.management.console.web.webbean;

import com.ixretia.wasp.management.console.web.webbean.datatype.TypeDescriptorConvert;
import com.ixretia.wasp.management.console.web.webbean.datatype.TypeInterceptorDirection;
import com.ixretia.web.Context;
import com.ixretia.web.webbean.InitializationException;
import com.ixretia.web.webbean.SortedGroupList;
import com.ixretia.web.webbean.WebBeanImpl;
import com.ixretia.web.webbean.WebBeanValue;

import org.ixretia.wasp.admin.InterceptorInfo;

public class InterceptorsListBean extends WebBeanImpl
{
    /**
     * Stays null until it is set, and a null array makes initializeBean add nothing.
     */
    private InterceptorInfo[] interceptorInfos = null;

    public InterceptorsListBean(Context context)
    {
        super(context);
    }

    public InterceptorInfo[] getInterceptorInfos()
    {
        return interceptorInfos;
    }

    public void setInterceptorInfos(InterceptorInfo[] interceptorInfos)
    {
        this.interceptorInfos = interceptorInfos;
    }

    protected void initializeBean(Context context, Object object) throws InitializationException
    {
        // When the array is null, neither the list nor initializeChildrens is set up. Unlike the
        // sibling beans, this method does not call the base initializeBean on either path.
        if (interceptorInfos != null)
        {
            SortedGroupList interceptorsList = new SortedGroupList(context);
            interceptorsList.setName("interceptorsList");
            // Twenty rows fit on a page, and multipage spreads longer lists over several pages.
            // For example, 45 interceptors give pages of 20, 20 and 5.
            interceptorsList.setPageSize(20);
            interceptorsList.setMultipage(true);
            interceptorsList.setDefaultSortingField(".");
            addWebBean(interceptorsList);

            // Each pattern bean is one column, and its property name selects which row property
            // fills that column.
            WebBeanValue positionBean = new WebBeanValue(context);
            positionBean.setCaption("Position");
            positionBean.setName("position");
            positionBean.setPropertyName("position");
            interceptorsList.addPaternWebBean(positionBean);

            WebBeanValue interceptorNameBean = new WebBeanValue(context);
            interceptorNameBean.setCaption("context/{targetNamespace}Name");
            interceptorNameBean.setName("name");
            interceptorNameBean.setPropertyName("name");
            // Names and directions are formatted through their data types, while position is shown
            // without one.
            interceptorNameBean.setDataType(new TypeDescriptorConvert());
            interceptorsList.addPaternWebBean(interceptorNameBean);

            WebBeanValue directionBean = new WebBeanValue(context);
            directionBean.setCaption("Direction");
            directionBean.setName("direction");
            directionBean.setPropertyName("direction");
            directionBean.setDataType(new TypeInterceptorDirection());
            interceptorsList.addPaternWebBean(directionBean);

            // The interceptor array, not the incoming object, is what gets passed on here.
            initializeChildrens(context, interceptorInfos);
        }
    }
}
