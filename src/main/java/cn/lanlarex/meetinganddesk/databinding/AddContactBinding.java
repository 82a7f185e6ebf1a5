/*
 * Declares the typed view references of the add-people dialog layout: name and phone edit fields,
 * an area-code text, and cancel and confirm texts. Callers get an instance from inflate, which
 * inflates the layout and returns its binding, or from bind on an existing root view. The view
 * fields are final and are set once in the constructor.
 */
package cn.lanlarex.meetinganddesk.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lanlarex.meetinganddesk.R;

/** Binding of layout dialog_meetinng_add_people. */
public abstract class AddContactBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText nameEditText;
    @NonNull
    public final android.widget.TextView areaCodeText;
    @NonNull
    public final android.widget.EditText phoneEditText;
    @NonNull
    public final android.widget.TextView cancelButton;
    @NonNull
    public final android.widget.TextView confirmButton;

    /**
     * Subclasses pass the views in this parameter order. _localFieldCount is the number of
     * observable fields the binding tracks.
     */
    protected AddContactBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.widget.EditText nameEditText, android.widget.TextView areaCodeText, android.widget.EditText phoneEditText, android.widget.TextView cancelButton, android.widget.TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEditText = nameEditText;
        this.areaCodeText = areaCodeText;
        this.phoneEditText = phoneEditText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static AddContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_meetinng_add_people. attachToRoot behaves as it does in
        // LayoutInflater.inflate.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_meetinng_add_people, root, attachToRoot);
    }

    /**
     * The cast assumes the view is the root of this layout.
     */
    public static AddContactBinding bind(@NonNull View view) {
        return (AddContactBinding) DataBindingUtil.bind(view);
    }
}
