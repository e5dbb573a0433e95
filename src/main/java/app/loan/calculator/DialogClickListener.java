/*
 * Dialog button listener whose onClick does nothing, so a button using it only lets the dialog
 * close.
 */
package app.loan.calculator;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int index;

    public DialogClickListener(int index) {
        this.index = index;
    }

    /**
     * Five shared instances, built with indexes 0 to 4, let dialogs reuse one listener instead of
     * allocating one per button.
     */
    public static final DialogClickListener NoOpOne = new DialogClickListener(0);
    public static final DialogClickListener NoOpTwo = new DialogClickListener(1);
    public static final DialogClickListener NoOpThree = new DialogClickListener(2);
    public static final DialogClickListener NoOpFour = new DialogClickListener(3);
    public static final DialogClickListener NoOpFive = new DialogClickListener(4);

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // No action for any variant; the button closes the dialog
    }
}
