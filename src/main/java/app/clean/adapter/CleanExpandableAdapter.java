/*
 * Shows a list of CleanerGroup objects as expandable rows: each group row has a type title, icon,
 * total size, checkbox and expand arrow, and each child row has a name, icon and checkbox. The
 * groups list is shared by reference with the click listeners, which change selection flags in
 * place, send size deltas to sizeChangedAction and call notifyDataSetChanged so every row is bound
 * again. Ids are plain positions and hasStableIds is false, so rows are rebound by position after
 * each change.
 */
package app.clean.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.cleaner.model.CleanItem;
import app.clean.model.CleanerGroup;
import app.util.FileUtils;

import com.android.cleanboost.clean.data.CleanerType;
import com.speed.shivers.R;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CleanExpandableAdapter extends BaseExpandableListAdapter {
    @NotNull
    public final Context context;
    @NotNull
    public final ArrayList<CleanerGroup> groups;
    @NotNull
    public final Function1<Long, Unit> sizeChangedAction;

    public CleanExpandableAdapter(@NotNull Context context, @NotNull ArrayList<CleanerGroup> groups, @NotNull Function1<? super Long, Unit> sizeChangedAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(groups, "groups");
        Intrinsics.checkNotNullParameter(sizeChangedAction, "sizeChangedAction");
        this.context = context;
        this.groups = groups;
        this.sizeChangedAction = (Function1<Long, Unit>) sizeChangedAction;
    }

    @NotNull
    public CleanItem getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).children.get(childPosition);
    }

    /**
     * The child id is just its position, so it is unique only within one group.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @NotNull
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, @Nullable View view, @Nullable ViewGroup viewGroup) {
        if (view == null) {
            // A recycled child view is reused when one is given; a null root means the layout's
            // root layout parameters are not applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.clean_child_layout, null);
        }
        CleanItem child = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(R.id.titleTx)).setText(child.name);
        // INVISIBLE keeps the icon's space in the row, unlike GONE, when an item has no icon.
        if (child.icon == null) {
            ((ImageView) view.findViewById(R.id.typeIcon)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) view.findViewById(R.id.typeIcon)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.typeIcon)).setImageDrawable(child.icon);
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The checked state is set before the new listener is attached, and setOnClickListener
        // replaces the listener from the recycled view's previous binding, so a tap acts on the
        // current position.
        checkBox.setChecked(child.selected);
        checkBox.setOnClickListener(new ChildCheckListener(this, groupPosition, childPosition, child));
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).children.size();
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @NotNull
    public View getGroupView(int groupPosition, boolean isExpanded, @Nullable View view, @Nullable ViewGroup viewGroup) {
        View view2;
        CleanerGroup cleanerGroup = this.groups.get(groupPosition);
        // Progress groups use the memory layout and every other type uses the generic group
        // layout; a new view is inflated on each call, and the recycled view is ignored.
        if (cleanerGroup.type != CleanerType.Progress) {
            view2 = LayoutInflater.from(this.context).inflate(R.layout.clean_group_layout, null);
        } else {
            view2 = LayoutInflater.from(this.context).inflate(R.layout.clean_group_memory_layout, null);
        }
        TextView textView = (TextView) view2.findViewById(R.id.titleTx);
        // Titles are chosen by cleaner type; types without a case get an empty title.
        switch (cleanerGroup.type) {
            case Cache:
                textView.setText(this.context.getString(R.string.cache_title));
                break;
            case Progress:
                textView.setText(this.context.getString(R.string.memory_title));
                break;
            case LogFile:
                textView.setText(this.context.getString(R.string.log_title));
                break;
            case TempFile:
                textView.setText(this.context.getString(R.string.temp_title));
                break;
            case ApkFile:
                textView.setText(this.context.getString(R.string.apk_title));
                break;
            case Residual:
                textView.setText(this.context.getString(R.string.residual_title));
                break;
            default:
                textView.setText("");
                break;
        }
        ImageView imageView = (ImageView) view2.findViewById(R.id.typeIcon);
        // OtherCache, File and any unlisted type fall back to the temp cache icon, as do LogFile,
        // TempFile and Residual.
        switch (cleanerGroup.type) {
            case Cache:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.cache_ic));
                break;
            case OtherCache:
            case File:
            default:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.temp_cache_ic));
                break;
            case Progress:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.memory_cache_ic));
                break;
            case LogFile:
            case TempFile:
            case Residual:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.temp_cache_ic));
                break;
            case ApkFile:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.apk_cache_ic));
                break;
        }
        ((TextView) view2.findViewById(R.id.sizeTx)).setText(FileUtils.formatSize(cleanerGroup.totalSize));
        // The group checkbox shows the group's selected flag, which the child listener sets to
        // true only when all children are selected.
        CheckBox checkBox = (CheckBox) view2.findViewById(R.id.checkBox);
        checkBox.setChecked(cleanerGroup.selected);
        // A new listener is created on each bind, so it always holds the group currently at this
        // position.
        checkBox.setOnClickListener(new GroupCheckListener(cleanerGroup, this));
        ImageView imageView2 = (ImageView) view2.findViewById(R.id.expandIcon);
        // findViewById returns null when the inflated layout has no expandIcon view, so the arrow
        // is set only where the layout has one.
        if (imageView2 != null) {
            imageView2.setImageResource(isExpanded ? R.mipmap.select_expand : R.mipmap.unexpand_ic);
        }
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        return view2;
    }

    /**
     * Ids are positions that shift when groups change, so they cannot be stable.
     */
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true lets child rows receive click events.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
