/*
 * Value object for one extra payment row: five nullable fields with field-by-field equality, which
 * the list diff uses to match rows.
 */
package app.loan.calculator;

import kotlin.jvm.internal.Intrinsics;

public final class LoanExtra {
    public String amount2;
    public String date2;
    public Boolean checkbox;
    public Integer spinner2;
    public Integer radio2;

    /**
     * Renders every field in declaration order, with a null field shown as the word null.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("LoanExtra(amount2=");
        sb.append(this.amount2);
        sb.append(", date2=");
        sb.append(this.date2);
        sb.append(", checkbox=");
        sb.append(this.checkbox);
        sb.append(", spinner2=");
        sb.append(this.spinner2);
        sb.append(", radio2=");
        sb.append(this.radio2);
        sb.append(')');
        return sb.toString();
    }

    public LoanExtra(String amount2, String date2, Boolean checkbox, Integer spinner2, Integer radio2) {
        this.amount2 = amount2;
        this.date2 = date2;
        this.checkbox = checkbox;
        this.spinner2 = spinner2;
        this.radio2 = radio2;
    }

    /**
     * Two rows are equal only when all five fields match; through Intrinsics.areEqual, null equals
     * null and null never equals a value.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoanExtra)) return false;
        LoanExtra otherCast = (LoanExtra) other;
        if (!Intrinsics.areEqual(this.amount2, otherCast.amount2)) return false;
        if (!Intrinsics.areEqual(this.date2, otherCast.date2)) return false;
        if (!Intrinsics.areEqual(this.checkbox, otherCast.checkbox)) return false;
        if (!Intrinsics.areEqual(this.spinner2, otherCast.spinner2)) return false;
        if (!Intrinsics.areEqual(this.radio2, otherCast.radio2)) return false;
        return true;
    }

    /**
     * Uses the 31-multiplier scheme over the fields in declaration order, with null counting as 0,
     * so equal rows get equal hashes. Example: if amount2 hashes to a, date2 to d and the other
     * fields are null, then amountDateHash is 31a+d and the result is (31a+d)*31*31*31 =
     * (31a+d)*29791.
     */
    public final int hashCode() {
        int amountDateHash;
        int checkboxHash;
        int spinnerHash;
        int amountHash = this.amount2 == null
                ? 0 : this.amount2.hashCode();
        amountDateHash = (this.date2 == null
                ? 0 : this.date2.hashCode()) + amountHash * 31;
        checkboxHash = this.checkbox == null
                ? 0 : this.checkbox.hashCode();
        spinnerHash = this.spinner2 == null
                ? 0 : this.spinner2.hashCode();
        return (spinnerHash + (checkboxHash + amountDateHash * 31) * 31) * 31
                + (this.radio2 == null ? 0 : this.radio2.hashCode());
    }
}
