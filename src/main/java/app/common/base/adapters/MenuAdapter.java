/*
 * Backs an ExpandableListView: groups gives the header order and children maps each header to its
 * entries. getGroupView and getChildView inflate their own layout only when no view is recycled,
 * then share bind to set the title and icon. Group ids are group positions and child ids are
 * positions within the group.
 */
package app.common.base.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.cashpay.R;

import java.util.HashMap;
import java.util.List;

import app.model.ServiceOption;

/**
 * Drawer menu of Home: the group headers and, per header, its child entries. Ids are the
 * positions inside their group, which is what Home's child click handler dispatches on.
 */
public class MenuAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<ServiceOption> groups;
    /**
     * Child lists are found by HashMap lookup on the group's ServiceOption, so a header must be
     * the same object, or equal by equals and hashCode, as the key the list was stored under.
     */
    public HashMap<ServiceOption, List<ServiceOption>> children;

    public MenuAdapter(Context context, List<ServiceOption> groups, HashMap<ServiceOption, List<ServiceOption>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header without a mapped child list has no children.
        List<ServiceOption> list = children.get(groups.get(groupPosition));
        return list == null ? 0 : list.size();
    }

    @Override
    public ServiceOption getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ServiceOption getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this does not check for a missing list. The list view only asks
        // for children within the count, so a header with no list never reaches here.
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions that shift when the lists change, so they cannot be reported as
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_group, parent, false);
        }
        bind(convertView, getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu_child, parent, false);
        }
        bind(convertView, getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both item_menu_group and item_menu_child must contain itemTitle and itemIcon, because groups
     * and children are bound by this one method.
     */
    public void bind(View view, ServiceOption option) {
        TextView titleView = view.findViewById(R.id.itemTitle);
        ImageView iconView = view.findViewById(R.id.itemIcon);
        titleView.setText(option.title);
        iconView.setImageResource(option.iconRes);
    }
}
