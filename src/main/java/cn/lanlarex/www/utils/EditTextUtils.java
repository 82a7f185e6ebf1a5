/*
 * Drives the soft keyboard through InputMethodManager and shapes what an EditText accepts. The
 * show and hide helpers return quietly on a null view or context, and hideKeyboard(Activity) uses
 * the decor view when nothing has focus. Input limits go through addFilter, which appends to the
 * field's existing filter chain, so a length limit and the emoji filter stack instead of replacing
 * each other. bindClearButton ties a button's visibility to whether the field is empty, and lets
 * the button empty the field.
 */
package cn.lanlarex.www.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard and input helpers. Callers use several names for the same job: showSoftInput /
 * showKeyboard / showSoftKeyboard, hideSoftInput / hideKeyboard / hideSoftKeyboard, and setup /
 * setupInput / initEditText / configureInput / setupEditText / setupSearchInput (an input that
 * takes no emoji).
 */
public class EditTextUtils {

    public static void showSoftInput(View view, Context context) {
        if (view == null || context == null) return;
        // Focus is requested first so the keyboard opens for this view rather than for whatever
        // view held focus before.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(View view, Context context) {
        showSoftInput(view, context);
    }

    public static void showSoftKeyboard(View view, Context context) {
        showSoftInput(view, context);
    }

    public static void hideSoftInput(View view, Context context) {
        if (view == null || context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard whether it was shown implicitly or forced; the window token
        // tells the input method which window asks.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view, Context context) {
        hideSoftInput(view, context);
    }

    public static void hideSoftKeyboard(View view, Context context) {
        hideSoftInput(view, context);
    }

    /** Hides the keyboard of whatever view has the focus in the activity. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token that hideSoftInput
        // needs.
        if (focus == null) focus = activity.getWindow().getDecorView();
        hideSoftInput(focus, activity);
    }

    /** The button shows while the field has text and empties it when clicked. */
    public static void bindClearButton(final EditText editText, final View clearButton) {
        if (editText == null || clearButton == null) return;
        // Sets the starting state, because the watcher reacts only to later edits.
        clearButton.setVisibility(TextUtils.isEmpty(editText.getText()) ? View.GONE : View.VISIBLE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear triggered by the button below.
                clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText fires the watcher above, which then hides this button.
                editText.setText("");
            }
        });
    }

    public static void moveCursorToEnd(EditText editText) {
        if (editText == null || editText.getText() == null) return;
        // A selection at the text's length puts the cursor after the last character; an empty
        // field gives position 0.
        editText.setSelection(editText.getText().length());
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        if (editText == null) return;
        // LengthFilter cuts typed or pasted text beyond maxLength characters; calling this again
        // adds another filter instead of replacing the first.
        addFilter(editText, new InputFilter.LengthFilter(maxLength));
    }

    public static void setup(EditText editText) {
        if (editText == null) return;
        addFilter(editText, EMOJI_FILTER);
    }

    public static void setupInput(EditText editText) {
        setup(editText);
    }

    public static void initEditText(EditText editText) {
        setup(editText);
    }

    public static void configureInput(EditText editText) {
        setup(editText);
    }

    public static void setupEditText(EditText editText) {
        setup(editText);
    }

    public static void setupSearchInput(EditText editText, Context context) {
        setup(editText);
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        // The current filters are copied and the new one goes last, so filters from XML or earlier
        // calls keep running first.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // sb stays null until the first dropped character, so input with nothing to drop
            // allocates nothing.
            StringBuilder sb = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Each half of a surrogate pair has type SURROGATE, and symbols such as ☺ have
                // type OTHER_SYMBOL; both are dropped.
                boolean emoji = type == Character.SURROGATE || type == Character.OTHER_SYMBOL;
                if (emoji) {
                    // On the first dropped character, the kept characters before it are copied in;
                    // for source "a😀b" sb starts as "a", skips both surrogate halves, and ends as
                    // "ab".
                    if (sb == null) sb = new StringBuilder(source.subSequence(start, i));
                } else if (sb != null) {
                    sb.append(c);
                }
            }
            // A null result tells the framework to accept the source unchanged.
            return sb == null ? null : sb.toString();
        }
    };
}
