/*
 * Fills RecyclerView cells that each pair an icon with a label, using icons and names as parallel
 * arrays indexed by position. selectedPosition marks the one highlighted cell. Each bind builds a
 * drawable resource name from the icon key and the selection state, so the app's drawables must
 * follow that naming pattern.
 */
package com.brarevio.loginpersonal.ui.login.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanlarex.www.recyclerview.BaseHolder;
import cn.lanlarex.www.recyclerview.BaseRecyclerAdapter;

import com.brarevio.loginpersonal.IdRes;
import com.brarevio.loginpersonal.LayoutResources;

public class PerfectStep2Adapter extends BaseRecyclerAdapter {
    private String[] icons = new String[]{};
    private String[] names = new String[]{};
    private Context context;
    /**
     * -1 means no cell is highlighted. Callers change this public field directly and must notify
     * the adapter so the icons bind again.
     */
    public int selectedPosition=-1;

    public PerfectStep2Adapter(Context context, String[] icons, String[] names) {
        this.icons = icons;
        this.names = names;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count follows icons only, so names must hold at least as many entries or binding
        // throws.
        return icons.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.perfect_step2_item, null);
        return new StepItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StepItemHolder shareHolder = (StepItemHolder) holder;
        if(selectedPosition==position){
            // With icons[position] = "run" this looks up the drawable "perfect_step2_run_selected"
            // in the app's own package; the other branch uses the "_default" suffix instead.
            shareHolder.icon.setImageResource(context.getResources().getIdentifier("perfect_step2_"+icons[position]+"_selected","drawable",context.getPackageName()));
        }else {
            shareHolder.icon.setImageResource(context.getResources().getIdentifier("perfect_step2_"+icons[position]+"_default","drawable",context.getPackageName()));
        }
        shareHolder.title.setText(names[position]);
        shareHolder.setPosition(position);
        // Position and listener are set again on every bind because holders are recycled across
        // positions.
        shareHolder.setOnRecyclerViewListener(onRecyclerViewListener);
    }

    class StepItemHolder extends BaseHolder {
        private TextView title;
        private ImageView icon;
        private RelativeLayout rootLayout;

        public StepItemHolder(View itemView) {
            super(itemView);
            rootLayout= (RelativeLayout) itemView.findViewById(IdRes.uw_root_layout);
            icon= (ImageView) itemView.findViewById(IdRes.icon);
            title= (TextView) itemView.findViewById(IdRes.title);
        }
    }
}
