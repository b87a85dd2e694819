package com.view.alertview;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists buttons: the destructive ones, then the others, then the bottom ones, then cancel. A tap
 * closes the view and reaches the listener with the button's position in that order.
 */
public class AlertView {
    private final AlertDialog.Builder builder;

    public enum Style {
        Alert
    }

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     String[] bottoms, Context context, Style style, OnItemClickListener onItemClickListener) {
        List<String> buttons = new ArrayList<>();
        for (String[] group : new String[][]{destructive, others, bottoms}) {
            if (group != null) {
                buttons.addAll(Arrays.asList(group));
            }
        }
        if (cancel != null) {
            buttons.add(cancel);
        }
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(buttons.toArray(new String[0]), (dialog, which) -> onItemClickListener.onItemClick(this, which));
    }

    public void show() {
        builder.show();
    }
}
