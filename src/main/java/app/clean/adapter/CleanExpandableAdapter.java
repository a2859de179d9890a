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

/**
 * Two-level list of cleaner groups and their items. Checkbox clicks keep group and child selection
 * in step and report each size change to sizeChangedAction as a signed delta.
 */
public final class CleanExpandableAdapter extends BaseExpandableListAdapter {
    @NotNull
    public final Context context;
    @NotNull
    public final ArrayList<CleanerGroup> groups;
    @NotNull
    public final Function1<Long, Unit> sizeChangedAction;

    /**
     * groups is kept as given; the click listeners change the selection flags of its groups and
     * items in place.
     */
    public CleanExpandableAdapter(@NotNull Context context2, @NotNull ArrayList<CleanerGroup> arrayList, @NotNull Function1<? super Long, Unit> action1) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arr");
        Intrinsics.checkNotNullParameter(action1, "sizeChangedAction");
        this.context = context2;
        this.groups = arrayList;
        this.sizeChangedAction = (Function1<Long, Unit>) action1;
    }

    @NotNull
    public CleanItem getChild(int i, int i2) {
        ArrayList<CleanerGroup> arrayList = this.groups;
        Object obj = arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "arr[groupPosition]");
        Object obj2 = ((CleanerGroup) obj).children.get(i2);
        Intrinsics.checkNotNullExpressionValue(obj2, "getGroup(groupPosition).result[childPosition]");
        return (CleanItem) obj2;
    }

    /**
     * Child ids are only the position within the group; with hasStableIds false the list does not
     * rely on them across data changes.
     */
    public long getChildId(int i, int i2) {
        return (long) i2;
    }

    @NotNull
    public View getChildView(int i, int i2, boolean z, @Nullable View view, @Nullable ViewGroup viewGroup) {
        // Reuses the recycled row when one is offered; with a null parent the layout root's layout
        // params are not applied.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate((int) R.layout.clean_child_layout, (ViewGroup) null);
        }
        CleanItem child = getChild(i, i2);
        ((TextView) view.findViewById(R.id.titleTx)).setText(child.name);
        // INVISIBLE (4) rather than GONE keeps the icon's space, so titles line up whether or not
        // an item has an icon.
        if (child.icon == null) {
            ((ImageView) view.findViewById(R.id.typeIcon)).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) view.findViewById(R.id.typeIcon)).setVisibility(View.VISIBLE);
            ((ImageView) view.findViewById(R.id.typeIcon)).setImageDrawable(child.icon);
        }
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        checkBox.setChecked(child.selected);
        // A new listener on every bind, so a recycled row acts on the item it now shows, not the
        // one it showed before.
        checkBox.setOnClickListener(new ChildCheckListener(this, i, i2, child));
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

    public int getChildrenCount(int i) {
        ArrayList<CleanerGroup> arrayList = this.groups;
        Object obj = arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "arr[groupPosition]");
        return ((CleanerGroup) obj).children.size();
    }

    public Object getGroup(int i) {
        ArrayList<CleanerGroup> arrayList = this.groups;
        Object obj = arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "arr[groupPosition]");
        return (CleanerGroup) obj;
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    /**
     * The group id is its position.
     */
    public long getGroupId(int i) {
        return (long) i;
    }

    @NotNull
    public View getGroupView(int i, boolean z, @Nullable View view, @Nullable ViewGroup viewGroup) {
        View view2;
        ArrayList<CleanerGroup> arrayList = this.groups;
        Object obj = arrayList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "arr[groupPosition]");
        // Progress groups use their own layout; a new view is inflated on every call, so a row of
        // the other layout is never reused.
        if (((CleanerGroup) obj).type != CleanerType.Progress) {
            view2 = LayoutInflater.from(this.context).inflate((int) R.layout.clean_group_layout, (ViewGroup) null);
        } else {
            view2 = LayoutInflater.from(this.context).inflate((int) R.layout.clean_group_memory_layout, (ViewGroup) null);
        }
        ArrayList<CleanerGroup> arrayList2 = this.groups;
        Object obj2 = arrayList2.get(i);
        Intrinsics.checkNotNullExpressionValue(obj2, "arr[groupPosition]");
        CleanerGroup cleanerGroup = (CleanerGroup) obj2;
        TextView textView = (TextView) view2.findViewById(R.id.titleTx);
        // Titles are chosen by enum ordinal, so reordering CleanerType constants changes the title
        // shown; ordinals without a case get an empty title.
        switch (cleanerGroup.type.ordinal()) {
            case 1:
                textView.setText(this.context.getString(R.string.cache_title));
                break;
            case 3:
                textView.setText(this.context.getString(R.string.memory_title));
                break;
            case 5:
                textView.setText(this.context.getString(R.string.log_title));
                break;
            case 6:
                textView.setText(this.context.getString(R.string.temp_title));
                break;
            case 7:
                textView.setText(this.context.getString(R.string.apk_title));
                break;
            case 8:
                textView.setText(this.context.getString(R.string.residual_title));
                break;
            default:
                textView.setText("");
                break;
        }
        ImageView imageView = (ImageView) view2.findViewById(R.id.typeIcon);
        // The same ordinal dependency applies here. Ordinals 2 and 4 and any unlisted ordinal fall
        // back to the temp cache icon, as do 5, 6 and 8.
        switch (cleanerGroup.type.ordinal()) {
            case 1:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.cache_ic));
                break;
            case 2:
            case 4:
            default:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.temp_cache_ic));
                break;
            case 3:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.memory_cache_ic));
                break;
            case 5:
            case 6:
            case 8:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.temp_cache_ic));
                break;
            case 7:
                imageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.mipmap.apk_cache_ic));
                break;
        }
        ((TextView) view2.findViewById(R.id.sizeTx)).setText(FileUtils.formatSize(cleanerGroup.totalSize));
        CheckBox checkBox = (CheckBox) view2.findViewById(R.id.checkBox);
        checkBox.setChecked(cleanerGroup.selected);
        // The listener holds this group object rather than a position.
        checkBox.setOnClickListener(new GroupCheckListener(cleanerGroup, this));
        ImageView imageView2 = (ImageView) view2.findViewById(R.id.expandIcon);
        // findViewById returns null when the inflated layout has no expandIcon.
        if (imageView2 != null) {
            // z is the expanded flag from the list.
            imageView2.setImageResource(z ? R.mipmap.select_expand : R.mipmap.unexpand_ic);
        }
        Intrinsics.checkNotNullExpressionValue(view2, "view");
        return view2;
    }

    /**
     * false tells the list that ids may change when the data changes.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int i, int i2) {
        return true;
    }
}
