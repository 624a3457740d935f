/*
 * Receives taps on group headers of the Home drawer menu and reads the tapped heading's expandable
 * and active flags from home.menu_heading_details. It returns false in every case, so the
 * ExpandableListView still expands or collapses the group itself.
 */
package app.home.listeners;

import android.view.View;
import android.widget.ExpandableListView;

import com.drarevel.cashpay.Activities.Home;

public class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final Home home;

    public GroupClickListener(Home home) {
        this.home = home;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (home.menu_heading_details.get(groupPosition).expandable) {
            if (!home.menu_heading_details.get(groupPosition).active) {
            }

        }

        return false;
    }
}
