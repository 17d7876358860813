/*
 * Turns a list-like property value into one child row group per item, cloning a set of pattern
 * beans for each row and initializing the row with that item. In multipage mode only the items of
 * the current page get rows, a navigator child is added, and the page size and current page are
 * kept in the local session under keys built from the bean name. Row names use the absolute item
 * index, so the row lookups add the page offset to the position they are given. The page helpers
 * share one rule: a page that starts past the end of the list falls back to page 0.
 */
package com.ixretia.web.webbean;

import com.ixretia.web.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class GroupList extends Group {
    protected ArrayList paternWebBeans;
    protected ArrayList beanList;
    private int pageSize = 10;
    private int currentPage = 0;
    boolean multipage = false;

    public GroupList(Context context) {
        super( context );
        paternWebBeans = new ArrayList();
    }

    /**
     * Copies an array of objects, a Collection, an Enumeration or an Iterator into a fresh list; a
     * null property gives an empty list and any other type throws IllegalStateException. An
     * Enumeration or Iterator is used up by the copy.
     */
    protected void initBeanList() {
        beanList = new ArrayList();
        Object obj = getPropertyObject();
        if ( obj == null ) return;
        if ( obj.getClass().isArray() ) {
            Object[] olist = (Object[]) obj;
            for ( int i = 0; i < olist.length; i++ ) {
                beanList.add( olist[i] );
            }
        } else {
            if ( Collection.class.isAssignableFrom( obj.getClass() ) ) {
                beanList.addAll( (Collection) obj );
            } else if ( Enumeration.class.isAssignableFrom( obj.getClass() ) ) {
                Enumeration enumeration = (Enumeration) obj;
                while ( enumeration.hasMoreElements() ) {
                    beanList.add( enumeration.nextElement() );
                }
            } else if ( Iterator.class.isAssignableFrom( obj.getClass() ) ) {
                Iterator it = (Iterator) obj;
                while ( it.hasNext() ) {
                    beanList.add( it.next() );
                }
            } else {
                throw new IllegalStateException( "GroupList '" + getName()
                    + "' can not be initialized with " + obj );
            }
        }
    }

    /**
     * Example: 25 items, page size 10, current page 2 gives rows for items 20 to 24 named
     * "name:20" to "name:24"; with current page 3 the start 30 is past the end, so page 0 is used
     * and rows 0 to 9 are built. Without multipage one page covers the whole list.
     */
    protected void initializePatern() throws InitializationException {
        childList.clear();
        int pageSize = this.pageSize;
        int pageStart = currentPage;
        if ( !multipage ) {
            pageSize = beanList.size();
            pageStart = 0;
        }
        if ( pageStart * pageSize >= beanList.size() ) pageStart = 0;
        for ( int pos = pageStart * pageSize; (pos < pageStart * pageSize
            + pageSize) && pos < beanList.size(); pos++ ) {
            if ( paternWebBeans != null ) {
                Group rowGroup = new Group( context );
                rowGroup.setName( getName() + ":" + pos );
                addWebBean( rowGroup );
                for ( Iterator i = paternWebBeans.iterator(); i.hasNext(); ) {
                    WebBean paternWebBean = (WebBean) i.next();
                    // Each pattern bean's parent is pointed at the current row group before it is
                    // cloned for that row.
                    paternWebBean.setParent( rowGroup );
                    WebBean newWebBean;
                    try {
                        newWebBean = (WebBean) paternWebBean.clone();
                    } catch ( CloneNotSupportedException e ) {
                        throw new InitializationException(
                            "Can't clone webbean", e );
                    }
                    rowGroup.addWebBean( newWebBean );
                }
                // The row group is initialized only after all its clones are added, with the item
                // at the absolute position.
                rowGroup.initialize( context, beanList.get( pos ) );
            }
        }
        if ( multipage ) {
            GroupListNavigator nav = new GroupListNavigator( context, this );
            nav.setName( "navigator" );
            addWebBean( nav );
            nav.initialize( context, getPropertyObject() );
        }
    }

    /**
     * Saved paging state is loaded before the property is read and the navigator applied, so
     * multipage must already be set for the stored values to be used.
     */
    protected void initializeBean( Context context, Object obj )
        throws InitializationException {
        this.context = context;
        loadState();
        initializePropertyObject( context, obj );
        GroupListNavigator.navigate( this, context );
        initBeanList();
        initializePatern();
    }

    public void addPaternWebBean( WebBean webbean ) {
        paternWebBeans.add( webbean );
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize( int newPageSize ) {
        pageSize = newPageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage( int newPageStart ) {
        currentPage = newPageStart;
    }

    public List getBeanList() {
        return beanList;
    }

    public List getPatternBeanList() {
        return paternWebBeans;
    }

    public void setBeanList( ArrayList newBeanList ) {
        beanList = newBeanList;
    }

    public boolean isMultipage() {
        return multipage;
    }

    public void setMultipage( boolean multipage ) {
        this.multipage = multipage;
    }

    /**
     * Stores paging only in multipage mode, under "name.pageSize" and "name.pageStart"; loadState
     * reads the same keys back.
     */
    public void saveState() {
        if ( multipage ) {
            context.getLocalSession().putValue( getName() + ".pageSize",
                new Integer( pageSize ) );
            context.getLocalSession().putValue( getName() + ".pageStart",
                new Integer( currentPage ) );
        }
    }

    public void loadState() {
        if ( multipage ) {
            Integer si = (Integer) context.getLocalSession().getValue(
                getName() + ".pageSize" );
            if ( si != null ) pageSize = si.intValue();
            Integer st = (Integer) context.getLocalSession().getValue(
                getName() + ".pageStart" );
            if ( st != null ) currentPage = st.intValue();
        }
    }

    /**
     * Position is relative to the current page: with page 2 and page size 10, position 3 finds the
     * child named "name:23".
     */
    public Group getRowGroup( int position ) {
        int ps = currentPage * pageSize;

        if ( !multipage )
            ps = 0; // must be set to zero to obtain full list of groups to use it at per row group processing

        return (Group) getChildByName( getName() + ":" + (position + ps) );
    }

    public Object getRowBean( int position ) {
        int ps = currentPage * pageSize;
        if ( !multipage ) ps = 0;
        return beanList.get( position + ps );
    }

    /**
     * Example: 25 items, page size 10, page 2 gives min(10, 25 - 20) = 5; without multipage it is
     * the whole list size.
     */
    public int getRowCount() {
        // multipage
        int pageSize = this.pageSize;
        int currentPage = this.currentPage;
        if ( !multipage ) {
            pageSize = beanList.size();
            currentPage = 0;
        }

        if ( currentPage * pageSize >= beanList.size() ) currentPage = 0;
        int pos = currentPage * pageSize;
        return Math.min( pageSize, beanList.size() - pos );
    }

    /**
     * Example: 25 items at 10 per page gives (24 / 10) + 1 = 3; an empty list still counts as one
     * page, and a non-positive page size puts everything on one page.
     */
    public int getPageCount() {
        int count = beanList.size();
        if ( count <= 0 ) return 1;
        int pageSize = this.pageSize;
        if ( pageSize <= 0 ) pageSize = count;
        return (count - 1) / pageSize + 1;
    }

    // Can return 0
    public int getPageStartRow() {
        // The row number is 1-based: page 2 at 10 per page starts at row 21, and an empty list
        // gives 0.
        int pageSize = this.pageSize;
        int currentPage = this.currentPage;
        if ( !multipage ) {
            pageSize = beanList.size();
            currentPage = 0;
        }
        if ( currentPage * pageSize >= beanList.size() ) currentPage = 0;
        if ( beanList.size() == 0 ) return 0;
        return currentPage * pageSize + 1;
    }

    // Can return 0
    public int getPageEndRow() {
        // Example: start row 21 with page size 10 gives 30, clamped to 25 for a 25-item list; an
        // empty list ends at 0 because the result is kept between 0 and the list size.
        int pageSize = this.pageSize;
        if ( !multipage ) pageSize = beanList.size();
        int row = getPageStartRow();
        // move one row back
        row--;
        row += pageSize;
        if ( row >= beanList.size() ) row = beanList.size();
        if ( row < 0 ) row = 0;
        return row;
    }
}
