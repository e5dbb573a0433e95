package solver;

import java.util.LinkedHashMap;
import java.util.Map;

/** A linear row: variable = constant + sum of coefficient * variable. */
public final class SolverRow {
    public SolverVariable variable;
    public float constant;
    public final Map<SolverVariable, Float> terms = new LinkedHashMap<>();

    /** Puts the fixed value of a constant variable into the row's constant. */
    public void updateFromFinalVariable(SolverSystem system, SolverVariable fixed, boolean removeFromDefinition) {
        // The term is removed, so each fixed variable is folded in once. With coefficient 2 and
        // value 3, the constant grows by 6.
        Float coefficient = terms.remove(fixed);
        if (coefficient != null) {
            constant += coefficient * fixed.value;
            if (removeFromDefinition) {
                // The row is unregistered only when the variable actually appeared in it.
                fixed.removeClientRow(this);
            }
        }
    }

    /** Replaces the variable that the given row defines by that row's expression. */
    public void substituteRow(SolverSystem system, SolverRow definition, boolean removeFromDefinition) {
        Float coefficient = terms.remove(definition.variable);
        // A row that does not use the defined variable is left unchanged.
        if (coefficient == null) {
            return;
        }
        if (removeFromDefinition) {
            definition.variable.removeClientRow(this);
        }
        constant += coefficient * definition.constant;
        for (Map.Entry<SolverVariable, Float> term : definition.terms.entrySet()) {
            Float sum = terms.get(term.getKey());
            // Existing coefficients are summed. With 2x in this row, 4v here and v = 1 + 3x, x
            // becomes 14 and the constant grows by 4. A sum of zero stays as a 0 term.
            terms.put(term.getKey(), (sum == null ? 0f : sum) + coefficient * term.getValue());
            // Every variable taken over from the definition now lists this row as a client.
            term.getKey().addClientRow(this);
        }
    }
}
