package com.ixretia.web.webbean;

import com.ixretia.web.Context;

/**
 * The page controls of a multipage group list: a control per page that shows that page.
 */
public class GroupListNavigator extends WebBeanImpl {

    private GroupList list;

    public GroupListNavigator(Context context, GroupList list) {
        super(context);
        this.list = list;
    }

    public GroupList getGroupList() {
        return list;
    }

    protected void initializeBean(Context context, Object obj) throws InitializationException {
        getChildList().clear();
        int pages = list.getPageCount();
        for (int i = 0; i < pages; i++) {
            Control c = new Control(context);
            c.setName("page" + i);
            c.setLabel(String.valueOf(i + 1));
            c.addParameter(list.getName() + ".pageStart", String.valueOf(i));
            c.setDisabled(i == list.getCurrentPage());
            addWebBean(c);
        }
        super.initializeBean(context, obj);
    }

    /**
     * Moves the list to the page the request asks for (&lt;name&gt;.pageStart) and keeps it.
     */
    public static void navigate(GroupList list, Context context) {
        String page = context.getParams().getParameter(list.getName() + ".pageStart");
        if (page != null) {
            try {
                list.setCurrentPage(Integer.parseInt(page));
            } catch (NumberFormatException e) {
            }
        }
        list.saveState();
    }
}
