/*
 * Shows bank cards as list rows, each with a checkbox and "bank name(last four digits)", and keeps
 * at most one card marked selected. getView inflates a row through createView only when no
 * recycled view is offered, then always runs bindView, so bindView's visibility and text settings
 * replace whatever createView left. selectCard walks the card list, flips the selected flags and
 * calls notifyDataSetChanged so every row is bound again. The adapter holds the caller's own list
 * reference, so outside changes to that list appear after the next refresh.
 */
package com.chinaums.pppay.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaums.pppay.Ids;
import com.chinaums.pppay.Layouts;
import com.chinaums.pppay.model.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseAdapter  {

	private LayoutInflater inflater;
	private List<BankCard> cards ;
	
	public BankCardAdapter(Context context,List<BankCard> cards){
		inflater = LayoutInflater.from(context);
		this.cards = cards;
	}
	
	private void bindView(View view, int position) {
		BankCard bankCard =(BankCard) this.getItem( position);
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		viewHolder.checkBox.setChecked(bankCard.selected);
		
		// The first row shows a top line, and the last row shows a bottom line in place of the
		// inner divider; with a single card both outer lines show and the divider is hidden.
		boolean isLast = position == cards.size() - 1;
		view.findViewById(Ids.first_split_line).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		view.findViewById(Ids.last_split_line).setVisibility(isLast ? View.VISIBLE : View.GONE);
		view.findViewById(Ids.split_line).setVisibility(isLast ? View.GONE : View.VISIBLE);
		
		// Assumes cardNum has at least four characters: "6222001234" has length 10, giving
		// substring(6, 10) = "1234", while a shorter number makes substring throw.
		int length = bankCard.cardNum.length();
		String endCardNum =bankCard.cardNum.substring(length - 4, length);
		String text = bankCard.bankName + "(" + endCardNum + ")";
		viewHolder.nameText.setText(text);
	}

	private View createView(int position) {
		View view = inflater.inflate(Layouts.pay_type_list_item, null);

		ViewHolder viewHolder = new ViewHolder();
		viewHolder.nameText = (TextView) view.findViewById(Ids.type_name);
		viewHolder.checkBox = (CheckBox) view.findViewById(Ids.check_box);
		
		if (position == 0) {
			viewHolder.firstSplitLine = (ImageView) view.findViewById(Ids.first_split_line);
			viewHolder.firstSplitLine.setVisibility(View.VISIBLE);
		}
		// This is only a starting visibility; bindView resets all three lines for the position the
		// row is actually bound to, which matters once rows are recycled across positions.
		int splitLineId = (position == cards.size() - 1) ? Ids.last_split_line : Ids.split_line;
		viewHolder.splitLine = (ImageView) view.findViewById(splitLineId);
		viewHolder.splitLine.setVisibility(View.VISIBLE);
		
		view.setTag(viewHolder);
		return view;
	}

	public BankCard getSelectedCard() {
		return selectedCard;
	}
	
	private BankCard selectedCard;
	
	/**
	 * Clears the flag on every card except the one at position and sets that one; a position past
	 * the end clears them all. selectedCard changes only when the chosen card was not already
	 * selected, so repeating a position leaves it as it was.
	 */
	public void selectCard(int position) {
		int index =0;
		for(BankCard bankCard :cards){
			if(index == position){
				if(!bankCard.selected){
					bankCard.selected = true;
					selectedCard =bankCard;
				}
			}else{
				bankCard.selected = false;
			}
			index++;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end gives null instead of throwing; a negative position still
		// reaches List.get.
		if (position < cards.size()) {
			return cards.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		if (view == null) {
			view = createView(position);
		}
		bindView(view, position);
		return view;
	}

	private class ViewHolder {
		TextView nameText;
		CheckBox checkBox;
		ImageView splitLine;
		ImageView firstSplitLine;
	}
}
