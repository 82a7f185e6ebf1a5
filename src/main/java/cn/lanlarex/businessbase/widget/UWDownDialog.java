/*
 * Bottom-anchored dialog that lists strings in a ListView above a cancel button. Its title stays
 * hidden until setTitle is called. The inner DialogAdapter reads the outer strs field on every
 * call, and the positions held in red get a different text color. Tapping cancel or the root
 * layout cancels the dialog. Item clicks go to the listener given to setListOnItem.
 */
package cn.lanlarex.businessbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanlarex.businessbase.R;

import java.util.ArrayList;
import java.util.Arrays;

public class UWDownDialog extends Dialog {
    private Context context;
    private ListView list;
    private TextView cancel;

    /**
     * Shared by all instances and passed to the Dialog constructor.
     */
    private static int theme = R.style.Dialog;
    private View root_layout;
    private TextView title;
    public TextView getTitle() {
        return title;
    }

    /**
     * The title view is hidden in init and becomes visible only through this call.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.title.setVisibility(View.VISIBLE);
        this.title.setText(title);
    }

    private Window window;
    private ArrayList<String> strs = new ArrayList<>();
    /**
     * Holds item positions to draw in the highlight color; callers fill it through getRed().
     */
    private ArrayList<Integer> red = new ArrayList<>();

    public ArrayList<Integer> getRed() {
        return red;
    }

    public TextView getCancel() {
        return cancel;
    }

    public void setCancel(TextView cancel) {
        this.cancel = cancel;
    }

    public UWDownDialog(Context context) {
        super(context, theme);
        this.context = context;
        init();
    }

    /**
     * setContentView must run before the findViewById calls below, or they find nothing. The
     * adapter is attached before any strings exist because it reads strs lazily.
     */
    private void init() {
        setContentView(R.layout.uw_down_dialog_layout);
        windowDeploy();

        setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        setCancelable(true);//按返回键
        list = (ListView) findViewById(R.id.list);
        list.setAdapter(new DialogAdapter());
        cancel = (TextView) findViewById(R.id.cancel);
        root_layout = findViewById(R.id.uw_root_layout);
        title = (TextView) findViewById(R.id.uw_down_dialog_title);
        title.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        root_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }
    public void setListOnItem(AdapterView.OnItemClickListener onItemClickListener){
        this.list.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Makes the window background transparent, fills the screen width, wraps the content height
     * and anchors the window to the bottom.
     */
    public void windowDeploy() {

        window = getWindow(); // 得到对话框
        window.setBackgroundDrawableResource(android.R.color.transparent); // 设置窗口背景
        WindowManager.LayoutParams wl = window.getAttributes();

        // 设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;

        window.setAttributes(wl);
    }
    /**
     * Appends to the current list instead of replacing it, so calling this twice shows both
     * arrays. A null array is ignored.
     */
    public void setStrs(String[] strs){
        if(strs!=null){
            this.strs.addAll(Arrays.asList(strs));
        }
    }
    /**
     * Replaces the list reference itself, so the adapter then reads the caller's own list object.
     */
    public void setStrs(ArrayList<String> strs){
        this.strs = strs;
    }
    private class DialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return strs.size();
        }

        @Override
        public Object getItem(int position) {
            return strs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.uw_down_dialog_item, parent, false);
            }
            TextView text = get(convertView, android.R.id.text1);
            text.setText(strs.get(position));
            // The int position is boxed to an Integer for indexOf. Both branches set a color
            // because a recycled convertView may still carry the previous item's color.
            if(red.indexOf(position)!=-1){//红色文字
                text.setTextColor(context.getResources().getColor(R.color.down_dialog_btn));
            }else {
                text.setTextColor(context.getResources().getColor(R.color.base_text_color_black));
            }

            return convertView;
        }
    }
    /**
     * Caches child lookups in a SparseArray stored as the view's tag, so findViewById runs once
     * per id per view. The tag must be null or such a SparseArray; any other tag fails the cast.
     */
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }




}
