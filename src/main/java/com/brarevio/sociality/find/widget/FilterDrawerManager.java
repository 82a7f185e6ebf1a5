/*
 * Drives a filter drawer through one shared instance that holds the drawer, the bound root view
 * and a FilterVo, whose selection fields it reads and writes. setDrawerLayout locks the drawer
 * against user swipes. bindView and setFilterVo both rebuild four collapsible option sections, but
 * only once a root view and a FilterVo are both present. Adapter callbacks write choices straight
 * into the FilterVo, and openDrawer pushes the stored choices back into the adapters and the sex
 * check boxes. Clicks on reset, confirm and the two sex boxes all go through onClick; confirm
 * closes the drawer and then notifies the listener.
 */
package com.brarevio.sociality.find.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brarevio.sociality.R;
import com.brarevio.sociality.find.beans.FilterItemVo;
import com.brarevio.sociality.find.beans.FilterVo;

import java.util.ArrayList;

public class FilterDrawerManager implements View.OnClickListener {

    /**
     * Created lazily on first getInstance and shared by every caller, so the bound views, the
     * FilterVo and the listener stay in place until they are replaced; a new screen must call
     * bindView again.
     */
    private static FilterDrawerManager instance = null;

    private DrawerLayout drawerLayout;

    //筛选选项容器
    private LinearLayout filterLabelContainer;
    //限制的选项View
    private FindPeopleLayout constellationLayout, skillLayout, interestLayout, workstagesLayout;
    //选项数据源
    private FilterVo filterVo;

    private View rootView;

    /**
     * Holds the two CheckBoxes that act as sex radio buttons; setRadioChecked looks box ids up
     * inside it.
     */
    private LinearLayout radioGroup;

    public interface FilterConfirmListener {
        void onConfirm();
    }

    private FilterConfirmListener filterListener;

    public static FilterDrawerManager getInstance() {
        if (instance == null) {
            instance = new FilterDrawerManager();
        }
        return instance;
    }

    private FilterDrawerManager() {

    }

    /**
     * LOCK_MODE_LOCKED_CLOSED stops the user from swiping the drawer open, but the app can still
     * open it programmatically through openDrawer.
     */
    public void setDrawerLayout(DrawerLayout filterDrawerLayout) {
        this.drawerLayout = filterDrawerLayout;
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * Looks up the option container and the sex box group, then rebuilds the sections; nothing is
     * built until a FilterVo has also been set.
     */
    public void bindView(View rootView) {
        this.rootView = rootView;
        filterLabelContainer = (LinearLayout) rootView.findViewById(R.id.hunt_fifter_laber_content);
        radioGroup = (LinearLayout) rootView.findViewById(R.id.find_people_radio_group);
        refreshLayouts();
    }

    /**
     * View id of the checked sex box, or -1 for none; it starts at 0 until selectSex or
     * refreshSelections assigns it, and setRadioChecked ignores an id it cannot find.
     */
    private int selectedSexId;

    /**
     * Carries all five selections from the previous FilterVo into the new one, so reloaded option
     * data keeps the user's choices; a null argument clears filterVo, and refreshLayouts then
     * returns early without touching the existing sections.
     */
    public void setFilterVo(FilterVo list) {
        FilterVo oldVo = filterVo;

        this.filterVo = list;
        if (oldVo != null && list != null) {
            list.setSelectSex(oldVo.getSelectSex());
            list.setSelectWorkstages(oldVo.getSelectWorkstages());
            list.setSelectSkillTags(oldVo.getSelectSkillTags());
            list.setSelectConstellation(oldVo.getSelectConstellation());
            list.setSelectInterest(oldVo.getSelectInterest());
        }
        refreshLayouts();
    }

    /**
     * Rebuilds the four sections in order (work stages, skills, interests, constellations), each
     * with a fresh adapter whose callback writes the chosen item id into the FilterVo.
     */
    private void refreshLayouts() {

        if (this.filterVo == null || this.rootView == null) {
            return;
        }
        final Context context = this.rootView.getContext();

        filterLabelContainer.removeAllViews();

        // The constellation options are replaced on every rebuild by the local string-array
        // entries, whose ids equal their positions.
        filterVo.setConstellation(buildConstellationItems());

        FindPeopleLayout.FilterAdapter workstageProcessFifterAadapter = new FindPeopleLayout.FilterAdapter(context);
        workstageProcessFifterAadapter.setData(filterVo.getWorkstages());

        workstageProcessFifterAadapter.setItemSelectListener(new FindPeopleLayout.FilterAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index, int id) {

                // Stores the item id, not the index; refreshSelections later passes this same
                // stored value to setSelectedPosition.
                filterVo.setSelectWorkstages(id);
            }
        });
        workstagesLayout = new FindPeopleLayout(context);
        workstagesLayout.setTitle(context.getString(R.string.find_people_filter_field));
        workstagesLayout.setAdapter(workstageProcessFifterAadapter);
        // The full height of all tags is measured at the container's current width and kept as the
        // maximum before the section is shown collapsed.
        int maxHeight = workstagesLayout.getUWFlowLayout().calculateHeight(filterLabelContainer.getWidth());
        workstagesLayout.setMaxHeight(maxHeight);
        workstagesLayout.collapse();
        filterLabelContainer.addView(workstagesLayout);

