/*
 * Keeps a generated binding so adapters can reach the row's views through getBinding; the
 * binding's root view becomes the holder's item view.
 */
package cn.lanlarex.businessbase.base;

import android.databinding.ViewDataBinding;
import cn.lanlarex.www.recyclerview.BaseHolder;

/**
 * A RecyclerView holder over a data-binding row.
 */
public class BaseViewHolder<B extends ViewDataBinding> extends BaseHolder {

    private final B binding;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
