/*
 * Shows one person's phone numbers in a centred dialog and reports the number the user taps, along
 * with the person's name, to a listener before closing. onCreate sets the layout and only then
 * binds the views, and an inner adapter builds one row per number.
 */
package cn.lanlarex.meeting;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanlarex.meetinganddesk.R;

import java.util.ArrayList;

public class MeetingPeopleDialog extends Dialog {
    private Context context;
    private ArrayList<String> phones;
    private RecyclerView phoneList;
    private String name;
    TextView nameTipView;
    /**
     * Receives the tapped name and number; while it is unset, taps on rows do nothing.
     */
    private OnPeopleSelectedListener listener;

    public void setListener(OnPeopleSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The number list is kept as passed in, and the name fills the tip text; a null list shows no
     * rows.
     */
    public MeetingPeopleDialog(@NonNull Context context, ArrayList<String> list, String name) {
        super(context, R.style.dialog_custom);
        this.context = context;
        phones = list;
        this.name = name;
    }

    /**
     * Must run after setContentView in onCreate, since it looks up views in the dialog's layout.
     */
    private void initViews() {
        phoneList = (RecyclerView) findViewById(R.id.rv_phone);
        nameTipView = (TextView) findViewById(R.id.phone_name);
        nameTipView.setText(context.getString(R.string.meet_people_phone_name_tips, name));
        phoneList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        phoneList.setAdapter(new MeetingPeopleAdapter());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_meetinng_people);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    class MeetingPeopleAdapter extends RecyclerView.Adapter<PhoneViewHolder> {
        @Override
        public PhoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhoneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_meeting_people_adapter,parent,false));
        }

        @Override
        public void onBindViewHolder(final PhoneViewHolder holder, final int position) {
            holder.phoneText.setText(phones.get(position));
            holder.phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap is ignored and the dialog stays open.
                    if (null != listener) {
                        listener.onSelected(name, phones.get(position));
                        dismiss();
                    }
                }
            });
            // The divider is hidden on the last row and shown on all others, so the list does not
            // end with a line.
            if (position >= (phones.size() - 1)) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null number list gives zero rows instead of failing.
            return phones == null ? 0 : phones.size();
        }
    }

    class PhoneViewHolder extends RecyclerView.ViewHolder {
        TextView phoneText;
        View divider;

        public PhoneViewHolder(View itemView) {
            super(itemView);
            phoneText = (TextView) itemView.findViewById(R.id.tv_phone);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
