/*
 * Holds one row of the basetable table as fifteen public, nullable, mutable fields, which
 * SavedLoanDaoImpl fills from cursor columns and the three adapters bind into SQL placeholders in
 * the same fixed order. Equality, hashing and the text form all cover every field in that order.
 * Two instances with matching values are therefore interchangeable in collections. Because the
 * fields are public and mutable, changing one after the object is stored in a hash-based set or
 * map changes its hash.
 */
package app.loan;

import kotlin.jvm.internal.Intrinsics;

public final class SavedLoan {
    /**
     * The delete and update adapters find the row by this value alone. An instance whose _id is
     * null or was changed will not touch the row it was read from.
     */
    public Integer _id;

    public String amount;

    public String period;

    /**
     * spinner, radio and spinnerq are the only Integer fields. They are read with getInt and bound
     * with bindLong, while every other field travels as text.
     */
    public Integer spinner;

    public String date;

    public String interest;

    public Integer radio;

    public String amount2;

    public String date2;

    public String checkbox;

    public String spinner2;

    public String radio2;

    public String name;

    public Integer spinnerq;

    public String payment;

    /**
     * SavedLoanDaoImpl passes its cursor values to this constructor by position, so the parameter
     * order must stay in step with the column order used there and in the adapters. Swapping two
     * String parameters would still compile but would store each value in the other's column.
     */
    public SavedLoan(Integer _id, String amount, String period, Integer spinner, String date, String interest, Integer radio, String amount2, String date2, String checkbox, String spinner2, String radio2, String name, Integer spinnerq, String payment) {
        this._id = _id;
        this.amount = amount;
        this.period = period;
        this.spinner = spinner;
        this.date = date;
        this.interest = interest;
        this.radio = radio;
        this.amount2 = amount2;
        this.date2 = date2;
        this.checkbox = checkbox;
        this.spinner2 = spinner2;
        this.radio2 = radio2;
        this.name = name;
        this.spinnerq = spinnerq;
        this.payment = payment;
    }

    // Creates a new SavedLoan holding the same values as the given one.
    public static SavedLoan copy(SavedLoan savedLoan) {
        // The field references are shared rather than duplicated. This is enough because Integer
        // and String values cannot be changed in place.
        return new SavedLoan(savedLoan._id, savedLoan.amount, savedLoan.period, savedLoan.spinner, savedLoan.date,
                savedLoan.interest, savedLoan.radio, savedLoan.amount2, savedLoan.date2, savedLoan.checkbox,
                savedLoan.spinner2, savedLoan.radio2, savedLoan.name, savedLoan.spinnerq, savedLoan.payment);
    }

    /**
     * Produces text like "SavedLoan(_id=3, amount=1000, ..., payment=null)". StringBuilder.append
     * prints a null field as the word null.
     */
    @Override
    public final String toString() {
        return new StringBuilder("SavedLoan(_id=").append(_id).append(", amount=").append(amount)
                .append(", period=").append(period).append(", spinner=").append(spinner).append(", date=").append(date)
                .append(", interest=").append(interest).append(", radio=").append(radio).append(", amount2=").append(amount2)
                .append(", date2=").append(date2).append(", checkbox=").append(checkbox).append(", spinner2=").append(spinner2)
                .append(", radio2=").append(radio2).append(", name=").append(name).append(", spinnerq=").append(spinnerq)
                .append(", payment=").append(payment).append(')').toString();
    }

    /**
     * Each field is compared with Intrinsics.areEqual, which treats two nulls as equal and
     * otherwise calls equals. Integers therefore match by value, and the first differing field
     * ends the check.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SavedLoan)) {
            return false;
        }
        SavedLoan other = (SavedLoan) o;
        if (!Intrinsics.areEqual(_id, other._id)) {
            return false;
        }
        if (!Intrinsics.areEqual(amount, other.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(period, other.period)) {
            return false;
        }
        if (!Intrinsics.areEqual(spinner, other.spinner)) {
            return false;
        }
        if (!Intrinsics.areEqual(date, other.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(interest, other.interest)) {
            return false;
        }
        if (!Intrinsics.areEqual(radio, other.radio)) {
            return false;
        }
        if (!Intrinsics.areEqual(amount2, other.amount2)) {
            return false;
        }
        if (!Intrinsics.areEqual(date2, other.date2)) {
            return false;
        }
        if (!Intrinsics.areEqual(checkbox, other.checkbox)) {
            return false;
        }
        if (!Intrinsics.areEqual(spinner2, other.spinner2)) {
            return false;
        }
        if (!Intrinsics.areEqual(radio2, other.radio2)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(spinnerq, other.spinnerq)) {
            return false;
        }
        if (!Intrinsics.areEqual(payment, other.payment)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from _id's hash and, for each later field, adds its hash and multiplies by 31, with
     * null counting as 0 and int overflow wrapping. For example, _id = 1 with every other field
     * null gives 31 after the first step, then thirteen more multiplications give 31^14, which
     * wraps within int range. Equal objects always hash alike because the same fields feed both
     * methods.
     */
    @Override
    public final int hashCode() {
        int result = (_id == null ? 0 : _id.hashCode()) * 31;
        result = (result + (amount == null ? 0 : amount.hashCode())) * 31;
        result = (result + (period == null ? 0 : period.hashCode())) * 31;
        result = (result + (spinner == null ? 0 : spinner.hashCode())) * 31;
        result = (result + (date == null ? 0 : date.hashCode())) * 31;
        result = (result + (interest == null ? 0 : interest.hashCode())) * 31;
        result = (result + (radio == null ? 0 : radio.hashCode())) * 31;
        result = (result + (amount2 == null ? 0 : amount2.hashCode())) * 31;
        result = (result + (date2 == null ? 0 : date2.hashCode())) * 31;
        result = (result + (checkbox == null ? 0 : checkbox.hashCode())) * 31;
        result = (result + (spinner2 == null ? 0 : spinner2.hashCode())) * 31;
        result = (result + (radio2 == null ? 0 : radio2.hashCode())) * 31;
        result = (result + (name == null ? 0 : name.hashCode())) * 31;
        result = (result + (spinnerq == null ? 0 : spinnerq.hashCode())) * 31;
        return result + (payment == null ? 0 : payment.hashCode());
    }
}
