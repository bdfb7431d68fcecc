package de.valnofen.multispinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.valnofen.helper.ConfigurationHelper;

import java.util.List;

/**
 * A spinner whose click opens a multi-choice dialog over its items. selected holds one flag per
 * item, in the items' order. The spinner shows a single line: the text given to setItems at
 * first, then the selected labels each followed by ", " ("A, B, "), or
 * ConfigurationHelper.STR_CHOOSE_ITEM when none is selected. Each close of the dialog sets a new
 * adapter, so the spinner's OnItemSelectedListener is called again, and then the
 * MultiSpinnerListener gets the flags.
 */
public class MultiSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    private List<String> items;
    public boolean[] selected;
    private MultiSpinnerListener listener;

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selected[which] = isChecked;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (selected[i]) {
                text.append(items.get(i)).append(", ");
            }
        }
        String spinnerText = text.length() > 0 ? text.toString() : ConfigurationHelper.STR_CHOOSE_ITEM;
        showText(spinnerText);
        listener.onItemsSelected(selected);
    }

    /**
     * Opens the multi-choice dialog instead of the usual drop-down. OK and the back key both close
     * it through onCancel.
     */
    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMultiChoiceItems(items.toArray(new CharSequence[items.size()]), selected, this);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(this);
        builder.show();
        return true;
    }

    /**
     * items are the labels of the dialog, allText the text shown until the first selection, and
     * selectedItems (null for none) the labels checked at the start.
     */
    public void setItems(List<String> items, String allText, MultiSpinnerListener listener, List<String> selectedItems) {
        this.items = items;
        this.listener = listener;
        selected = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            selected[i] = selectedItems != null && selectedItems.contains(items.get(i));
        }
        showText(allText);
    }

    private void showText(String text) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, new String[]{text});
        setAdapter(adapter);
    }

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }
}
