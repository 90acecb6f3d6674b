/*
 * Backs an expandable list in which each group is one personal-emotion record and its children are
 * that record's course entries. Group and child views reuse recycled rows through holders stored
 * in the view tags. Group headers switch the arrow, column titles, divider and background by
 * expanded state. Child rows show an index, a title and two rates, with a pack-up strip on the
 * last child of each group. Taps on a course row or on the pack-up strip go to the
 * OnChildClickListener, tagged with a ChildViewType so that one callback serves both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldevex.limi.limi_learn_teacherapp.R;
import com.seldevex.limi.limi_learn_teacherapp.bean.PersonalCourseData;
import com.seldevex.limi.limi_learn_teacherapp.bean.PersonalEmotionData;
import com.seldevex.limi.limi_learn_teacherapp.widget.CourseIndexImage;

import java.util.List;

/**
 * description：个人情况
 */
public class PersonalEmotionAdapter extends BaseExpandableListAdapter {

    private List<PersonalEmotionData> mList;
    private OnChildClickListener listener;

    /**
     * Tells the click callback which part of a child row was tapped.
     */
    public enum ChildViewType {
        CHILD_ITEM_VIEW,
        CHILD_PACKUP_VIEW
    }

    public PersonalEmotionAdapter(List<PersonalEmotionData> mList) {
        this.mList = mList;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 :mList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return mList.get(i).getCourse_list().size();
    }

    @Override
    public Object getGroup(int i) {
        return mList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mList.get(i).getCourse_list().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain indexes: the group id is the group position, and the child id is the
        // position inside its group, so children of different groups can share an id.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup parent) {
        PersonalEmotionData data = (PersonalEmotionData) getGroup(i);
        GroupViewHolder holder= null;
        // Only a fresh inflate looks up the subviews; recycled views take them from the tag set
        // here.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.personalemotion_list_titleview, parent, false);
            holder = new GroupViewHolder();
            holder.titleName = (TextView) convertView.findViewById(R.id.course_titlename);
            holder.standardTitle = (TextView) convertView.findViewById(R.id.standard_title_tv);
            holder.advanceTitle = (TextView) convertView.findViewById(R.id.advance_title_tv);
            holder.downArrow = (ImageView) convertView.findViewById(R.id.down_arrow);
            holder.childDividerLine = (ImageView) convertView.findViewById(R.id.child_divider_line);
            holder.titleContentLayout = (RelativeLayout) convertView.findViewById(R.id.title_content_layout);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleName.setText(data.getTitle());
        // Expanded headers hide the arrow and show the column titles and divider on a half-rounded
        // background. Collapsed headers do the reverse on a fully rounded background.
        if (isExpanded) {
            holder.downArrow.setVisibility(View.GONE);
            holder.childDividerLine.setVisibility(View.VISIBLE);
            holder.advanceTitle.setVisibility(View.VISIBLE);
            holder.standardTitle.setVisibility(View.VISIBLE);
            holder.titleContentLayout.setBackground(AppContext.getDrawable(R.drawable.expandview_title_halfroundbg));
        } else {
            holder.downArrow.setVisibility(View.VISIBLE);
            holder.childDividerLine.setVisibility(View.GONE);
            holder.advanceTitle.setVisibility(View.GONE);
            holder.standardTitle.setVisibility(View.GONE);
            holder.titleContentLayout.setBackground(AppContext.getDrawable(R.drawable.expandview_title_roundbg));
        }
        return convertView;
    }

    class GroupViewHolder {
        TextView titleName;
        TextView standardTitle;
        TextView advanceTitle;
        ImageView downArrow;
        ImageView childDividerLine;
        RelativeLayout titleContentLayout;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Children are not selectable as list items; taps are caught by the listeners on their
        // inner layouts instead.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final PersonalCourseData data = (PersonalCourseData) getChild(groupPosition, childPosition);
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.personalemotion_list_childview, parent, false);
            holder = new ChildViewHolder();
            holder.courseIndex = (CourseIndexImage) convertView.findViewById(R.id.course_index);
            holder.courseTitle = (TextView) convertView.findViewById(R.id.course_title);
            holder.standardRate = (TextView) convertView.findViewById(R.id.standard_rate);
            holder.advanceRate = (TextView) convertView.findViewById(R.id.advance_rate);
            holder.packUpLayout = (RelativeLayout) convertView.findViewById(R.id.pack_up_layout);
            holder.courseEmotionLayout = (RelativeLayout) convertView.findViewById(R.id.course_emotion_layout);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Integer.valueOf throws NumberFormatException if the index text is not a whole number.
        holder.courseIndex.setIndex(Integer.valueOf(data.getIndex()));
        holder.courseTitle.setText(data.getTitle());
        holder.standardRate.setText(data.getDbPer() + "%");
        // A rate of "-" is shown as it is, and any other rate gets a percent sign, e.g. "35" shows
        // as "35%". The standard rate always gets one.
        if ("-".equals(data.getTsPer())){
            holder.advanceRate.setText(data.getTsPer());
        } else {
            holder.advanceRate.setText(data.getTsPer() + "%");
        }

        // Only the last child of a group shows the pack-up strip.
        if (isLastChild) {
            holder.packUpLayout.setVisibility(View.VISIBLE);
        } else {
            holder.packUpLayout.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, because a recycled row would otherwise keep ones
        // bound to another child's group and data.
        holder.packUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Pack-up reports the group position with no course data.
                    listener.onChildItemClick(groupPosition, null, ChildViewType.CHILD_PACKUP_VIEW);
                }
            }
        });

        holder.courseEmotionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A course tap passes the course itself and 0 in place of the group position.
                    listener.onChildItemClick(0, data, ChildViewType.CHILD_ITEM_VIEW);
                }
            }
        });
        return convertView;
    }


    class ChildViewHolder {
        CourseIndexImage courseIndex; //图片
        TextView courseTitle; //课程标题
        TextView standardRate;//达标率
        TextView advanceRate; //超标率

        RelativeLayout packUpLayout; //收起按钮
        RelativeLayout courseEmotionLayout; //课程情况
    }

    public void setChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onChildItemClick(int groupPosition, PersonalCourseData data, ChildViewType type);
    }
}
