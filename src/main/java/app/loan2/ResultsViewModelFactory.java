/*
 * Hands the view model provider a ResultsViewModel built from the screen's argument bundle and the
 * locale's decimal and grouping separator characters.
 */
package app.loan2;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ResultsViewModelFactory implements ViewModelProvider.Factory {
    public final Bundle args;
    public final char decimalSeparator;
    public final char groupSeparator;

    public ResultsViewModelFactory(Bundle args, char decimalSeparator, char groupSeparator) {
        this.args = args;
        this.decimalSeparator = decimalSeparator;
        this.groupSeparator = groupSeparator;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> cls) {
        // isAssignableFrom also accepts any supertype of ResultsViewModel, such as ViewModel
        // itself; any other class throws IllegalArgumentException.
        if (cls.isAssignableFrom(ResultsViewModel.class)) {
            return (T) new ResultsViewModel(this.args, decimalSeparator, this.groupSeparator);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
