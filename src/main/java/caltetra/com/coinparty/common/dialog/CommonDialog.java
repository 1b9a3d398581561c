/*
 * Builds dialog_common_layout dialogs through a Builder that collects texts, colours, listeners
 * and the cancel and dim settings, then applies them all in create. Each create inflates a new
 * binding and a new dialog, so one Builder can make several dialogs. A null title hides the title
 * row, a null button text hides that button, and the divider between the buttons shows only when
 * both have text.
 */
package caltetra.com.coinparty.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import caltetra.com.coinparty.R;
import caltetra.com.coinparty.databinding.DialogCommonLayoutBinding;

/**
 * The app's tip dialog (dialog_common_layout): a title, a message and one or two buttons. A button
 * calls its listener, if any, then closes the dialog. Without a negative button only the positive
 * one shows.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        // Every instance uses the dialog_app style.
        super(context, R.style.dialog_app);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMessage;
        private String mPositiveText;
        private String mNegativeText;
        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;
        /**
         * Dialogs can be cancelled unless setCancelAble(false) is called.
         */
        private boolean mCancelable = true;
        /**
         * The colours are boxed so that null keeps the layout's own text colours.
         */
        private Integer mTitleColor;
        private Integer mMessageColor;
        /**
         * Null leaves the window's dim at the style's value.
         */
        private Float mDimAmount;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setTitleColor(int color) {
            mTitleColor = color;
            return this;
        }

        public Builder setMessageColor(int color) {
            mMessageColor = color;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        /**
         * False keeps the dialog up on back and outside touches.
         */
        public Builder setCancelAble(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            mDimAmount = dimAmount;
            return this;
        }

        public CommonDialog create() {
            final CommonDialog dialog = new CommonDialog(mContext);
            DialogCommonLayoutBinding binding = DialogCommonLayoutBinding.inflate(LayoutInflater.from(mContext));
            binding.tvTitle.setText(mTitle);
            // Only null hides the title; an empty string still shows an empty title row.
            binding.tvTitle.setVisibility(mTitle == null ? View.GONE : View.VISIBLE);
            binding.tvMessage.setText(mMessage);
            if (mTitleColor != null) binding.tvTitle.setTextColor(mTitleColor);
            if (mMessageColor != null) binding.tvMessage.setTextColor(mMessageColor);
            bindButton(dialog, binding.tvPositive, mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, binding.tvNegative, mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            binding.ivLine.setVisibility(mPositiveText != null && mNegativeText != null ? View.VISIBLE : View.GONE);
            dialog.setContentView(binding.getRoot());
            // Both back presses and outside touches follow the same flag.
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            Window window = dialog.getWindow();
            // The window is null-checked, and the dim is changed only when setDimAmount was
            // called.
            if (window != null && mDimAmount != null) {
                window.setDimAmount(mDimAmount);
            }
            return dialog;
        }

        private static void bindButton(final Dialog dialog, View button, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            ((android.widget.TextView) button).setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE,
                        // as an AlertDialog listener would.
                        listener.onClick(dialog, which);
                    }
                    // Dismiss runs after the listener in every case, so a listener cannot keep the
                    // dialog open.
                    dialog.dismiss();
                }
            });
        }
    }
}