        FindPeopleLayout.FilterAdapter skillAdapter = new FindPeopleLayout.FilterAdapter(context);
        skillAdapter.setData(filterVo.getSkillTags());
        skillAdapter.setItemSelectListener(new FindPeopleLayout.FilterAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index, int id) {
                filterVo.setSelectSkillTags(id);
            }
        });
        skillLayout = new FindPeopleLayout(context);
        skillLayout.setTitle(context.getString(R.string.find_people_filter_skill));
        skillLayout.setAdapter(skillAdapter);
        maxHeight = skillLayout.getUWFlowLayout().calculateHeight(filterLabelContainer.getWidth());
        skillLayout.setMaxHeight(maxHeight);
        skillLayout.collapse();
        filterLabelContainer.addView(skillLayout);


        FindPeopleLayout.FilterAdapter interestAdapter = new FindPeopleLayout.FilterAdapter(context);
        interestAdapter.setData(filterVo.getInterestTags());
        interestAdapter.setItemSelectListener(new FindPeopleLayout.FilterAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index, int id) {
                filterVo.setSelectInterest(id);
            }
        });
        interestLayout = new FindPeopleLayout(context);
        interestLayout.setTitle(context.getString(R.string.find_people_filter_interest));
        interestLayout.setAdapter(interestAdapter);
        maxHeight = interestLayout.getUWFlowLayout().calculateHeight(filterLabelContainer.getWidth());
        interestLayout.setMaxHeight(maxHeight);
        interestLayout.collapse();
        filterLabelContainer.addView(interestLayout);

        FindPeopleLayout.FilterAdapter constellationAdapter = new FindPeopleLayout.FilterAdapter(context);

        constellationAdapter.setData(filterVo.getConstellation());
        constellationAdapter.setItemSelectListener(new FindPeopleLayout.FilterAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int index, int id) {
                filterVo.setSelectConstellation(id);
            }
        });
        constellationLayout = new FindPeopleLayout(context);
        constellationLayout.setTitle(context.getString(R.string.find_people_filter_constellation));
        constellationLayout.setAdapter(constellationAdapter);
        maxHeight = constellationLayout.getUWFlowLayout().calculateHeight(filterLabelContainer.getWidth());
        constellationLayout.setMaxHeight(maxHeight);
        constellationLayout.collapse();
        filterLabelContainer.addView(constellationLayout);

        // Listeners are attached only here, after all four sections exist, so onClick and
        // resetFilter can rely on the layouts being non-null.
        int[] ids = new int[]{R.id.hunt_reset_look, R.id.hunt_sure_look, R.id.find_people_radio_man, R.id.find_people_radio_woman};

        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(this);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    /**
     * Uses rootView as the drawer child to open, then syncs the stored selections into the views
     * even when no DrawerLayout has been set.
     */
    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(rootView);
        }
        refreshSelections();
    }


    /**
     * Each section only exists after refreshLayouts ran with a non-null filterVo, which is what
     * lets these blocks read filterVo without checking it.
     */
    private void refreshSelections() {
        if (this.constellationLayout != null) {
            this.constellationLayout.getAapter().setSelectedPosition(filterVo.getSelectConstellation());
            this.constellationLayout.getAapter().notifyDataSetChanged();
        }

        if (skillLayout != null) {
            skillLayout.getAapter().setSelectedPosition(filterVo.getSelectSkillTags());
            skillLayout.getAapter().notifyDataSetChanged();
        }

        if (interestLayout != null) {
            interestLayout.getAapter().setSelectedPosition(filterVo.getSelectInterest());
            interestLayout.getAapter().notifyDataSetChanged();
        }
        if (workstagesLayout != null) {
            workstagesLayout.getAapter().setSelectedPosition(filterVo.getSelectWorkstages());
            workstagesLayout.getAapter().notifyDataSetChanged();
        }

        if (filterVo != null) {
            // -1 clears any checked box through selectSex; otherwise only the id is remembered,
            // with 1 mapping to the man box and any other value (such as 2) to the woman box.
            if (filterVo.getSelectSex() == -1) {
                selectSex(-1);
            } else {
                selectedSexId = filterVo.getSelectSex() == 1 ? R.id.find_people_radio_man : R.id.find_people_radio_woman;
            }
        }
    }

    /**
     * Clears each section and its FilterVo field to -1, and refreshes each adapter, before
     * clearing sex; it is only reached through the reset button.
     */
    private void resetFilter() {
        constellationLayout.getAapter().setSelectedPosition(-1);
        filterVo.setSelectConstellation(-1);
        this.constellationLayout.getAapter().notifyDataSetChanged();
        skillLayout.getAapter().setSelectedPosition(-1);
        filterVo.setSelectSkillTags(-1);
        skillLayout.getAapter().notifyDataSetChanged();
        interestLayout.getAapter().setSelectedPosition(-1);
        filterVo.setSelectInterest(-1);
        interestLayout.getAapter().notifyDataSetChanged();
        workstagesLayout.getAapter().setSelectedPosition(-1);
        filterVo.setSelectWorkstages(-1);
        workstagesLayout.getAapter().notifyDataSetChanged();
        filterVo.setSelectSex(-1);
        selectSex(-1);
    }


    /**
     * One item per string in the array, with id equal to its index; for example, a 12-entry array
     * gives ids 0 to 11.
     */
    private ArrayList<FilterItemVo> buildConstellationItems() {
        final Context context = this.rootView.getContext();
        String[] contellationRes = context.getResources().getStringArray(R.array.uw_constellation_string);
        ArrayList<FilterItemVo> constellationItems = new ArrayList<FilterItemVo>();
        for (int i = 0; i < contellationRes.length; i++) {
            FilterItemVo filterItemVo = new FilterItemVo();
            filterItemVo.setId(i);
            filterItemVo.setFilterName(contellationRes[i]);
            constellationItems.add(filterItemVo);
        }
        return constellationItems;
    }

    public void setFilterListener(FilterConfirmListener listener) {
        filterListener = listener;
    }

    /**
     * Confirm closes the drawer before calling the listener, so the listener runs with the drawer
     * already closing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hunt_reset_look) {
            resetFilter();
        } else if (id == R.id.hunt_sure_look) {
            closeDrawer();
            if (filterListener != null) {
                filterListener.onConfirm();
            }
        } else if (id == R.id.find_people_radio_woman) {
            selectSex(id);
        } else if (id == R.id.find_people_radio_man) {
            selectSex(id);
        }
    }

    /**
     * Works as a toggle: passing the id that is already checked clears the choice (-1). The
     * FilterVo is written both when a box ends up checked and when the choice is cleared.
     */
    public void selectSex(int id) {
        // Example: with the man box checked, clicking woman unchecks man, checks woman and stores
        // 2; clicking woman again turns id into -1, and the box's own click has already unchecked
        // it.
        if (id != this.selectedSexId) {
            if (this.selectedSexId != -1) {
                setRadioChecked(this.selectedSexId, false);
            }
        } else {
            id = -1;
        }
        if (id != -1) {
            setRadioChecked(id, true);
        }
        this.selectedSexId = id;
        if (id != -1) {
            // The woman box maps to 2; any other box id maps to 1.
            filterVo.setSelectSex(id == R.id.find_people_radio_woman ? 2 : 1);
        } else if (filterVo != null) {
            filterVo.setSelectSex(-1);
        }
    }


    /**
     * Looks the id up only inside radioGroup; an id it does not find, such as the starting 0, is
     * ignored.
     */
    private void setRadioChecked(int id, boolean isChecked) {
        CheckBox rb = (CheckBox) radioGroup.findViewById(id);
        if (rb != null) {
            rb.setChecked(isChecked);
        }
    }


}
